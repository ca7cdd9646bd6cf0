/*
 * Binds a column title holder's title and more text views from its item view and clears them in
 * unbind. Each lookup uses findRequiredViewAsType, so a layout without class_title or class_more,
 * or with another view type there, fails at bind time with the field's name. A second unbind
 * throws because target is nulled first.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListDelegateAdapter$ColumnTitleHolder_ViewBinding implements Unbinder {
  private InfoListDelegateAdapter.ColumnTitleHolder target;

  @UiThread
  public InfoListDelegateAdapter$ColumnTitleHolder_ViewBinding(InfoListDelegateAdapter.ColumnTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.class_more, "field 'moreTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListDelegateAdapter.ColumnTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreTv = null;
  }
}
