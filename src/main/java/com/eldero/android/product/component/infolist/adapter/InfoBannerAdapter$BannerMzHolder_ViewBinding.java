/*
 * Wires the MZBannerView of an InfoBannerAdapter.BannerMzHolder. The constructor looks up the
 * required item_banner view under the given root as an MZBannerView and stores it in the holder,
 * and unbind drops both that field and the stored target.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class InfoBannerAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoBannerAdapter.BannerMzHolder target;

  @UiThread
  public InfoBannerAdapter$BannerMzHolder_ViewBinding(InfoBannerAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBannerAdapter.BannerMzHolder target = this.target;
    // Only one unbind is allowed per binding; later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
