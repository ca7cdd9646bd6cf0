/*
 * Butter Knife binding for AppListHolder. The constructor finds the item's app_name_item TextView
 * and stores it in the holder's appnameTv. unbind clears that field and the target, and a second
 * call throws IllegalStateException.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AppListAdapter$AppListHolder_ViewBinding implements Unbinder {
  private AppListAdapter.AppListHolder target;

  @UiThread
  public AppListAdapter$AppListHolder_ViewBinding(AppListAdapter.AppListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.appnameTv = Utils.findRequiredViewAsType(source, R.id.app_name_item, "field 'appnameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListAdapter.AppListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appnameTv = null;
  }
}
