/*
 * Fills a big-video row holder's title, JzvdStd player view, time and source fields from the row
 * view, and nulls them on unbind. The holder's ButterKnife.bind call finds this class by name and
 * runs the constructor.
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

public class GnInfoListDelegateAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.BigVideoHolder target;

  /**
   * The player view is cast to JzvdStd. A missing id, or a view of another type, fails at bind
   * time with an exception naming the field.
   */
  @UiThread
  public GnInfoListDelegateAdapter$BigVideoHolder_ViewBinding(
      GnInfoListDelegateAdapter.BigVideoHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JzvdStd.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  /**
   * Clearing the target first makes a repeated unbind throw rather than null the fields twice.
   * Overrides must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.BigVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
