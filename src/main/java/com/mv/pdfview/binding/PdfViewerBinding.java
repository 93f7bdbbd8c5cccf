/*
 * Holds typed references to the PDF viewer screen's views: the ad container, the three navigation
 * image buttons and the WebView. The constructor also receives the toolbar layout and its title
 * but keeps neither, so only these five views are exposed to the activity.
 */
package com.mv.pdfview.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PdfViewerBinding extends ViewDataBinding {

    public final FrameLayout adView;

    public final AppCompatImageView nextButton;

    public final AppCompatImageView pageButton;

    public final AppCompatImageView prevButton;

    public final WebView webView;

    /**
     * Parameter order must match the casts in PdfViewerBindingImpl.
     */
    protected PdfViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adView, ConstraintLayout clToolbar, AppCompatImageView nextButton, AppCompatImageView pageButton, AppCompatImageView prevButton, AppCompatTextView tvToolbarTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.nextButton = nextButton;
        this.pageButton = pageButton;
        this.prevButton = prevButton;
        this.webView = webView;
    }
}
