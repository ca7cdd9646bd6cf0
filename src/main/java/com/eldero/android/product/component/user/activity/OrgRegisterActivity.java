/*
 * Collects organisation binding details, validates them locally and hands them to
 * UserRegisterPresenter, which reports back through the UserRegisterContract.View callbacks below.
 * initView wires three inputs: the radio group keeps qyType current, the send-code button checks
 * the phone number and asks the presenter for an SMS code, and the register button runs checkInput
 * before calling requestOrgRegister. initData reads grinfoId from the launching Intent, and that
 * value goes unchanged into the register request. The send-code button's enabled state is shared
 * by the click handler and the sendCodeSuccess and sendCodeFailed callbacks.
 */
package com.eldero.android.product.component.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.contract.UserRegisterContract;
import com.eldero.android.product.component.user.presenter.UserRegisterPresenter;
import com.eldero.android.product.utils.RxCountDown;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrgRegisterActivity extends BaseActivity<UserRegisterPresenter> implements UserRegisterContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.register_account_et)
    JmEditText accountEt;
    @BindView(R.id.register_type_rg)
    RadioGroup qyTypeRg;
    @BindView(R.id.register_qyname_et)
    JmEditText qyNameEt;
    @BindView(R.id.register_credit_code_et)
    JmEditText creditCodeEt;
    @BindView(R.id.register_address_et)
    JmEditText addressEt;
    @BindView(R.id.register_name_et)
    JmEditText nameEt;
    @BindView(R.id.register_id_number_et)
    JmEditText idnumberEt;
    @BindView(R.id.register_phone_et)
    JmEditText phoneEt;
    @BindView(R.id.register_code_et)
    JmEditText codeEt;
    @BindView(R.id.register_send_code_btn)
    JmRoundButton sendCodeBtn;
    @BindView(R.id.register_password_et)
    JmEditText passwordEt;
    @BindView(R.id.register_confirm_pwd_et)
    JmEditText confirmEt;
    @BindView(R.id.register_btn)
    JmRoundButton registerBtn;

    /**
     * Organisation type code sent with the request; it stays "0" until the radio group reports a
     * different checked button, so an untouched group submits "0".
     */
    private String qyType = "0";

    /**
     * Intent extra key that intentActivity writes and initData reads for the grinfoId value.
     */
    public static final String GR_INFO_ID = "grinfoId";

    /**
     * Filled by initData from the launching Intent; null when the extra is absent, and passed as
     * is to requestOrgRegister.
     */
    private String grinfoId;

    @Override
    protected int getContentViewId() {
        return R.layout.org_register_activity;
    }


    /**
     * Starts this screen from the given activity with grinfoId stored under GR_INFO_ID, so
     * initData can pick it up.
     */
    public void intentActivity(Activity context, String grinfoId){
        Intent intent = new Intent();
        intent.setClass(context, OrgRegisterActivity.class);
        intent.putExtra(GR_INFO_ID, grinfoId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mTopToolBar.setTitle("企业绑定");
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // Maps the four radio buttons to type codes "0" to "3" in order; any other checked id
        // leaves qyType unchanged.
        qyTypeRg.setOnCheckedChangeListener((radioGroup, check) -> {
            if (check == R.id.type_one_rb){
                qyType = "0";
            }else if (check == R.id.type_two_rb){
                qyType = "1";
            }else if (check == R.id.type_three_rb){
                qyType = "2";
            }else if (check == R.id.type_four_rb){
                qyType = "3";
            }
        });

        sendCodeBtn.setOnClickListener(v -> {
            // 防止快速点击
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            String phone = phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // The empty check runs before the format check, so the user sees one toast per tap and
            // no request goes out for a bad number.
            if (!StringUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("输入手机号格式不正确");
                return;
            }
            // Disabled before the request so repeated taps cannot send several codes;
            // sendCodeFailed, or the end of the countdown started in sendCodeSuccess, turns it
            // back on.
            sendCodeBtn.setEnabled(false);
            presenter.sendCode(phone);
        });

        registerBtn.setOnClickListener(v -> {
            // 防止快速点击
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Every field is read fresh on each tap; address is read here but is not checked by
            // checkInput.
            String account = accountEt.getText().toString();
            String qyName = qyNameEt.getText().toString();
            String creditCode = creditCodeEt.getText().toString();
            String name = nameEt.getText().toString();
            String idnumber = idnumberEt.getText().toString();
            String address = addressEt.getText().toString();
            String phone = phoneEt.getText().toString();
            String code = codeEt.getText().toString();
            String password = passwordEt.getText().toString();
            String confirm = confirmEt.getText().toString();
            // Mind the argument order: the account is checked as checkInput's name and the legal
            // person name as xm, while the request takes yet another order with grinfoId, address
            // and code at the end.
            if (checkInput(account, qyName, creditCode, name, idnumber, phone, code, password, confirm)) {
                presenter.requestOrgRegister(account, password, phone, qyType, qyName, creditCode, name, idnumber, grinfoId, address, code);
            }
        });

    }

    /**
     * 检验输入项
     *
     * @param name     注册名
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     * @param confirm  密码确认
     * @return 成功true,失败false
     */
    private boolean checkInput(String name, String qyName, String creditCode, String xm, String idNumber, String phone, String code, String password, String confirm) {
        // Checks run top to bottom and stop at the first failure, which shows one toast and
        // returns false. For example, a 5-character account fails the length check before any
        // other field is looked at. The account and password have only a minimum length of 6
        // enforced here. The ID number and phone get a format check after their empty check, and
        // the confirmation must equal the password exactly.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入用户名");
            return false;
        } else if (name.length() < 6) {
            ToastUtils.showShort("请输入6-18个字符");
            return false;
        }else if (StringUtils.isEmpty(qyName)) {
            ToastUtils.showShort("请输入组织机构名称");
            return false;
        }else if (StringUtils.isEmpty(creditCode)) {
            ToastUtils.showShort("请输入统一社会信用代码");
            return false;
        }else if (StringUtils.isEmpty(xm)) {
            ToastUtils.showShort("请输入法人姓名");
            return false;
        }else if (StringUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }else if (!StringUtils.isIDCard(idNumber)) {
            ToastUtils.showShort("输入身份证号码格式不正确");
            return false;
        }else if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }else if (!StringUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return false;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }else if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        } else if (password.length() < 6) {
            ToastUtils.showShort("密码长度为6-18位");
            return false;
        } else if (StringUtils.isEmpty(confirm)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        } else if (!confirm.equals(password)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {
        // Guarded against a null Intent; getStringExtra returns null when the key is missing.
        if (getIntent()!=null){
            grinfoId = getIntent().getStringExtra(GR_INFO_ID);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new UserRegisterPresenter();
    }

    @Override
    public void toastMessage(String msg) {
        // Empty messages are dropped, so callers can pass whatever they receive without checking
        // it first.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        // Kept disabled for the whole countdown; the click handler had already disabled it.
        sendCodeBtn.setEnabled(false);
        // Counts down from 60 and stops when the activity is destroyed, via
        // bindUntilEvent(DESTROY), so no text is set on a destroyed view. doOnSubscribe shows 60
        // at once, onNext shows each remaining value, and onComplete restores the send label and
        // re-enables the button.
        RxCountDown.countDown(60).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe((disposable) -> sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), 60)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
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
                        // After a successful send, this is the only place the button becomes
                        // usable again.
                        sendCodeBtn.setText(R.string.user_code_send);
                        sendCodeBtn.setEnabled(true);
                    }
                });
    }

    @Override
    public void sendCodeFailed(String msg) {
        toastMessage(msg);
        // Re-enables the button the click handler disabled, so the user can retry.
        sendCodeBtn.setEnabled(true);
    }

    @Override
    public void registerSuccessed() {
            ToastUtils.showShort("绑定成功");
            // Leaves the screen after a successful bind, as if back had been pressed.
            onBackPressed();
    }
}
