/*
 * Wires the title, time and subtitle content views of a subtext row into an
 * InfoListDelegateAdapter.SubtextHolder, which ButterKnife.bind reaches by the holder's binary
 * name plus _ViewBinding. unbind sets them back to null.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.SubtextHolder target;

  /**
   * The row has no source view, only infolist_item_content. The layout must contain all three ids
   * or this throws IllegalStateException.
   */
  @UiThread
  public InfoListDelegateAdapter$SubtextHolder_ViewBinding(InfoListDelegateAdapter.SubtextHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
  }

  /**
   * After the first call target is null, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.SubtextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
