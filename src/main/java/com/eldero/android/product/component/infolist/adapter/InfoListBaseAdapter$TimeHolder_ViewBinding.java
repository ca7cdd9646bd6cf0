/*
 * Binds the title, time and source TextViews of a title-and-time row into a TimeHolder and
 * releases them on unbind; the constructor must see a row view holding all three ids.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBaseAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListBaseAdapter.TimeHolder target;

  @UiThread
  public InfoListBaseAdapter$TimeHolder_ViewBinding(InfoListBaseAdapter.TimeHolder target,
      View source) {
    this.target = target;

    // A lookup throws if its id is absent or the view is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBaseAdapter.TimeHolder target = this.target;
    // After the first unbind target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
