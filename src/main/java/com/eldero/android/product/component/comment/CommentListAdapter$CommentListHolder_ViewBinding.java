/*
 * Binds the nine view fields of a comment list row holder from the row's view, and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when an id is absent or its view
 * has another type, so comment_list_item must carry all nine ids with these classes. After unbind
 * the holder's fields are null.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CommentListAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentListHolder target;

  @UiThread
  public CommentListAdapter$CommentListHolder_ViewBinding(CommentListAdapter.CommentListHolder target,
      View source) {
    // The holder is kept so that unbind can null the fields of this same holder.
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.comment_item_head, "field 'headImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_name, "field 'nameTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'timeTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_address, "field 'addressTxt'", TextView.class);
    target.parisenum = Utils.findRequiredViewAsType(source, R.id.comment_item_parisenum, "field 'parisenum'", TextView.class);
    // The praise click area is the LinearLayout; the icon inside it is bound separately as
    // pariseImg.
    target.pariseLinear = Utils.findRequiredViewAsType(source, R.id.comment_item_parise, "field 'pariseLinear'", LinearLayout.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'contentTxt'", TextView.class);
    target.clientTxt = Utils.findRequiredViewAsType(source, R.id.comment_item_clienttype, "field 'clientTxt'", TextView.class);
    target.pariseImg = Utils.findRequiredViewAsType(source, R.id.comment_item_pariseimg, "field 'pariseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentListHolder target = this.target;
    // A second unbind throws, because the target reference was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTxt = null;
    target.timeTxt = null;
    target.addressTxt = null;
    target.parisenum = null;
    target.pariseLinear = null;
    target.contentTxt = null;
    target.clientTxt = null;
    target.pariseImg = null;
  }
}
