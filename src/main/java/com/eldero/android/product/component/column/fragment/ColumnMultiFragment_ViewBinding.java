/*
 * Connects ColumnMultiFragment's search button, list and loading view to the views with matching
 * ids under the given root, failing if any is missing; unbind clears those fields again.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmLoadingView;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class ColumnMultiFragment_ViewBinding implements Unbinder {
  private ColumnMultiFragment target;

  @UiThread
  public ColumnMultiFragment_ViewBinding(ColumnMultiFragment target, View source) {
    this.target = target;

    // Each lookup checks both presence and type and names the field in its error.
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", JmRoundTextView.class);
    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
    target.columnPb = Utils.findRequiredViewAsType(source, R.id.column_progressbar, "field 'columnPb'", JmLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnMultiFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.columnRv = null;
    target.columnPb = null;
  }
}
