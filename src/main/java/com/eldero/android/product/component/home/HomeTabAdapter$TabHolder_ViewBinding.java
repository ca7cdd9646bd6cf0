/*
 * Binds the two tabs, their underline views, their labels and the nested RecyclerView onto the
 * fields of HomeTabAdapter.TabHolder, and nulls all of them in unbind. A view that is missing from
 * home_tab_layout, or of the wrong type, throws when the holder is built.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeTabAdapter$TabHolder_ViewBinding implements Unbinder {
  private HomeTabAdapter.TabHolder target;

  @UiThread
  public HomeTabAdapter$TabHolder_ViewBinding(HomeTabAdapter.TabHolder target, View source) {
    this.target = target;

    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", RelativeLayout.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", RelativeLayout.class);
    // The underlines are looked up as plain View with no type check, because the holder only
    // changes their visibility.
    target.line1 = Utils.findRequiredView(source, R.id.tab_line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.tab_line2, "field 'line2'");
    target.name1 = Utils.findRequiredViewAsType(source, R.id.tab_name1, "field 'name1'", TextView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.tab_name2, "field 'name2'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabAdapter.TabHolder target = this.target;
    // The target is cleared before its fields are nulled, so a second unbind call fails here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.line1 = null;
    target.line2 = null;
    target.name1 = null;
    target.name2 = null;
    target.list = null;
  }
}
