/*
 * Phone-number and SMS-code login screen. The send button checks the number and asks the presenter
 * for a code; codeSent then locks the button for a countdown. The login button checks both fields,
 * keeps the number in a field and asks the presenter to log in. loginSuccess reads that field, so
 * the number saved and posted is the one submitted, even if the text box changed afterwards.
 */
package com.eldero.android.product.component.user.activity;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.contract.MsgLoginContract;
import com.eldero.android.product.component.user.presenter.MsgLoginPresenter;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxCountDown;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Login with a phone number and an SMS code. On success the phone is kept in SP "phone",
 * "msglogin" is posted and the caller gets RESULT_OK.
 */
public class MsgLoginActivity extends BaseActivity<MsgLoginPresenter> implements MsgLoginContract.View {

    /**
     * Length of the resend lock; RxCountDown makes the button show 60, 59, ... 0, one value per
     * second.
     */
    private static final int CODE_SECONDS = 60;
    private EditText phoneEt;
    private EditText codeEt;
    private Button sendBtn;
    /**
     * Set just before requestLogin and read back in loginSuccess.
     */
    private String phone = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_msg_login;
    }

    @Override
    public void setPresenter() {
        presenter = new MsgLoginPresenter();
    }

    @Override
    protected void initView() {
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle(R.string.msg_login_title);
        topBar.setOnLeftClickListener(this::onBackPressed);
        phoneEt = findViewById(R.id.msg_login_phone_et);
        codeEt = findViewById(R.id.msg_login_code_et);
        sendBtn = findViewById(R.id.msg_login_send_btn);
        sendBtn.setOnClickListener(v -> {
            String number = phoneEt.getText().toString().trim();
            // A malformed number stops here with a toast, and no code is requested.
            if (!StringUtils.isMobileSimple(number)) {
                ToastUtils.showShort(R.string.msg_login_phone_error);
                return;
            }
            presenter.requestMsg(number);
        });
        findViewById(R.id.msg_login_btn).setOnClickListener(v -> {
            String number = phoneEt.getText().toString().trim();
            String code = codeEt.getText().toString().trim();
            if (!StringUtils.isMobileSimple(number)) {
                ToastUtils.showShort(R.string.msg_login_phone_error);
                return;
            }
            // Checked after the phone, so a bad number is reported before an empty code.
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showShort(R.string.msg_login_code_empty);
                return;
            }
            // Stored only once both checks pass, so loginSuccess never sees a number that failed
            // validation.
            phone = number;
            presenter.requestLogin(number, code);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /** The code was sent: the button waits out the countdown before it can send again. */
    @Override
    public void codeSent(String code) {
        ToastUtils.showShort(R.string.msg_login_sent);
        // Disabled before the countdown starts, so repeated taps cannot request more codes while
        // it runs.
        sendBtn.setEnabled(false);
        // Bound to DESTROY, so the countdown stops updating the button once the activity is
        // destroyed; errors are ignored.
        RxCountDown.countDown(CODE_SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(left -> sendBtn.setText(String.format(getString(R.string.user_code_countdown), left)),
                        e -> {
                        },
                        () -> {
                            // Runs on completion, after 0 has been shown, restoring the label so a
                            // new code can be requested.
                            sendBtn.setText(R.string.user_code_send);
                            sendBtn.setEnabled(true);
                        });
    }

    @Override
    public void loginSuccess(boolean enter) {
        // With enter false the screen stays open and nothing is saved, posted or returned.
        if (!enter) {
            ToastUtils.showShort(R.string.msg_login_failed);
            return;
        }
        SPUtils.init().put("phone", phone);
        RxBus.getInstace().post("msglogin", phone);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }
}
