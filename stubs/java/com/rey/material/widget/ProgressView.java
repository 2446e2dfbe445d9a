package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the Material library's ProgressView (com.github.rey5137:material), which is not
 * served: an indeterminate platform ProgressBar that spins while it is shown.
 */
public class ProgressView extends ProgressBar {
    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
