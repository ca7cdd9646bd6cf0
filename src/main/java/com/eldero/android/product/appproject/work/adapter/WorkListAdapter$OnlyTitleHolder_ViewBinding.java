/*
 * Attaches OnlyTitleHolder's titleTv to the infolist_item_title view found inside the row passed
 * as source, and releases it on unbind.
 */
package com.eldero.android.product.appproject.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkListAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private WorkListAdapter.OnlyTitleHolder target;

  @UiThread
  public WorkListAdapter$OnlyTitleHolder_ViewBinding(WorkListAdapter.OnlyTitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListAdapter.OnlyTitleHolder target = this.target;
    // A second unbind fails here because the first set target to null; titleTv is then nulled so
    // the holder stops referencing the row's view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
