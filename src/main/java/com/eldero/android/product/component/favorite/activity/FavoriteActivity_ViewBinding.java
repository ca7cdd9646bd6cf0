/*
 * Looks up the four views FavoriteActivity marks with @BindView and assigns them straight to its
 * package-private fields, then nulls them again on unbind. Each lookup is required: an id missing
 * from the searched view tree, or a view of another class, throws instead of leaving a null field.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    target.mJmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mJmTopBar'", JmTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
  }

  @Override @CallSuper public void unbind() {
    FavoriteActivity target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws; the local
    // copy lets the fields still be nulled after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJmTopBar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.mJmStatusView = null;
  }
}
