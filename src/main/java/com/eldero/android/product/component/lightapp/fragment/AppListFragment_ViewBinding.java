/*
 * Finds the three views that AppListFragment marks with @BindView and assigns them to its fields,
 * and unbind later clears those fields again.
 */
package com.eldero.android.product.component.lightapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class AppListFragment_ViewBinding implements Unbinder {
  private AppListFragment target;

  @UiThread
  public AppListFragment_ViewBinding(AppListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type. The quoted field name appears in that error message.
    target.topbgIv = Utils.findRequiredViewAsType(source, R.id.top_bg_iv, "field 'topbgIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are cleared, so even a partly finished unbind counts
    // as done.
    this.target = null;

    target.topbgIv = null;
    target.mRecyclerView = null;
    target.mJmStatusView = null;
  }
}
