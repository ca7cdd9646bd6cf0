/*
 * Connects OrgRegisterActivity's fourteen view fields to the views with matching ids in its
 * layout, and clears them again. The constructors look up every field at once, and unbind nulls
 * them and drops the activity reference, so each binding can be unbound only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class OrgRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrgRegisterActivity target;

  @UiThread
  public OrgRegisterActivity_ViewBinding(OrgRegisterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgRegisterActivity_ViewBinding(OrgRegisterActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the string names the
    // field in the error thrown when the view is missing.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.register_account_et, "field 'accountEt'", JmEditText.class);
    target.qyTypeRg = Utils.findRequiredViewAsType(source, R.id.register_type_rg, "field 'qyTypeRg'", RadioGroup.class);
    target.qyNameEt = Utils.findRequiredViewAsType(source, R.id.register_qyname_et, "field 'qyNameEt'", JmEditText.class);
    target.creditCodeEt = Utils.findRequiredViewAsType(source, R.id.register_credit_code_et, "field 'creditCodeEt'", JmEditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.register_address_et, "field 'addressEt'", JmEditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'nameEt'", JmEditText.class);
    target.idnumberEt = Utils.findRequiredViewAsType(source, R.id.register_id_number_et, "field 'idnumberEt'", JmEditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", JmEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", JmEditText.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'sendCodeBtn'", JmRoundButton.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'passwordEt'", JmEditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.register_confirm_pwd_et, "field 'confirmEt'", JmEditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", JmRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgRegisterActivity target = this.target;
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even while the activity object stays
    // alive.
    target.mTopToolBar = null;
    target.accountEt = null;
    target.qyTypeRg = null;
    target.qyNameEt = null;
    target.creditCodeEt = null;
    target.addressEt = null;
    target.nameEt = null;
    target.idnumberEt = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeBtn = null;
    target.passwordEt = null;
    target.confirmEt = null;
    target.registerBtn = null;
  }
}
