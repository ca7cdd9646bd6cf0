/*
 * Wires MineFragment's annotated view fields to views found by id in the inflated layout, and
 * unbind later nulls them. The constructor fills every field through Utils.findRequiredView or
 * findRequiredViewAsType, which take a field description used in their error. unbind must run
 * once, after the views are no longer used.
 */
package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.item_setting_iv, "field 'settingIv'", ImageView.class);
    target.item_avatar_iv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'item_avatar_iv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.item_level_tv, "field 'levelTv'", JmRoundTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.card_indicator_container, "field 'indicatorLl'", LinearLayout.class);
    target.moreCardTv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreCardTv'", TextView.class);
    target.officeTv = Utils.findRequiredViewAsType(source, R.id.itme_office_tv, "field 'officeTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.itme_order_tv, "field 'orderTv'", TextView.class);
    target.collectionTv = Utils.findRequiredViewAsType(source, R.id.item_collection_tv, "field 'collectionTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.item_message_tv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the fragment outlive its layout without holding on to
    // the old views.
    target.statusBarView = null;
    target.settingIv = null;
    target.item_avatar_iv = null;
    target.levelTv = null;
    target.nameTv = null;
    target.banner = null;
    target.indicatorLl = null;
    target.moreCardTv = null;
    target.officeTv = null;
    target.orderTv = null;
    target.collectionTv = null;
    target.messageTv = null;
  }
}
