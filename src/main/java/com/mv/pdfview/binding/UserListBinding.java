package com.mv.pdfview.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserListBinding extends ViewDataBinding {

    public final FrameLayout adView;

    public final AppCompatTextView tvTitle;

    public final AppCompatEditText etSearch;

    public final AppCompatImageView ivBack;

    public final AppCompatImageView ivAction;

    public final AppCompatImageView ivClear;

    public final RecyclerView rvUserList;

    public final AppCompatTextView tvEmpty;

    protected Boolean visible;

    protected UserListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adView, AppCompatTextView tvTitle, ConstraintLayout clToolbar, AppCompatEditText etSearch, AppCompatImageView ivBack, AppCompatImageView ivAction, AppCompatImageView ivClear, RecyclerView rvUserList, AppCompatTextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivAction = ivAction;
        this.ivClear = ivClear;
        this.rvUserList = rvUserList;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setVisible(Boolean visible);

    public Boolean getVisible() {
        return visible;
    }
}
