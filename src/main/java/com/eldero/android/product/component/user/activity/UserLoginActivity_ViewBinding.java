/*
 * Connects UserLoginActivity's eleven view fields to the views with matching ids in its layout,
 * and clears them in unbind. All lookups happen in the constructor, and unbind can run only once
 * per binding.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind nulls it, which makes a repeated unbind call
   * detectable.
   */
  private UserLoginActivity target;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Searches from the window's decor view, which requires the content view to have been set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
    this.target = target;

    // Finds each view by id and casts it to the field's type; the quoted field name appears in the
    // error raised if the layout lacks that id.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopBar'", JmTopBar.class);
    target.grTabTv = Utils.findRequiredViewAsType(source, R.id.login_gr_tab_tv, "field 'grTabTv'", TextView.class);
    target.frTabTv = Utils.findRequiredViewAsType(source, R.id.login_fr_tab_tv, "field 'frTabTv'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", JmEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'registerBtn'", TextView.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.login_forget_pwd_tv, "field 'updateBtn'", TextView.class);
    target.msgBtn = Utils.findRequiredViewAsType(source, R.id.login_by_msg, "field 'msgBtn'", TextView.class);
    target.loginViaAliIv = Utils.findRequiredViewAsType(source, R.id.user_login_ali_iv, "field 'loginViaAliIv'", ImageView.class);
    target.thirdLoginLl = Utils.findRequiredViewAsType(source, R.id.thirdlogin_ll, "field 'thirdLoginLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // Fails fast on a second call rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the activity object from holding views after unbinding.
    target.mTopBar = null;
    target.grTabTv = null;
    target.frTabTv = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.updateBtn = null;
    target.msgBtn = null;
    target.loginViaAliIv = null;
    target.thirdLoginLl = null;
  }
}
