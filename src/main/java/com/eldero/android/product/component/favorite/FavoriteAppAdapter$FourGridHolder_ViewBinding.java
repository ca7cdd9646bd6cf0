/*
 * Fills a FourGridHolder's titleTv and mImageView with views found by id in its item view, and
 * fails if either view is missing or has the wrong type. unbind later clears both fields so the
 * holder stops referencing those views.
 */
package com.eldero.android.product.component.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FavoriteAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private FavoriteAppAdapter.FourGridHolder target;

  @UiThread
  public FavoriteAppAdapter$FourGridHolder_ViewBinding(FavoriteAppAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAppAdapter.FourGridHolder target = this.target;
    // The target is nulled on the first unbind, so a second call lands here and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
