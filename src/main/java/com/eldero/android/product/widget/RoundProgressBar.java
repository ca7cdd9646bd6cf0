/*
 * Draws a progress ring: a faint full circle as the track and, over it, an arc in the app theme
 * colour whose sweep is proportional to the progress. setProgress clamps the value to 0..100 and
 * invalidates. onDraw recomputes square bounds from the current view size on every draw, so the
 * ring stays centred when the view is not square.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.R;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to 100 (the splash countdown).
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mRingWidth;
    private final int mRingColor = Color.parseColor("#33000000");
    private final int mProgressColor;
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingWidth = DensityUtils.dp2px(2);
        mProgressColor = ContextCompat.getColor(context, R.color.app_theme_color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        // The oval is inset by half the stroke width on each side because a stroke is centred on
        // its path; without this the outer half of the 2 dp ring would be cut off at the view
        // edge.
        mOval.set(left, top, left + size - mRingWidth, top + size - mRingWidth);
        mPaint.setColor(mRingColor);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // Starting at -90 degrees puts the arc's origin at twelve o'clock; progress 25 sweeps 360
        // * 25 / 100 = 90 degrees, a quarter ring drawn clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
