/*
 * Fills the subtitle holder's title, time and summary text views from the row view, and nulls them
 * on unbind. The holder's ButterKnife.bind call reaches this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GnInfoListDelegateAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.SubtextHolder target;

  /**
   * All three ids must exist in the inflated layout. If one is missing or has another view type,
   * binding throws with that field's name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$SubtextHolder_ViewBinding(
      GnInfoListDelegateAdapter.SubtextHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
  }

  /**
   * The target is cleared before the fields, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.SubtextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
