/*
 * Connects a BannerMzHolder to its item view. The MZBannerView with id item_banner is assigned to
 * the holder's banner field, and unbind nulls that field again.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class HomeBannerAdapter$BannerMzHolder_ViewBinding implements Unbinder
{
  private HomeBannerAdapter.BannerMzHolder target;

  @UiThread
  public HomeBannerAdapter$BannerMzHolder_ViewBinding(HomeBannerAdapter.BannerMzHolder target,
      View source)
  {
    this.target = target;

    // Fails if item_banner is missing or is not an MZBannerView.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    HomeBannerAdapter.BannerMzHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
