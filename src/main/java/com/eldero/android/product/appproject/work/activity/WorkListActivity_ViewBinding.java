/*
 * Connects WorkListActivity's mJmTopBar field to the top_toolbar view, and clears that field again
 * on unbind.
 */
package com.eldero.android.product.appproject.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    // With no explicit root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListActivity target = this.target;
    // target is cleared before the field, so a second unbind throws instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
  }
}
