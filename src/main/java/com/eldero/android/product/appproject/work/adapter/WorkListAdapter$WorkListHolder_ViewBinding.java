/*
 * Wires the seven view fields of WorkListHolder to their ids inside one row: the title and
 * organisation texts, the detail, do and order buttons, the collect text and the arrow image. All
 * seven are nulled again on unbind.
 */
package com.eldero.android.product.appproject.work.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class WorkListAdapter$WorkListHolder_ViewBinding implements Unbinder {
  private WorkListAdapter.WorkListHolder target;

  @UiThread
  public WorkListAdapter$WorkListHolder_ViewBinding(WorkListAdapter.WorkListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so the row layout must contain every id with a matching
    // view class, or binding fails while the holder is being built.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.work_title_tv, "field 'titleTv'", TextView.class);
    target.orgnameTv = Utils.findRequiredViewAsType(source, R.id.work_orgname_tv, "field 'orgnameTv'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.work_detail_btn, "field 'detailBtn'", Button.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.work_do_btn, "field 'doBtn'", Button.class);
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.work_order_btn, "field 'orderBtn'", Button.class);
    target.collectTv = Utils.findRequiredViewAsType(source, R.id.work_collect_tv, "field 'collectTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListAdapter.WorkListHolder target = this.target;
    // Clearing target first makes the binding one-shot, so a later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.titleTv = null;
    target.orgnameTv = null;
    target.detailBtn = null;
    target.doBtn = null;
    target.orderBtn = null;
    target.collectTv = null;
    target.arrowIv = null;
  }
}
