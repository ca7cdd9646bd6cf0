/*
 * Fills the three-picture holder's title, time and source text views and its three image views
 * from the row view, and nulls them on unbind. The holder's ButterKnife.bind call reaches this
 * class by name.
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

public class GnInfoListDelegateAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.ThreePicHolder target;

  /**
   * The three image ids differ from the single-image id used by other rows. A layout missing any
   * one of them makes binding throw with the field name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$ThreePicHolder_ViewBinding(
      GnInfoListDelegateAdapter.ThreePicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
  }

  /**
   * A second call throws, because the target is nulled before the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }
}
