/*
 * Binds the views of a one-picture row to an InfoListDelegateAdapter.OnePicHolder. These are the
 * title, time, source and image views. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus _ViewBinding.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OnePicHolder target;

  /**
   * This holder is built for the left-picture, right-picture and comment-count rows. Each of those
   * layouts must hold all four ids, or the required lookups throw IllegalStateException.
   */
  @UiThread
  public InfoListDelegateAdapter$OnePicHolder_ViewBinding(InfoListDelegateAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  /**
   * Throws when called a second time, because target was nulled by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
