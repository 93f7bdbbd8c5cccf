package com.mv.pdfview.adapter;

import android.view.View;

public abstract class VisibilityAdapters {
    public static void setViewVisible(View view, Boolean show) {
        // A null value leaves the visibility unchanged; 0 is VISIBLE and 8 is GONE.
        if (show != null) {
            if (show.booleanValue()) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }
        }
    }
}
