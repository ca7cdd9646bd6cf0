/*
 * Connects OpinionActivity's annotated view fields to the views of its layout through Butter
 * Knife. Construction looks up each required ID under a root view, checks its type and assigns it
 * to the activity's package-visible field. unbind later sets the same fields back to null, and the
 * binding can be unbound once.
 */
package com.eldero.android.product.appproject.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when an ID is missing or its view has
    // another type.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_number'", EditText.class);
    target.tv_opinionsize = Utils.findRequiredViewAsType(source, R.id.tv_opinionsize, "field 'tv_opinionsize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.et_opinion = null;
    target.et_number = null;
    target.tv_opinionsize = null;
  }
}
