/*
 * Wires the text views and the three images of a one-big-two-small row into an
 * InfoListDelegateAdapter.OneAndTwoPicHolder. The images are bigimage, small1 and small2.
 * ButterKnife.bind in the holder's constructor locates this class from the holder's binary name
 * plus _ViewBinding, and unbind releases all six references.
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

public class InfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OneAndTwoPicHolder target;

  /**
   * The same holder serves both mirrored layouts, the one-left-two-right and the
   * two-left-one-right rows. Both layouts must therefore carry all six ids, or this constructor
   * throws IllegalStateException.
   */
  @UiThread
  public InfoListDelegateAdapter$OneAndTwoPicHolder_ViewBinding(
      InfoListDelegateAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  /**
   * Only the first call clears the fields. After it target is null, and later calls throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.OneAndTwoPicHolder target = this.target;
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
