/*
 * Binds the three TextViews of an OpinionListHolder to the views of one opinion list row, looked
 * up under the row's root view by ID and type. unbind nulls them and the stored holder, and it
 * throws if called a second time.
 */
package com.eldero.android.product.appproject.opinion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class OpinionAdapter$OpinionListHolder_ViewBinding implements Unbinder {
  private OpinionAdapter.OpinionListHolder target;

  @UiThread
  public OpinionAdapter$OpinionListHolder_ViewBinding(OpinionAdapter.OpinionListHolder target,
      View source) {
    this.target = target;

    // These IDs match the @BindView annotations on the holder's fields.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.opinionlist_item_title, "field 'titleTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.opinionlist_item_time, "field 'timeTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.opinionlist_item_content, "field 'contentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionAdapter.OpinionListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.timeTxt = null;
    target.contentTxt = null;
  }
}
