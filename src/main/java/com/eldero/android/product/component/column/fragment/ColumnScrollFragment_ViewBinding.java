/*
 * Connects ColumnScrollFragment's toolbar, tabs, pager, divider and manage button to the views
 * with matching ids under the given root, failing if any is missing; unbind clears those fields
 * again.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnScrollFragment_ViewBinding implements Unbinder {
  private ColumnScrollFragment target;

  @UiThread
  public ColumnScrollFragment_ViewBinding(ColumnScrollFragment target, View source) {
    this.target = target;

    // Each typed lookup fails with the field name if the view is absent or of another type.
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", JmTopBar.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
    // lineView is a plain View field, so only its presence is checked, not its type.
    target.lineView = Utils.findRequiredView(source, R.id.column_line, "field 'lineView'");
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnScrollFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeToolBar = null;
    target.columnTl = null;
    target.columnVp = null;
    target.lineView = null;
    target.moreIv = null;
  }
}
