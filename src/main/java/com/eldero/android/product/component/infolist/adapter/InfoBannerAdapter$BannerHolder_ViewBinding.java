/*
 * Wires the banner view of an InfoBannerAdapter.BannerHolder. The constructor finds the required
 * view with id item_banner under the given root and stores it in the holder's banner field, and
 * unbind later clears that field.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class InfoBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoBannerAdapter.BannerHolder target;

  @UiThread
  public InfoBannerAdapter$BannerHolder_ViewBinding(InfoBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerAdapter.BannerHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
