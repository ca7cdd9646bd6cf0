/*
 * Runs a personal registration form: it binds the form's views, checks the entered name, ID
 * number, phone, SMS code and passwords, and passes valid input to the presenter, which answers
 * through the contract's view callbacks. The send-code button disables itself before calling
 * presenter.sendCode. sendCodeSuccess then runs a 60-step countdown that turns the button back on
 * when it completes, while sendCodeFailed turns it back on at once. Registration goes ahead only
 * when checkInputNew passes and the agreement toggle field type equals 1. The two certificate-date
 * fields take no keyboard input and open a year-month-day picker; each choice is stored in one
 * format in a field and shown in another format in the view.
 */
package com.eldero.android.product.component.user.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.roundwidget.JmRoundButton;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.contract.UserRegisterContract;
import com.eldero.android.product.component.user.presenter.UserRegisterPresenter;
import com.eldero.android.product.utils.RxCountDown;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;

/**
 * The presenter is created in setPresenter and reached through the inherited presenter field, and
 * results come back through the UserRegisterContract.View methods below.
 */
public class UserRegisterActivity extends BaseActivity< UserRegisterPresenter > implements UserRegisterContract.View {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.register_account_et)
    JmEditText accountEt;
    @BindView(R.id.register_name_et)
    JmEditText nameEt;
    @BindView(R.id.register_id_number_et)
    JmEditText idnumberEt;
    @BindView(R.id.register_id_number_starttime_et)
    JmEditText idnumberstartEt;
    @BindView(R.id.register_id_number_endtime_et)
    JmEditText idnumberendEt;
    @BindView(R.id.register_sfswry_rg)
    RadioGroup sfswryRg;
    @BindView(R.id.register_address_et)
    JmEditText addressEt;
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
    @BindView(R.id.register_email_et)
    JmEditText emailEt;
    @BindView(R.id.register_btn)
    JmRoundButton registerBtn;
    @BindView(R.id.tv_xy2)
    TextView tv_xy2;
    @BindView(R.id.im_yuan)
    ImageView im_yuan;

    /**
     * A new picker is built on every focus gain, so each field holds only the most recent
     * instance.
     */
    private TimePickerView pvTime1, pvTime2;

    /**
     * Set to "1" when the yes button is checked and to "0" when the no button is; it starts as "0"
     * before any change.
     */
    private String sfswry = "0";
    /**
     * Filled by the start-date picker with TimeUtils.formatDateregis output, and empty until a
     * date is chosen.
     */
    private String cardstarttime = "";
    /**
     * Filled by the end-date picker in the same formatDateregis format, and empty until a date is
     * chosen.
     */
    private String cardendtime = "";
    // 1 once the user agreement has been ticked
    private int type = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.user_register_activity;
    }

    /**
     * Wires every listener once; the handlers read the bound view fields and the presenter field
     * when they fire, not at setup.
     */
    @Override
    protected void initView() {
        mTopToolBar.setTitle("个人注册");
        // The agreement icon starts in its empty state to match type = 0, so the icon and the
        // field agree from the first tap.
        im_yuan.setBackgroundResource(R.mipmap.corner_kong);
        mTopToolBar.setOnLeftClickListener(this :: onBackPressed);
        sendCodeBtn.setOnClickListener(v -> {
            // A tap that DoubleClickUtils counts as a repeat is ignored, so one quick double press
            // cannot send two SMS requests.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            String phone = phoneEt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (!StringUtils.isMobileSimple(phone)) {
                ToastUtils.showShort("输入手机号格式不正确");
                return;
            }
            // Disabling before the request stops repeat presses while it is in flight;
            // sendCodeSuccess keeps it off through the countdown and sendCodeFailed turns it back
            // on.
            sendCodeBtn.setEnabled(false);
            presenter.sendCode(phone);
        });
        tv_xy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the agreement page in WebviewActivity with a page title and two "0"
                // arguments passed through unchanged.
                WebviewActivity.intentActivity(UserRegisterActivity.this, "http://portal.example/agreement/index.html", "用户协议", "0", "0");
            }
        });
        im_yuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between two states: from 0 a tap sets 1 and the ticked icon, and a second
                // tap returns to 0 and the empty icon.
                if (type == 0) {
                    type = 1;
                    im_yuan.setBackgroundResource(R.mipmap.corner_shi);
                } else {
                    type = 0;
                    im_yuan.setBackgroundResource(R.mipmap.corner_kong);
                }
            }
        });
        registerBtn.setOnClickListener(v -> {
            // Same repeat-tap guard as the send-code button, so one double press cannot submit
            // twice.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            String username = accountEt.getText().toString();
            String realName = nameEt.getText().toString();
            String idNumber = idnumberEt.getText().toString();
            String address = addressEt.getText().toString();
            String phone = phoneEt.getText().toString();
            String code = codeEt.getText().toString();
            String password = passwordEt.getText().toString();
            String confirmPwd = confirmEt.getText().toString();
            String email = emailEt.getText().toString();
            // Field checks run before the agreement check, so a field error is reported first even
            // when the agreement is unticked.
            if (checkInputNew(realName, idNumber, phone, code, password, confirmPwd)) {
                if (type != 1) {
                    ToastUtils.showShort("请阅读相关协议");
                } else {
                    // Sends real name, ID number, phone, password and SMS code in that order; the
                    // confirm password is used only for the match check.
                    presenter.requestUserRegisterNew(realName, idNumber,  phone,
                            password, code);
                }
            }
        });

        // Only the two known button ids change sfswry; any other id, such as the -1 RadioGroup
        // reports when cleared, leaves the last value in place.
        sfswryRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.yes_rb) {
                JLog.v("=yes=");
                sfswry = "1";
            } else if (checkedId == R.id.no_rb) {
                JLog.v("=no=");
                sfswry = "0";
            }
        });
        idnumberstartEt.getInputType();
        // TYPE_NULL keeps the soft keyboard from editing the date fields, so their text comes only
        // from the pickers.
        idnumberstartEt.setInputType(InputType.TYPE_NULL);
        idnumberendEt.setInputType(InputType.TYPE_NULL);
        // Opens the start-date picker when the field gains focus; the click listener further down
        // covers clicks while the field does not hold focus.
        idnumberstartEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus is ignored; only gaining focus opens a picker.
                if (!hasFocus) return;
                // The boolean array turns on the year, month and day columns and hides hour,
                // minute and second, so only a calendar date can be chosen.
                pvTime1 = new TimePickerView.Builder(UserRegisterActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // One timestamp yields two formats: the formatDateregis value is kept in
                        // cardstarttime, and the formatDate2 value is what the user sees in the
                        // field.
                        cardstarttime = TimeUtils.formatDateregis(TimeUtils.dateToLong(date));
                        String card_starttime = TimeUtils.formatDate2(TimeUtils.dateToLong(date));
                        idnumberstartEt.setText(card_starttime);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(16)
                        .setTitleSize(18)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTextColorCenter(Color.BLACK)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                        .setCancelColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                        .isCenterLabel(false)
                        .build();
                // Preselects the current date before showing, so each opening starts from today
                // rather than the last choice.
                pvTime1.setDate(Calendar.getInstance());
                pvTime1.show();
            }
        });
        // Mirror of the start-date focus listener, writing to the end-date field and cardendtime
        // instead.
        idnumberendEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) return;
                pvTime2 = new TimePickerView.Builder(UserRegisterActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same two-format split as the start date, with the stored value kept in
                        // cardendtime.
                        cardendtime = TimeUtils.formatDateregis(TimeUtils.dateToLong(date));
                        String card_endtime = TimeUtils.formatDate2(TimeUtils.dateToLong(date));
                        idnumberendEt.setText(card_endtime);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(16)
                        .setTitleSize(18)
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTextColorCenter(Color.BLACK)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                        .setCancelColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                        .isCenterLabel(false)
                        .build();
                // Preselects the current date, as the start picker does.
                pvTime2.setDate(Calendar.getInstance());
                pvTime2.show();
            }
        });
        idnumberstartEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a picker only when the field lacks focus; when it has focus, the focus
                // listener has already handled it.
                if (!view.hasFocus()) {
                    // This local shadows the field pvTime1, so the picker is not kept in the
                    // field; its settings match the focus listener's picker.
                    TimePickerView pvTime1 = new TimePickerView.Builder(UserRegisterActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            cardstarttime = TimeUtils.formatDateregis(TimeUtils.dateToLong(date));
                            String card_starttime = TimeUtils.formatDate2(TimeUtils.dateToLong(date));
                            idnumberstartEt.setText(card_starttime);
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setContentSize(16)
                            .setTitleSize(18)
                            .setOutSideCancelable(true)
                            .isCyclic(true)
                            .setTextColorCenter(Color.BLACK)
                            .setTitleColor(Color.BLACK)
                            .setSubmitColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                            .setCancelColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                            .isCenterLabel(false)
                            .build();
                    pvTime1.setDate(Calendar.getInstance());
                    pvTime1.show();
                }
            }
        });

        idnumberendEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!view.hasFocus()) {
                    // This local picker fills cardendtime and the end-date field, with the same
                    // settings as pvTime2.
                    TimePickerView pvTime1 = new TimePickerView.Builder(UserRegisterActivity.this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            cardendtime = TimeUtils.formatDateregis(TimeUtils.dateToLong(date));
                            String card_endtime = TimeUtils.formatDate2(TimeUtils.dateToLong(date));
                            idnumberendEt.setText(card_endtime);
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确定")
                            .setContentSize(16)
                            .setTitleSize(18)
                            .setOutSideCancelable(true)
                            .isCyclic(true)
                            .setTextColorCenter(Color.BLACK)
                            .setTitleColor(Color.BLACK)
                            .setSubmitColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                            .setCancelColor(ContextCompat.getColor(UserRegisterActivity.this, R.color.black))
                            .isCenterLabel(false)
                            .build();
                    pvTime1.setDate(Calendar.getInstance());
                    pvTime1.show();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {
        // Sets the inherited presenter field that the send-code and register handlers call.
        presenter = new UserRegisterPresenter();
    }

    @Override
    public void toastMessage(String message) {
        // Empty messages are dropped, so the presenter can pass an empty string without showing a
        // blank toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void sendCodeSuccess() {
        ToastUtils.showShort("发送成功，请注意查收");
        // Keeps the button disabled for the whole countdown, whatever its state was when the call
        // arrived.
        sendCodeBtn.setEnabled(false);
        // The label starts at 60 through doOnSubscribe, before the first tick, and onNext then
        // shows each value that RxCountDown emits.
        int maxTime = 60;
        // bindUntilEvent(ActivityEvent.DESTROY) ends the stream when the activity is destroyed,
        // tying the countdown to the screen's lifetime.
        RxCountDown.countDown(maxTime)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(d -> sendCodeBtn.setText(String.format(getString(R.string.user_code_countdown), maxTime)))
                .subscribe(new Observer< Integer >() {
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
                        // When the countdown finishes, this restores the send label and turns
                        // sending back on.
                        sendCodeBtn.setText(R.string.user_code_send);
                        sendCodeBtn.setEnabled(true);
                    }
                });
    }

    @Override
    public void sendCodeFailed(String message) {
        // A failed send turns the button back on at once, with no countdown.
        toastMessage(message);
        sendCodeBtn.setEnabled(true);
    }

    @Override
    public void registerSuccessed() {
        ToastUtils.showShort("注册成功");
        // After a successful registration, leaves the screen by the same back path the toolbar
        // uses.
        onBackPressed();
    }

    //验证
    private boolean checkInput(String username, String realName, String idNumber, String phone, String code, String password, String confirmPassword, String mail, String idStartTime, String idEndTime) {
        // Checks run in order and stop at the first failure with one toast; for example, a
        // 5-character username fails the length check before the real name is looked at.
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showShort("请输入用户名");
            return false;
        }
        // Only a length under 6 fails here; for example, "abc12" (5 characters) is rejected and
        // "abc123" passes.
        if (username.length() < 6) {
            ToastUtils.showShort("请输入6-18个字符的用户名");
            return false;
        }
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        // The format check runs only after the emptiness check, so an empty ID number gets the
        // "enter" message rather than the format one.
        if (!StringUtils.isIDCard(idNumber)) {
            ToastUtils.showShort("输入身份证号码格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(idStartTime)) {
            ToastUtils.showShort("请输入身份证有效起始时间");
            return false;
        }
        if (StringUtils.isEmpty(idEndTime)) {
            ToastUtils.showShort("请输入身份证有效截止时间");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (password.length() < 6) {
            ToastUtils.showShort("密码长度为6-18位");
            return false;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        }

        if (!confirmPassword.equals(password)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }

        // Email is optional: an empty value passes, and only a non-empty value must satisfy
        // isEmail.
        if (!StringUtils.isEmpty(mail) && !StringUtils.isEmail(mail)) {
            ToastUtils.showShort("输入邮箱格式不正确");
            return false;
        }

        return true;
    }


    //验证
    private boolean checkInputNew(String realName, String idNumber, String phone, String code, String password, String confirmPassword) {
        // Same ordered, stop-at-first-failure checks as checkInput, without username, certificate
        // dates and email; for example, with matching passwords, "abc12" fails at the length
        // check.
        if (StringUtils.isEmpty(realName)) {
            ToastUtils.showShort("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        if (!StringUtils.isIDCard(idNumber)) {
            ToastUtils.showShort("输入身份证号码格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!StringUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("输入手机号格式不正确");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入短信验证码");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        // A 6-character password passes and a 5-character one fails.
        if (password.length() < 6) {
            ToastUtils.showShort("密码长度为6-18位");
            return false;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请输入确认密码");
            return false;
        }

        // equals compares case by case, so "Abc123" and "abc123" count as different and fail.
        if (!confirmPassword.equals(password)) {
            ToastUtils.showShort("两次输入的密码不一致");
            return false;
        }

        return true;
    }
}
