/*
 * Fills the title-only holder's single text view from the row view, and nulls it on unbind. The
 * holder's ButterKnife.bind call reaches this class by name.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GnInfoListDelegateAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private GnInfoListDelegateAdapter.OnlyTitleHolder target;

  /**
   * Binding throws, naming the field, if the layout lacks the title id.
   */
  @UiThread
  public GnInfoListDelegateAdapter$OnlyTitleHolder_ViewBinding(
      GnInfoListDelegateAdapter.OnlyTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  /**
   * A repeated call throws, because the target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    GnInfoListDelegateAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
