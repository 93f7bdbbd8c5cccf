/*
 * A Filter for VideoAdapter that matches videos by name against the typed text and hands the
 * matching list back to the adapter for display.
 */
package com.mv.pdfview.adapter;

import android.widget.Filter;

import app.common.model.Video;

import java.util.ArrayList;
import java.util.List;

class VideoFilter extends Filter {
    final VideoAdapter adapter;

    VideoFilter(VideoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Runs on a worker thread, so it only returns the list; publishResults shows it.
        String newFilterText = constraint.toString();
        FilterResults filterResults = new FilterResults();
        // Empty text restores the adapter's full list itself, not a copy.
        if (newFilterText.isEmpty()) {
            filterResults.values = this.adapter.videos;
        } else {
            List<Video> filteredList = new ArrayList<>();
            for (Video video : this.adapter.videos) {
                // Case-insensitive substring match on the name; for example, "cat" matches
                // "Cats.mp4".
                if (video.getName().toLowerCase().contains(newFilterText.toLowerCase())
                        || video.getName().contains(constraint)) {
                    filteredList.add(video);
                }
            }
            filterResults.values = filteredList;
        }
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast requires the full list stored for empty text to be an ArrayList as well.
        this.adapter.filteredVideos = (ArrayList<Video>) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
