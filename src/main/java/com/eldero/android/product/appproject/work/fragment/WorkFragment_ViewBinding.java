/*
 * Connects WorkFragment's view fields to the inflated layout. The constructor looks up each id in
 * the source view and stores it as the expected type, failing if an id is missing or has another
 * type. unbind clears the same five fields again and may run only once per binding.
 */
package com.eldero.android.product.appproject.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NoScrollViewPager;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", JmRoundTextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.workVp = Utils.findRequiredViewAsType(source, R.id.work_vp, "field 'workVp'", NoScrollViewPager.class);
    target.deptmentIv = Utils.findRequiredViewAsType(source, R.id.work_deptment_tv, "field 'deptmentIv'", TextView.class);
    target.themeIv = Utils.findRequiredViewAsType(source, R.id.work_theme_tv, "field 'themeIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so the binding keeps no hold
    // on the fragment afterwards.
    this.target = null;

    target.searchTv = null;
    target.mTabLayout = null;
    target.workVp = null;
    target.deptmentIv = null;
    target.themeIv = null;
  }
}
