/*
 * Declares the view holder for a list screen. The screen has a title, a search field with open and
 * close buttons, a menu button, a pick-PDF button, a RecyclerView and an ad container. It also has
 * one bindable Boolean, visible, which the concrete binding uses to switch the toolbar between its
 * title state and its search state. The toolbar layout is passed to the constructor but not
 * stored.
 */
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

    public final FrameLayout adContainer;

    public final AppCompatTextView tvTitle;

    public final AppCompatEditText etSearch;

    public final AppCompatImageView btnMenu;

    public final AppCompatImageView btnSearch;

    public final AppCompatImageView btnCloseSearch;

    public final RecyclerView rvUserList;

    public final AppCompatTextView btnPickPdf;

    /**
     * Last value given to setVisible; it may be null, which the concrete binding treats as false
     * for the inverted views.
     */
    protected Boolean visible;

    protected UserListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, AppCompatTextView tvTitle, ConstraintLayout clToolbar, AppCompatEditText etSearch, AppCompatImageView btnMenu, AppCompatImageView btnSearch, AppCompatImageView btnCloseSearch, RecyclerView rvUserList, AppCompatTextView btnPickPdf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.btnMenu = btnMenu;
        this.btnSearch = btnSearch;
        this.btnCloseSearch = btnCloseSearch;
        this.rvUserList = rvUserList;
        this.btnPickPdf = btnPickPdf;
    }

    /**
     * Implementations store the value and schedule a rebind of the views that depend on it.
     */
    public abstract void setVisible(Boolean visible);

    public Boolean getVisible() {
        return visible;
    }
}
