/*
 * Builds a 48 dp top bar in code: a FrameLayout painted with the top-bar colour that holds one
 * single-line, 18 sp black TextView centred by its layout gravity. Both setTitle overloads write
 * straight to that view. setTheme only changes the view's colour and typeface, so a title set
 * later keeps that look.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Top bar of the home tabs: a centred title over the top-bar colour.
 */
public class HomeToolBar extends FrameLayout {

    private final TextView mTitleTv;

    public HomeToolBar(Context context) {
        this(context, null);
    }

    public HomeToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.top_bar_bg));
        // applyDimension turns 48 dp into pixels for the screen density, e.g. 96 px at density
        // 2.0. It is only a minimum, so a taller height from the parent still wins.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.black));
        // Single line keeps a long title from wrapping and making the bar taller.
        mTitleTv.setSingleLine();
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(@StringRes int resId) {
        mTitleTv.setText(resId);
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    /** The home page look: bold title in the app's theme colour. */
    public void setTheme() {
        mTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
