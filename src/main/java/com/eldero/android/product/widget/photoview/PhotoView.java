/*
 * An AppCompatImageView that centres and fits its drawable. It hands touch handling to a
 * PhotoViewAttacher built in the constructor, which installs itself as the view's touch listener.
 */
package com.eldero.android.product.widget.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that fits its picture and reports taps through PhotoViewAttacher.
 */
public class PhotoView extends AppCompatImageView {

    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        // Forwards to the attacher; taps made while no listener is set are dropped.
        mAttacher.setOnPhotoTapListener(listener);
    }
}
