/*
 * Binds the fragment's ten annotated view fields to views in the inflated layout, and nulls them
 * all again when unbind is called.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmStatusView;
import com.eldero.android.product.R;

public class GnArticleFragment_ViewBinding implements Unbinder {
  private GnArticleFragment target;

  @UiThread
  public GnArticleFragment_ViewBinding(GnArticleFragment target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.content_back, "field 'backBtn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", ImageView.class);
    target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", ImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mJmStatusView = Utils.findRequiredViewAsType(source, R.id.general_status_view, "field 'mJmStatusView'", JmStatusView.class);
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GnArticleFragment target = this.target;
    // A second unbind throws because target is cleared on the first; nulling the fields drops the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.commentBtn = null;
    target.shareBtn = null;
    target.setFontBtn = null;
    target.collectBtn = null;
    target.commentNumTxt = null;
    target.commentR1 = null;
    target.mLinearLayout = null;
    target.mJmStatusView = null;
    target.videoVs = null;
  }
}
