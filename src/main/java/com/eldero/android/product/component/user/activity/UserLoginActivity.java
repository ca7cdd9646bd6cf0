/*
 * Login screen with two account tabs whose selection sets usertype, the only value passed to
 * UserLoginPresenter's requestLogin; account and password are exposed through getAccount and
 * getPassword. It also opens registration, password reset and SMS login, and starts a third-party
 * login through the presenter. On loginSuccess it posts a login event, returns RESULT_OK to its
 * caller and asks the presenter for a sign number before finishing. When a phone number is saved
 * in preferences, a dialog offers to open registration.
 */
package com.eldero.android.product.component.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.contract.UserLoginContract;
import com.eldero.android.product.component.user.presenter.UserLoginPresenter;
import com.eldero.android.product.utils.RxBus;

public class UserLoginActivity extends BaseActivity<UserLoginPresenter> implements UserLoginContract.View {


    @BindView(R.id.top_toolbar)
    JmTopBar mTopBar;
    @BindView(R.id.login_gr_tab_tv)
    TextView grTabTv;
    @BindView(R.id.login_fr_tab_tv)
    TextView frTabTv;
    @BindView(R.id.user_login_account)
    JmEditText accountEdit;
    @BindView(R.id.user_login_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_login_btn)
    Button loginBtn;
    @BindView(R.id.login_register_tv)
    TextView registerBtn;
    @BindView(R.id.login_forget_pwd_tv)
    TextView updateBtn;
    @BindView(R.id.login_by_msg)
    TextView msgBtn;
    @BindView(R.id.user_login_ali_iv)
    ImageView loginViaAliIv;

    @BindView(R.id.thirdlogin_ll)
    LinearLayout thirdLoginLl;

    /**
     * Account type sent to requestLogin and UserResetPwdActivity: "0" for the grTabTv tab, which
     * is the default, and "1" for frTabTv.
     */
    private  String usertype = "0";
    public String code = "";

    @Override
    protected int getContentViewId() {
        return R.layout.user_login_activity;
    }

    @Override
    protected void initView() {
        mTopBar.setTitle(R.string.user_login_title);

        // The first tab starts selected to match usertype's initial "0".
        grTabTv.setSelected(true);
        frTabTv.setSelected(false);
        grTabTv.setOnClickListener(v -> {
            // The isSelected guard makes a tap on the active tab do nothing, so state changes only
            // on a real switch.
            if (!grTabTv.isSelected()){
                usertype = "0";
                grTabTv.setSelected(true);
                frTabTv.setSelected(false);
                registerBtn.setVisibility(View.VISIBLE);
                thirdLoginLl.setVisibility(View.VISIBLE);
                updateBtn.setVisibility(View.VISIBLE);
                accountEdit.setHint("请输入用户名/手机号/身份证");
            }
        });

        frTabTv.setOnClickListener(v -> {
            if (!frTabTv.isSelected()){
                usertype = "1";
                grTabTv.setSelected(false);
                frTabTv.setSelected(true);
                // This tab hides registration, third-party login and password reset; the first tab
                // shows them again.
                registerBtn.setVisibility(View.GONE);
                thirdLoginLl.setVisibility(View.GONE);
                updateBtn.setVisibility(View.GONE);
                accountEdit.setHint("请输入法人账号/信用代码");
            }
        });

        loginBtn.setOnClickListener(v -> {
            // Only usertype is passed; the typed account and password are available through
            // getAccount and getPassword.
            presenter.requestLogin(usertype);
        });
        registerBtn.setOnClickListener(v ->
                startActivity(new Intent(this, UserRegisterActivity.class)));
        // The reset screen receives the current usertype, so it opens for whichever tab is active.
        updateBtn.setOnClickListener(v ->
                UserResetPwdActivity.intentActivity(this,usertype));
        mTopBar.setOnLeftClickListener(this::onBackPressed);
        loginViaAliIv.setOnClickListener(v -> {
            presenter.requestLoginByAli();
        });
        // Request code 0 is matched in onActivityResult, which closes this screen when SMS login
        // returns RESULT_OK.
        msgBtn.setOnClickListener(v -> startActivityForResult(new Intent(this, MsgLoginActivity.class), 0));

        // 本地存有手机号时，提示完善注册信息
        String phone = SPUtils.init().getString("phone");
        // Only a non-empty saved phone number triggers the dialog; confirming opens
        // UserRegisterActivity while this screen stays open.
        if (!TextUtils.isEmpty(phone)){
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前手机号暂未实名注册，无法使用全部功能，请完善注册信息后重新登录使用")
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(this, UserRegisterActivity.class));
                    })
                    .setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss())
                    .show();
        }

    }

    @Override
    public void setPresenter() {
        presenter = new UserLoginPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public String getAccount() {
        return accountEdit.getText().toString();
    }

    @Override
    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void loginSuccess() {
        // The login event and RESULT_OK are set before finish, so both bus subscribers and the
        // starting activity learn of the login.
        RxBus.getInstace().post("login",null);
        setResult(Activity.RESULT_OK);
        UserModel userModel = new UserModel();
        // Reads the ID card number from a new UserModel instance and hands it to the presenter
        // before the screen finishes.
        String idcard = userModel.getUserInfo().getIdcard();
        presenter.requestUserSignNo(idcard);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves this screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public Activity getContext() {
        // Returns this activity so callers of the view contract get an Activity instance.
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
    }
}
