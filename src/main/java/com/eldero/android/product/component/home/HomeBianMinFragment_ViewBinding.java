/*
 * Binds the fragment's search box, refresh layout and recycler view from its content view and
 * clears them on unbind. The constructor fails at once if any id is missing or has a different
 * view type. unbind nulls the held target first, so a second call throws.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBianMinFragment_ViewBinding implements Unbinder {
  private HomeBianMinFragment target;

  @UiThread
  public HomeBianMinFragment_ViewBinding(HomeBianMinFragment target, View source) {
    this.target = target;

    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_bianmin_tv, "field 'searchTv'", JmRoundTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'homeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBianMinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTv = null;
    target.refreshLayout = null;
    target.homeRv = null;
  }
}
