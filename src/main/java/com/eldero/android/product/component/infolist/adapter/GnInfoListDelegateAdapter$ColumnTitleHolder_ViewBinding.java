/*
 * Fills a column-heading holder's title and "more" text views from the row view, and nulls them on
 * unbind. The holder's ButterKnife.bind call reaches this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GnInfoListDelegateAdapter$ColumnTitleHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.ColumnTitleHolder target;

  /**
   * Both ids must exist in the inflated layout. If either is missing, binding throws with the
   * field name in the message.
   */
  @UiThread
  public GnInfoListDelegateAdapter$ColumnTitleHolder_ViewBinding(
      GnInfoListDelegateAdapter.ColumnTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'titleTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.class_more, "field 'moreTv'", TextView.class);
  }

  /**
   * After the first call the target is null, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.ColumnTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.moreTv = null;
  }
}
