/*
 * ButterKnife binding for UserResetPwdActivity. The constructor looks up each @BindView id in a
 * view tree and assigns the matching activity field, and unbind clears those fields again. When
 * only the activity is given, its window's decor view is searched, so the content layout must
 * already be set. unbind can run only once, because a second call throws.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class UserResetPwdActivity_ViewBinding implements Unbinder {
  private UserResetPwdActivity target;

  @UiThread
  public UserResetPwdActivity_ViewBinding(UserResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserResetPwdActivity_ViewBinding(UserResetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_loginname, "field 'accountEdit'", JmEditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", JmEditText.class);
    target.realnameEdit = Utils.findRequiredViewAsType(source, R.id.user_realname, "field 'realnameEdit'", JmEditText.class);
    target.idcardEdit = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'idcardEdit'", JmEditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", JmEditText.class);
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_common_confirm_password, "field 'passwordConfirmEdit'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_btn, "field 'submitBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserResetPwdActivity target = this.target;
    // target is cleared before the views, so a repeated unbind hits the null check and throws
    // instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views once binding ends.
    target.mTopToolBar = null;
    target.accountEdit = null;
    target.codeEdit = null;
    target.realnameEdit = null;
    target.idcardEdit = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.sendCodeBtn = null;
    target.submitBtn = null;
  }
}
