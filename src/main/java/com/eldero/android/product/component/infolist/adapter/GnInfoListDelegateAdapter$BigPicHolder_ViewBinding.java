/*
 * Fills a big-picture row holder's title, image, time and source fields from the row view and
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by name and
 * runs the constructor. unbind can then be called once.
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

public class GnInfoListDelegateAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.BigPicHolder target;

  /**
   * Each view is looked up by id under source. A missing id, or a view of another type, fails with
   * an exception whose message names the field.
   */
  @UiThread
  public GnInfoListDelegateAdapter$BigPicHolder_ViewBinding(
      GnInfoListDelegateAdapter.BigPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * The target is dropped before its fields are nulled, so a second call throws instead of
   * clearing twice. Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.BigPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
