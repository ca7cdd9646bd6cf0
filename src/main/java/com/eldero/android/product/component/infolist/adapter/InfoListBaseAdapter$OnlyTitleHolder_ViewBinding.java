/*
 * Binds the title TextView of a title-only row to an OnlyTitleHolder on construction and nulls it
 * on unbind, which works only once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBaseAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListBaseAdapter.OnlyTitleHolder target;

  @UiThread
  public InfoListBaseAdapter$OnlyTitleHolder_ViewBinding(InfoListBaseAdapter.OnlyTitleHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks the title id or it is not a TextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBaseAdapter.OnlyTitleHolder target = this.target;
    // Null target means unbind already ran; the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
