/*
 * Collects image options in a Builder and turns them into a single Glide request in show. Until
 * show, the options are only plain fields, so the order of the setter calls does not matter and
 * nothing loads without show. Glide.with(view) ties the load to the lifecycle of the view's host.
 */
package com.eldero.android.complat.loader;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading over Glide: new LoaderUtils.Builder().load(url).into(view)...show().
 */
public final class LoaderUtils {

    private LoaderUtils() {
    }

    public static class Builder {
        private String url;
        private ImageView view;
        /**
         * placeholder and error hold resource ids, and 0 means unset, because 0 is never a valid
         * resource id.
         */
        private int placeholder;
        private int error;
        private boolean centerCrop;
        private boolean circle;
        /**
         * Cross-fade stays on unless hasCrossFade(false) is called.
         */
        private boolean crossFade = true;

        public Builder() {
        }

        /** An http URL or a local file path. */
        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder into(ImageView view) {
            this.view = view;
            return this;
        }

        public Builder placeholder(@DrawableRes int res) {
            this.placeholder = res;
            return this;
        }

        public Builder error(@DrawableRes int res) {
            this.error = res;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder isCircle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder hasCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public void show() {
            // Without a target from into(), show does nothing.
            if (view == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            // circle wins when both circle and centerCrop are set, and circleCrop crops the image
            // itself to fill the circle.
            if (circle) {
                options = options.circleCrop();
            } else if (centerCrop) {
                options = options.centerCrop();
            }
            RequestBuilder<Drawable> request = Glide.with(view).load(url).apply(options);
            // The cross-fade blends from the placeholder into the loaded image.
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
            // into replaces any earlier request on the same view, so a recycled list item shows
            // the latest url.
            request.into(view);
        }
    }
}
