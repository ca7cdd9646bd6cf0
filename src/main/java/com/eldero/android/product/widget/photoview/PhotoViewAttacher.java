/*
 * Turns single taps on an ImageView into callbacks relative to the picture. The constructor makes
 * itself the view's touch listener and feeds every event to a GestureDetector. A confirmed single
 * tap is checked against the rectangle the drawable occupies in the view, which is computed from
 * the drawable's intrinsic size and the image matrix.
 */
package com.eldero.android.product.widget.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Tap handling for an ImageView, in the API of PhotoView's attacher: a tap on the picture
 * reports where it fell (fractions of its width and height), a tap beside it reports
 * onOutsidePhotoTap. No zoom.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private final ImageView mImageView;
    private final GestureDetector mDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN is required; otherwise the detector gets no later events of
                // the gesture and no tap is ever confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        if (mPhotoTapListener == null) return;
        RectF rect = getDisplayRect();
        // Example: a 200 x 100 rect at (50, 100) and a tap at (150, 125) reports (0.5, 0.25). An
        // empty rect or no drawable counts as outside.
        if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mPhotoTapListener.onOutsidePhotoTap();
        }
    }

    /** Where the drawable is drawn inside the view, or null without a drawable. */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // A drawable without an intrinsic size, such as a colour drawable, reports -1, so the rect
        // is empty; the whole content area inside the padding is used instead.
        if (rect.isEmpty()) {
            rect.set(0, 0, mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight(),
                    mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom());
        } else {
            mImageView.getImageMatrix().mapRect(rect);
        }
        // The image matrix maps into the content area, so padding is added to reach view
        // coordinates, the same space as the tap's event coordinates.
        rect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return rect;
    }
}
