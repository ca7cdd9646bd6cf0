/*
 * Sends registration and SMS code requests through UserModel and reports each outcome to the
 * register view. requestUserRegister maps the server's numeric codes to fixed messages.
 * requestOrgRegister reuses it with user type "1". requestUserRegisterNew shows the server's own
 * msg instead. sendCode asks the server for an SMS code, and its result only drives the view's
 * success or failure callbacks. Each request ends at activity DESTROY, and each view call first
 * checks that a view is attached.
 */
package com.eldero.android.product.component.user.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.contract.UserRegisterContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

public class UserRegisterPresenter extends BasePresenter<UserRegisterContract.View, ActivityEvent> implements UserRegisterContract.Presenter {
    /**
     * Builds every request this presenter sends.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    public void requestUserRegister(String usertype, String number, String name, String cardid, String email, String password, String tel, String address, String company, String code, String smsCode) {
        // Arguments follow UserModel's order (number, password, name, email, tel, cardid, ...),
        // not this method's, so reordering either signature changes what the server receives.
        mUserModel.requestUserRegister(usertype, number, password, name, email, tel, cardid, address, company, code, smsCode).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "success" counts as failure, and a missing code falls back to "",
                    // which keeps the default message.
                    boolean success = object.optBoolean("success", false);
                    String resultCode = object.optString("code", "");
                    String msg = "注册失败";
                    // Uses the same code table as login, plus "201". For example, "201" yields the
                    // ID card already registered text, while an unlisted code shows "注册失败".
                    switch (resultCode) {
                        case "10013":
                            msg = "用户类型不合法";
                            break;
                        case "10014":
                            msg = "用户名已存在或者为空";
                            break;
                        case "10015":
                            msg = "电话号码为空或者已注册";
                            break;
                        case "10016":
                            msg = "密码为空或者密码不正确";
                            break;
                        case "10017":
                            msg = "电子邮箱为空";
                            break;
                        case "10018":
                            msg = "统一社会信用代码、者企业工商号为空或者已注册";
                            break;
                        case "10019":
                            msg = "用户名或密码错误";
                            break;
                        case "10020":
                            msg = "用户id不合法";
                            break;
                        case "10021":
                            msg = "姓名为空";
                            break;
                        case "10022":
                            msg = "身份证为空";
                            break;
                        case "10023":
                            msg = "电话号码为空";
                            break;
                        case "10024":
                            msg = "密码为空";
                            break;
                        case "10025":
                            msg = "企业类型为空或错误";
                            break;
                        case "10035":
                            msg = "授权码不正确";
                            break;
                        case "201":
                            msg = "该身份证号已注册";
                            break;
                    }
                    if (success) {
                        if (getView() != null) {
                            getView().registerSuccessed();
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

    @Override
    public void sendCode(String tel) {
        // The server makes the code, sends it and checks it on register.
        mUserModel.requestMsg(tel).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This response uses a capitalised "Code" key with the value "OK". A missing
                    // key throws and reaches the catch, which reports the same failure text.
                    if (jsonObject.getString("Code").equals("OK")) {
                        if (getView() != null) {
                            getView().sendCodeSuccess();
                        }
                    } else {
                        if (getView() != null) {
                            getView().sendCodeFailed("获取短信验证码失败");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().sendCodeFailed("获取短信验证码失败");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().sendCodeFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void requestOrgRegister(String account, String password, String phone, String qyType, String qyName, String creditCode, String name, String idNumber, String grinfoId, String address, String smsCode) {
        // Forwards with type "1" and an empty email. account becomes number, idNumber becomes
        // cardid, phone becomes tel, qyName becomes company and creditCode becomes code, so the
        // company's credit code fills the code slot of the generic request.
        requestUserRegister("1", account, name, idNumber, "", password, phone, address, qyName, creditCode, smsCode);
    }

    @Override
    public void requestUserRegisterNew(String realName, String idNumber, String phone, String password, String code) {
        // UserModel takes password before phone, unlike this method's parameter order.
        mUserModel.requestPersonalRegister(realName,idNumber,password,phone,code).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    // Unlike requestUserRegister, failures show the server's "msg" text directly,
                    // which is empty when the field is missing.
                    boolean success = data.optBoolean("success", false);
                    String msg = data.optString("msg");
                        if (success) {
                            if (getView() != null) {
                                getView().registerSuccessed();
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(msg);
                            }
                        }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

}
