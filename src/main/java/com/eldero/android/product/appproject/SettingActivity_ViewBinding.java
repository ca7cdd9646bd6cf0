/*
 * Connects SettingActivity's annotated view fields to its layout. The constructor looks up each id
 * under a root view and assigns the typed view to the matching field, and unbind reverses this.
 * The single-argument constructor uses the window's decor view as the root, so the content view
 * must already be set when it runs.
 */
package com.eldero.android.product.appproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SettingActivity_ViewBinding implements Unbinder {

  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when the id is absent or the view
    // has a different type. Any change to the layout ids or the field types must therefore be made
    // in both places.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    target.saveflow_bg = Utils.findRequiredViewAsType(source, R.id.saveflow_chooseimg, "field 'saveflow_bg'", ImageView.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.opinionTv = Utils.findRequiredViewAsType(source, R.id.setting_opinion_tv, "field 'opinionTv'", TextView.class);
    target.aboutusTv = Utils.findRequiredViewAsType(source, R.id.setting_about_tv, "field 'aboutusTv'", TextView.class);
    target.updateRl = Utils.findRequiredViewAsType(source, R.id.setting_update_rl, "field 'updateRl'", RelativeLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'versionTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the old view hierarchy.
    target.mTopToolBar = null;
    target.push_bg = null;
    target.saveflow_bg = null;
    target.xiao = null;
    target.zhong = null;
    target.da = null;
    target.opinionTv = null;
    target.aboutusTv = null;
    target.updateRl = null;
    target.versionTv = null;
    target.logoutTv = null;
  }
}
