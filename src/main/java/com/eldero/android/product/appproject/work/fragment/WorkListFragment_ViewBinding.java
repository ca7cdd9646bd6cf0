/*
 * Connects WorkListFragment's refresh layout and recycler view to the inflated layout. The
 * constructor looks up each id as its required type and fails when one is missing. unbind nulls
 * both fields and throws if it is called again.
 */
package com.eldero.android.product.appproject.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkListFragment_ViewBinding implements Unbinder {
  private WorkListFragment target;

  @UiThread
  public WorkListFragment_ViewBinding(WorkListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListFragment target = this.target;
    // A cleared binding has a null target, which is how a repeated unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
