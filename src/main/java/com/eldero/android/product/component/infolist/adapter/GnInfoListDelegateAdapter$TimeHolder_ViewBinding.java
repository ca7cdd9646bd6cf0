/*
 * Fills the title-and-time holder's title, time and source text views from the row view, and nulls
 * them on unbind. The holder's ButterKnife.bind call reaches this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GnInfoListDelegateAdapter$TimeHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.TimeHolder target;

  /**
   * The source id must exist even when the row hides that view. If any id is missing, binding
   * throws with the field's name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$TimeHolder_ViewBinding(
      GnInfoListDelegateAdapter.TimeHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * A repeated call throws, because the target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
