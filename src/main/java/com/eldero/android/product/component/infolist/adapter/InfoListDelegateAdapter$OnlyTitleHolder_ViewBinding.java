/*
 * Binds the single title view of a title-only row to an InfoListDelegateAdapter.OnlyTitleHolder
 * and clears it on unbind. ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's binary name plus _ViewBinding.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.OnlyTitleHolder target;

  /**
   * A missing or mistyped title view throws IllegalStateException naming field 'titleTv'.
   */
  @UiThread
  public InfoListDelegateAdapter$OnlyTitleHolder_ViewBinding(InfoListDelegateAdapter.OnlyTitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  /**
   * Can run once per binding. A repeated call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
