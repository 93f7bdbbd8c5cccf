/*
 * A RecyclerView adapter for Video items that a text filter can narrow. The full list is in videos
 * and the displayed list is in filteredVideos, which starts as the same list. VideoFilter reads
 * videos and replaces filteredVideos. Count, bind and click all use filteredVideos, and row clicks
 * go to the OnVideoClickListener.
 */
package com.mv.pdfview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.model.Video;

import com.mv.pdfview.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements Filterable {
    private Context context;
    /**
     * Package-private so VideoFilter can replace it after filtering.
     */
    List<Video> filteredVideos;
    private OnVideoClickListener listener;
    List<Video> videos;

    /**
     * listener must be non-null by the time a row is clicked.
     */
    private void notifyItemClicked(Video video, View v) {
        this.listener.onVideoClick(video);
    }

    @Override
    public int getItemCount() {
        return this.filteredVideos.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new VideoFilter bound to this adapter.
        return new VideoFilter(this);
    }

    public interface OnVideoClickListener {
        void onVideoClick(Video video);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // position indexes the filtered list, so after a filter it counts only matching items.
        final Video video = this.filteredVideos.get(position);
        holder.titleView.setText(video.getName());
        holder.descView.setText(video.getPath());
        // The date text is lbl_modified formatted with the video's getDate() value.
        holder.dateView.setText(this.context.getString(R.string.lbl_modified, video.getDate()));
        // The click reports the video bound here; a recycled holder gets a new listener when it is
        // rebound.
        holder.itemView.setOnClickListener(view -> notifyItemClicked(video, view));
    }

    public VideoAdapter(Context context, List<Video> videos, OnVideoClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.videos = videos;
        // Both fields refer to the caller's list, so changes to it show in both until a filter
        // result replaces filteredVideos.
        this.filteredVideos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_video_list, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Looks up the three text views once per inflated row and keeps them for binding.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView descView;
        public TextView titleView;

        public VideoViewHolder(View v) {
            super(v);
            this.titleView = v.findViewById(R.id.tvTitle);
            this.descView = v.findViewById(R.id.tvDesc);
            this.dateView = v.findViewById(R.id.tvDate);
        }
    }
}
