/*
 * Binds the four TextViews of a BanshiHolder from its inflated row and clears them again on
 * unbind. The constructor looks each view up by id and fails at once if a view is missing or has
 * another type, so the layout must contain all four ids as TextViews.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomeBanshiAdapter$BanshiHolder_ViewBinding implements Unbinder {
  private HomeBanshiAdapter.BanshiHolder target;

  @UiThread
  public HomeBanshiAdapter$BanshiHolder_ViewBinding(HomeBanshiAdapter.BanshiHolder target,
      View source) {
    this.target = target;

    target.work_deptment_tv1 = Utils.findRequiredViewAsType(source, R.id.work_deptment_tv1, "field 'work_deptment_tv1'", TextView.class);
    target.work_theme_tv1 = Utils.findRequiredViewAsType(source, R.id.work_theme_tv1, "field 'work_theme_tv1'", TextView.class);
    target.column_title__banshi_tv = Utils.findRequiredViewAsType(source, R.id.column_title__banshi_tv, "field 'column_title__banshi_tv'", TextView.class);
    target.tv_banshi_more = Utils.findRequiredViewAsType(source, R.id.tv_banshi_more, "field 'tv_banshi_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBanshiAdapter.BanshiHolder target = this.target;
    // The target is taken and nulled first, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.work_deptment_tv1 = null;
    target.work_theme_tv1 = null;
    target.column_title__banshi_tv = null;
    target.tv_banshi_more = null;
  }
}
