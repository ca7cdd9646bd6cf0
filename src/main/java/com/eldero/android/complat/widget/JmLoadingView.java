/*
 * A ProgressBar forced into indeterminate mode, so it spins without a progress value.
 */
package com.eldero.android.complat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner.
 */
public class JmLoadingView extends ProgressBar {

    public JmLoadingView(Context context) {
        this(context, null);
    }

    public JmLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Applied after the superclass reads XML attributes, so it overrides any
        // android:indeterminate value.
        setIndeterminate(true);
    }
}
