/*
 * ButterKnife binding for WrapFragmentActivity: the constructor finds the top_toolbar view and
 * stores it in the activity's mTopToolBar field, and unbind clears that field again. A binding can
 * be unbound only once.
 */
package com.eldero.android.product.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class WrapFragmentActivity_ViewBinding implements Unbinder {
  private WrapFragmentActivity target;

  @UiThread
  public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target) {
    // With no explicit source view the lookup starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrapFragmentActivity_ViewBinding(WrapFragmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when top_toolbar is missing or is not a JmTopBar, naming the
    // field in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapFragmentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
