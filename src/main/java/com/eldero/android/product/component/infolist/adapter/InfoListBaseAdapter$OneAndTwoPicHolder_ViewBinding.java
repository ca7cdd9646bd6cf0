/*
 * Copies six views of a one-big, two-small picture row into a OneAndTwoPicHolder: title, time and
 * source text plus the big image and two small images. The constructor does every lookup at once,
 * and unbind later nulls all six fields.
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

public class InfoListBaseAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListBaseAdapter.OneAndTwoPicHolder target;

  @UiThread
  public InfoListBaseAdapter$OneAndTwoPicHolder_ViewBinding(
      InfoListBaseAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with this field name in its
    // message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBaseAdapter.OneAndTwoPicHolder target = this.target;
    // Target is cleared on the first unbind, so calling it again throws IllegalStateException
    // instead of nulling fields twice.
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
