/*
 * Binds an item row's icon and name views from the inflated layout onto the fields of
 * HomeTabAdapter.ItemHolder, and clears them again in unbind.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeTabAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeTabAdapter.ItemHolder target;

  @UiThread
  public HomeTabAdapter$ItemHolder_ViewBinding(HomeTabAdapter.ItemHolder target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes ButterKnife throw at once, with the quoted
    // field name in the message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.tab_list_item_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tab_list_item_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabAdapter.ItemHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
  }
}
