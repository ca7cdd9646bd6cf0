/*
 * Screen for resetting a forgotten password. It checks what the user typed, passes the phone
 * number or the reset fields to UserResetPwdPresenter, and reacts to the presenter's callbacks.
 * initView wires the top bar and the send-code button, and initData wires the submit button. A tap
 * on send-code disables that button before the request. sendCodeSuccess keeps it disabled and runs
 * a 60-step countdown on its label, while sendCodeFailed enables it again. resetSuccessed leaves
 * the screen through onBackPressed.
 */
package com.eldero.android.product.component.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.contract.UserResetPwdContract;
import com.eldero.android.product.component.user.presenter.UserResetPwdPresenter;
import com.eldero.android.product.utils.RxCountDown;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 忘记密码重置密码
 */
public class UserResetPwdActivity extends BaseActivity<UserResetPwdPresenter> implements UserResetPwdContract.View {

    /**
     * Intent extra key under which intentActivity stores the user type string.
     */
    public static final String USER_TYPE = "usertype";

    /**
     * The view fields below are filled in by UserResetPwdActivity_ViewBinding from the layout
     * named in getContentViewId, and set back to null when it unbinds.
     */
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.user_loginname)
    JmEditText accountEdit;
    @BindView(R.id.user_register_code)
    JmEditText codeEdit;
    @BindView(R.id.user_realname)
    JmEditText realnameEdit;
    @BindView(R.id.user_idcard)
    JmEditText idcardEdit;
    @BindView(R.id.user_register_password)
    JmEditText passwordEdit;
    @BindView(R.id.user_register_common_confirm_password)
    JmEditText passwordConfirmEdit;
    @BindView(R.id.sendcode_btn)
    Button sendCodeBtn;
    @BindView(R.id.reset_password_btn)
    JmRoundButton submitBtn;

    /**
     * Starts this screen from the given activity with usertype stored under USER_TYPE; it returns
     * at once and does not wait for a result.
     */
    public static void intentActivity(Activity activity,String usertype) {
        Intent intent = new Intent();
        intent.putExtra(USER_TYPE,usertype);
        intent.setClass(activity, UserResetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_reset_pwd_activity;
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle(R.string.user_common_updatepass);
        mTopToolBar.setOnLeftClickListener(UserResetPwdActivity.this::onBackPressed);
        // The double-click check comes first, so a fast second tap sends nothing. An empty number
        // and then a badly formed one each stop with a toast before any request is made.
        sendCodeBtn.setOnClickListener(v -> {
            if (DoubleClickUtils.isDoubleClick()) return;
            String phoneNumber = accountEdit.getText().toString();
            if (StringUtils.isEmpty(phoneNumber)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (!StringUtils.isMobileSimple(phoneNumber)) {
                ToastUtils.showShort("输入手机号格式不正确");
                return;
            }
            // Disabling the button before the request keeps a second code request from starting
            // while this one is in flight; sendCodeSuccess or sendCodeFailed decides when the
            // button works again.
            sendCodeBtn.setEnabled(false);
            presenter.sendCode(phoneNumber);
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            getIntent().getStringExtra(USER_TYPE);
            // Checks run top to bottom and stop at the first failure with a toast, so each tap
            // shows at most one message.
            submitBtn.setOnClickListener(v -> {
                if (DoubleClickUtils.isDoubleClick()) return;
                String realName = realnameEdit.getText().toString();
                String code = codeEdit.getText().toString();
                String idCard = idcardEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                String passwordConfirm = passwordConfirmEdit.getText().toString();
                if (StringUtils.isEmpty(realName)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (!StringUtils.isIDCard(idCard)) {
                    ToastUtils.showShort("请输入正确的身份证号码");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                // A 5-character password is refused here, and a 6-character one passes this step.
                if (password.length() < 6) {
                    ToastUtils.showShort("密码长度为6-18位");
                    return;
                }
                if (StringUtils.isEmpty(passwordConfirm)) {
                    ToastUtils.showShort("请输入确认密码");
                    return;
                }
                // equals compares exactly, so a confirmation that differs only in letter case or a
                // trailing space is refused.
                if (!passwordConfirm.equals(password)) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }
                // The arguments go in the order name, ID card, password, code, which matches
                // requestResetPwdNew in UserResetPwdContract.
                presenter.requestResetPwdNew(realName, idCard, password, code);
            });
        }
    }

    @Override
    public void showEmptyView() { }

    @Override
    public void setPresenter() {
        presenter = new UserResetPwdPresenter();
    }

    @Override
    public void toastMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        sendCodeBtn.setEnabled(false);
        // bindUntilEvent(DESTROY) ends the countdown subscription when the activity is destroyed,
        // so the label updates stop with the screen. doOnSubscribe writes the starting value 60
        // into the label as soon as the countdown is subscribed.
        RxCountDown.countDown(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(disposable -> {
            sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60));
        }).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {
                sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), value));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                sendCodeBtn.setText(R.string.user_code_send);
                sendCodeBtn.setEnabled(true);
            }
        });
    }

    @Override
    public void sendCodeFailed(String message) {
        toastMessage(message);
        sendCodeBtn.setEnabled(true);
    }

    @Override
    public void resetSuccessed() {
        ToastUtils.showShort("重置密码成功");
        onBackPressed();
    }

}
