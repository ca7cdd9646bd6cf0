/*
 * Butter Knife view binder for PhotoBrowseActivity: it finds each bound view by id under a root
 * view, casts it and assigns it to the matching activity field, and unbind sets those same fields
 * back to null.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  private PhotoBrowseActivity target;

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target) {
    // The activity form uses the window's decor view as the root, so the content view must already
    // be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_viewPager, "field 'viewPager'", ViewPager.class);
    target.picture_count = Utils.findRequiredViewAsType(source, R.id.picture_count, "field 'picture_count'", TextView.class);
    target.picture_title = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'picture_title'", TextView.class);
    target.picture_text = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'picture_text'", TextView.class);
    target.picbuttom = Utils.findRequiredViewAsType(source, R.id.picture_bottom, "field 'picbuttom'", RelativeLayout.class);
    target.commentr1 = Utils.findRequiredViewAsType(source, R.id.commentr1, "field 'commentr1'", RelativeLayout.class);
    target.picture_comment = Utils.findRequiredViewAsType(source, R.id.picture_comment, "field 'picture_comment'", Button.class);
    target.picture_down = Utils.findRequiredViewAsType(source, R.id.picture_down, "field 'picture_down'", Button.class);
    target.picture_collect = Utils.findRequiredViewAsType(source, R.id.picture_collect, "field 'picture_collect'", Button.class);
    target.picture_share = Utils.findRequiredViewAsType(source, R.id.picture_share, "field 'picture_share'", Button.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.mTopToolBar = null;
    target.viewPager = null;
    target.picture_count = null;
    target.picture_title = null;
    target.picture_text = null;
    target.picbuttom = null;
    target.commentr1 = null;
    target.picture_comment = null;
    target.picture_down = null;
    target.picture_collect = null;
    target.picture_share = null;
    target.commentNumTxt = null;
  }
}
