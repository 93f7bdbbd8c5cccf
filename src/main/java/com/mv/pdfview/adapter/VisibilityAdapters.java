/*
 * Shows or removes a view from a nullable Boolean; false uses GONE, so the view takes no layout
 * space.
 */
package com.mv.pdfview.adapter;

import android.view.View;

public abstract class VisibilityAdapters {
    public static void setViewVisible(View view, Boolean show) {
        // A null value leaves the visibility unchanged.
        if (show != null) {
            if (show.booleanValue()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
