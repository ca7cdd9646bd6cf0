/*
 * Binds the title, time and source text views of a text-only row to an
 * InfoListDelegateAdapter.TimeHolder, found by ButterKnife.bind from the holder's binary name plus
 * _ViewBinding. It clears them on unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.TimeHolder target;

  /**
   * This holder also renders left- and right-picture rows that have no image address. Every layout
   * it is inflated from must carry these three ids.
   */
  @UiThread
  public InfoListDelegateAdapter$TimeHolder_ViewBinding(InfoListDelegateAdapter.TimeHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * Calling this twice throws, since target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
