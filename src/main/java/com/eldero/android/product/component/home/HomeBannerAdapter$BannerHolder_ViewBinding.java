/*
 * Connects a BannerHolder to its item view. The constructor looks up the banner and the indicator
 * container by id and assigns them to the holder's fields, and unbind clears those fields and the
 * stored target.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class HomeBannerAdapter$BannerHolder_ViewBinding implements Unbinder
{
  private HomeBannerAdapter.BannerHolder target;

  @UiThread
  public HomeBannerAdapter$BannerHolder_ViewBinding(HomeBannerAdapter.BannerHolder target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has the wrong type, and it
    // uses the quoted field name in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HomeBannerAdapter.BannerHolder target = this.target;
    // unbind may run only once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicatorLl = null;
  }
}
