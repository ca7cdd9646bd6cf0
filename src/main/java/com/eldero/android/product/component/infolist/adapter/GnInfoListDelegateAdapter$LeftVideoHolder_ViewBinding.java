/*
 * Fills a left-video row holder's title, time, source and image fields from the row view, and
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

public class GnInfoListDelegateAdapter$LeftVideoHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.LeftVideoHolder target;

  /**
   * The video row keeps its picture in a plain ImageView. A missing id, or a view of another type,
   * makes binding throw with the field name in the message.
   */
  @UiThread
  public GnInfoListDelegateAdapter$LeftVideoHolder_ViewBinding(
      GnInfoListDelegateAdapter.LeftVideoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  /**
   * The target is cleared before the fields, so a repeated call throws. Overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.LeftVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
