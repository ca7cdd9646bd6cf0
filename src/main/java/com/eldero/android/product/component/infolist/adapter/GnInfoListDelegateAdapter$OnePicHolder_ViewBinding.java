/*
 * Fills the single-picture holder's title, time, source and image fields from the row view, and
 * nulls them on unbind. The holder's ButterKnife.bind call reaches this class by name.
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

public class GnInfoListDelegateAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.OnePicHolder target;

  /**
   * The left-picture and right-picture layouts both bind through here, so each must contain all
   * four ids. Otherwise binding throws, naming the field.
   */
  @UiThread
  public GnInfoListDelegateAdapter$OnePicHolder_ViewBinding(
      GnInfoListDelegateAdapter.OnePicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  /**
   * A second call throws, because the target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
