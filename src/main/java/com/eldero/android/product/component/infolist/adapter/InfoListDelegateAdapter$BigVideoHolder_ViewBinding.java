/*
 * Connects a big-video row's title, player, time and source views to an
 * InfoListDelegateAdapter.BigVideoHolder. ButterKnife.bind in the holder's constructor reaches
 * this class by the holder's binary name plus _ViewBinding, and unbind drops the references again.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.BigVideoHolder target;

  /**
   * The lookup for mVideo casts to JzvdStd, so the layout's view with that id must be a JzvdStd or
   * a subclass, otherwise construction throws IllegalStateException.
   */
  @UiThread
  public InfoListDelegateAdapter$BigVideoHolder_ViewBinding(InfoListDelegateAdapter.BigVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JzvdStd.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * Works once: the first call nulls target, and a second call throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.BigVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
