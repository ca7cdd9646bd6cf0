/*
 * Connects the registration activity's annotated view fields to views in its layout and releases
 * them again. The one-argument constructor searches from the window's decor view, while the
 * two-argument one looks up each id with Utils.findRequiredViewAsType, which fails and names the
 * field when a view is missing or has the wrong type. unbind sets every field to null and may run
 * only once.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; the null state marks the bindings as cleared.
	 */
	private UserRegisterActivity target;

	@UiThread
	public UserRegisterActivity_ViewBinding( UserRegisterActivity target) {
		// Searching from the decor view needs the content view to be set first, or the required
		// lookups cannot find their views.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserRegisterActivity_ViewBinding( UserRegisterActivity target, View source) {
		this.target = target;

		// The quoted description is used only in the error raised when this lookup fails.
		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
		target.accountEt = Utils.findRequiredViewAsType(source, R.id.register_account_et, "field 'accountEt'", JmEditText.class);
		target.nameEt = Utils.findRequiredViewAsType(source, R.id.register_name_et, "field 'nameEt'", JmEditText.class);
		target.idnumberEt = Utils.findRequiredViewAsType(source, R.id.register_id_number_et, "field 'idnumberEt'", JmEditText.class);
		target.idnumberstartEt = Utils.findRequiredViewAsType(source, R.id.register_id_number_starttime_et, "field 'idnumberstartEt'", JmEditText.class);
		target.idnumberendEt = Utils.findRequiredViewAsType(source, R.id.register_id_number_endtime_et, "field 'idnumberendEt'", JmEditText.class);
		target.sfswryRg = Utils.findRequiredViewAsType(source, R.id.register_sfswry_rg, "field 'sfswryRg'", RadioGroup.class);
		target.addressEt = Utils.findRequiredViewAsType(source, R.id.register_address_et, "field 'addressEt'", JmEditText.class);
		target.phoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'phoneEt'", JmEditText.class);
		target.codeEt = Utils.findRequiredViewAsType(source, R.id.register_code_et, "field 'codeEt'", JmEditText.class);
		target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'sendCodeBtn'", JmRoundButton.class);
		target.passwordEt = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'passwordEt'", JmEditText.class);
		target.confirmEt = Utils.findRequiredViewAsType(source, R.id.register_confirm_pwd_et, "field 'confirmEt'", JmEditText.class);
		target.emailEt = Utils.findRequiredViewAsType(source, R.id.register_email_et, "field 'emailEt'", JmEditText.class);
		target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", JmRoundButton.class);
		target.tv_xy2 = Utils.findRequiredViewAsType(source, R.id.tv_xy2, "field 'tv_xy2'", TextView.class);
		target.im_yuan = Utils.findRequiredViewAsType(source, R.id.im_yuan, "field 'im_yuan'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserRegisterActivity target = this.target;
		// A second unbind throws instead of quietly doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so the guard above sees the cleared state on
		// any later call.
		this.target = null;

		// Setting the fields to null drops the activity's references to the views.
		target.mTopToolBar = null;
		target.accountEt = null;
		target.nameEt = null;
		target.idnumberEt = null;
		target.idnumberstartEt = null;
		target.idnumberendEt = null;
		target.sfswryRg = null;
		target.addressEt = null;
		target.phoneEt = null;
		target.codeEt = null;
		target.sendCodeBtn = null;
		target.passwordEt = null;
		target.confirmEt = null;
		target.emailEt = null;
		target.registerBtn = null;
		target.tv_xy2 = null;
		target.im_yuan=null;
	}
}
