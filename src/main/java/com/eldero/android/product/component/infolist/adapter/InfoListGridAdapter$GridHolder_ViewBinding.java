/*
 * Binds a grid holder's image view and title text view from its item view and clears both in
 * unbind. Each lookup uses findRequiredViewAsType, so a layout missing grid_item_image or
 * grid_item_title, or using another view type for them, fails at bind time. A repeated unbind
 * throws because target is nulled first.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListGridAdapter$GridHolder_ViewBinding implements Unbinder {
  private InfoListGridAdapter.GridHolder target;

  @UiThread
  public InfoListGridAdapter$GridHolder_ViewBinding(InfoListGridAdapter.GridHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.grid_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListGridAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
  }
}
