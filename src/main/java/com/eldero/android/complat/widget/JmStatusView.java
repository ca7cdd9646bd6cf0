package com.eldero.android.complat.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Overlay over the content: a loading spinner or an empty layout. Starts GONE; hideView shows
 * the content again.
 */
public class JmStatusView extends FrameLayout {

    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public JmStatusView(Context context) {
        this(context, null);
    }

    public JmStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Swallows touches so the covered content cannot be clicked.
        setClickable(true);
        setVisibility(GONE);
    }

    /** Stays until showEmpty or hideView. */
    public void showLoading() {
        removeAllViews();
        addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(VISIBLE);
    }

    public void showEmpty(@LayoutRes int layoutId, ViewGroup.LayoutParams lp) {
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false), lp);
        setVisibility(VISIBLE);
    }

    public void hideView() {
        removeAllViews();
        setVisibility(GONE);
    }
}
