/*
 * Fills the holder of the one-big, two-small picture rows with its three text views and three
 * image views from the row view, and nulls them on unbind. The holder's ButterKnife.bind call
 * reaches this class by name.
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

public class GnInfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.OneAndTwoPicHolder target;

  /**
   * The same holder serves both picture orders, so both layouts must contain every one of these
   * six ids. Otherwise binding throws with the missing field's name.
   */
  @UiThread
  public GnInfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding(
      GnInfoListDelegateAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  /**
   * Clearing the target first makes a second call throw. Overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.OneAndTwoPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
  }
}
