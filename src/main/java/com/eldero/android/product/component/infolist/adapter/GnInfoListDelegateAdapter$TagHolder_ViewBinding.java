/*
 * Fills the tag row holder's title, time, tag text and image fields from the row view, and nulls
 * them on unbind. The holder's ButterKnife.bind call reaches this class by name.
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

public class GnInfoListDelegateAdapter$TagHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.TagHolder target;

  /**
   * Unlike most rows, this one binds a tag view instead of a source view. A missing id, or a wrong
   * view type, throws with the field name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$TagHolder_ViewBinding(
      GnInfoListDelegateAdapter.TagHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  /**
   * Clearing the target first makes a repeated call throw. Overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.tagTv = null;
    target.mImageView = null;
  }
}
