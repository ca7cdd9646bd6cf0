/*
 * Fills the title, image, time and source fields of an InfoListDelegateAdapter.BigPicHolder from a
 * row view, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds
 * this class by the holder's binary name plus _ViewBinding. It then builds one instance per
 * holder, so each binding belongs to exactly one holder.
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

public class InfoListDelegateAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.BigPicHolder target;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source or names a view of
   * another type. The quoted field name goes into that message.
   */
  @UiThread
  public InfoListDelegateAdapter$BigPicHolder_ViewBinding(InfoListDelegateAdapter.BigPicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * target is taken and nulled before the fields are cleared, so only the first call succeeds and
   * any later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.BigPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
