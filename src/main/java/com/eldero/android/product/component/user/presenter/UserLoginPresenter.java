/*
 * Drives the login screen, sending one of two password login requests or an Alipay login, and on
 * success saves the user and notifies the view. For a password login it checks the account and
 * password the view supplies, then sends a request chosen by user type. A successful response is
 * pushed to ElderoJSSDKUtil, parsed into a UserInfoBean, flagged as a non-Ali login in SPUtils and
 * saved through UserModel. requestLoginByAli fetches auth info, runs the blocking authV2 call on a
 * new thread and posts the result to mAuthHandler, which exchanges the auth code for user details
 * and saves them the same way with the flag set to true. Every request is bound to the activity
 * lifecycle and ends at DESTROY.
 */
package com.eldero.android.product.component.user.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.appproject.ali.AliUserInfoBean;
import com.eldero.android.product.appproject.ali.AuthResult;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.contract.UserLoginContract;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginPresenter extends BasePresenter<UserLoginContract.View, ActivityEvent> implements UserLoginContract.Presenter {
    /**
     * Holds the request builders and user storage that every method in this presenter goes
     * through.
     */
    private UserModel mUserModel = new UserModel();


    @Override
    public void requestLogin(String usertype) {
        // Without a view there is no account or password to read, so the request is never sent.
        if (getView() == null) {
            return;
        }
        final String account = getView().getAccount();
        final String password = getView().getPassword();
        if (StringUtils.isEmpty(account)) {
            getView().toastMessage("请输入用户名/手机号/身份证");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            getView().toastMessage("请输入密码");
            return;
        }
        // Only "0" selects the personal login endpoint; any other value, for example "1", goes to
        // requestLogin with the type passed along. A null usertype throws here.
        if (usertype.equals("0")) {
            mUserModel.requestPersonalLogin(account, password).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    try {
                        JSONObject object = new JSONObject(response);
                        // optBoolean yields false when "success" is missing, so such a body takes
                        // the failure branch and shows msg.
                        boolean success = object.optBoolean("success");
                        String msg = object.optString("msg");
                        if (success) {
                            JSONObject data = object.optJSONObject("data");
                            // The raw data JSON goes to the JS bridge before it is turned into a
                            // bean, so the bridge sees the server fields as they arrived.
                            ElderoJSSDKUtil.TransmittingUserInfo(data.toString(), 2);
                            UserInfoBean userInfoBean = gson.fromJson(data.toString(), UserInfoBean.class);
                            // The caller's usertype overrides whatever the parsed data held, so
                            // the saved user keeps the type used to log in.
                            userInfoBean.setUsertype(usertype);
                            // Marks this session as a password login; the Alipay path writes true
                            // under the same key.
                            SPUtils.init().put("IS_ALI_LOGIN",false);
                            mUserModel.saveUserInfo(userInfoBean);
                            // The response can arrive after the view detaches, so each view call
                            // is guarded.
                            if (getView() != null) {
                                getView().loginSuccess();
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(msg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getView() != null) {
                            getView().toastMessage("登录失败");
                        }
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    if (getView() != null) {
                        getView().toastMessage(errorMsg);
                    }
                }
            });
        } else {
            mUserModel.requestLogin(usertype,account, password).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    Gson gson = new Gson();
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean success = object.optBoolean("success");
                        // Defaulting to "" means a missing code matches no case and msg keeps its
                        // default.
                        String code = object.optString("code", "");
                        String msg="登录失败";
                        // The message is picked before success is checked, but it is shown only on
                        // failure. For example, code "10019" yields the wrong username or password
                        // text, and an unlisted code such as "500" keeps "登录失败".
                        switch (code) {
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
                        }
                        if (success) {
                            JSONObject data = object.optJSONObject("data");
                            ElderoJSSDKUtil.TransmittingUserInfo(data.toString(), 2);
                            UserInfoBean userInfoBean = gson.fromJson(data.toString(), UserInfoBean.class);
                            userInfoBean.setUsertype(usertype);
                            SPUtils.init().put("IS_ALI_LOGIN",false);
                            mUserModel.saveUserInfo(userInfoBean);
                            if (getView() != null) {
                                getView().loginSuccess();
                            }
                        } else {
                            if (getView() != null) {
                                getView().toastMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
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

    /**
     * Looks up a sign number by card id and caches the outcome in SPUtils under "SIGN_NO"; the
     * caller reads it from there rather than from a return value.
     */
    public void requestUserSignNo(String cardId) {
        mUserModel.requestSelectUserSignNo(cardId).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws when "code" is absent, which lands in the catch and leaves
                    // "SIGN_NO" unchanged.
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        // The "data" field holds JSON as text; every single quote is removed
                        // before it is parsed again as an object that carries "signno".
                        String signno = jsonObject.getString("data").replaceAll("'", "");
                        JSONObject signObject = new JSONObject(signno);
                        String signNo = signObject.getString("signno");
                        SPUtils.init().putString("SIGN_NO", signNo);
                    }else if (code.equals("404")){
                        // A "404" code is stored as the literal value "404", so readers can tell a
                        // missing sign number apart from no lookup. Any other code leaves the
                        // stored value untouched.
                        SPUtils.init().putString("SIGN_NO", "404");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so a prior "SIGN_NO" value stays in place.
            @Override
            public void onFail(int errorCode, String errorMsg) {

            }

        });
    }

    /**
     * Created without a Looper, this Handler uses the looper of the thread that builds the
     * presenter. Messages sent from the auth thread are therefore handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mAuthHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 is the value requestLoginByAli sets when it posts the authV2 result.
            switch (msg.what) {
                case 0:
                    // 支付宝授权回调接收
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    //  判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 用授权码获取支付宝用户信息并登录
                        mUserModel.requestGetUserInfo(authResult.getAuthCode()).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                Gson gson = new Gson();
                                // The whole response body is mapped to AliUserInfoBean; the user
                                // fields sit under getUserdetail().
                                AliUserInfoBean aliUserInfoBean = gson.fromJson(data, AliUserInfoBean.class);
                                try {
                                    // The JSON built here uses the same field names as the
                                    // password login data, so the same UserInfoBean parsing and JS
                                    // bridge call can reuse it.
                                    JSONObject object = new JSONObject();
                                    object.put("username", aliUserInfoBean.getUserdetail().getNickName());
                                    object.put("realname", aliUserInfoBean.getUserdetail().getName());
                                    object.put("idcard", aliUserInfoBean.getUserdetail().getCardId());
                                    object.put("phoneNumber", aliUserInfoBean.getUserdetail().getMobile());
                                    object.put("email", aliUserInfoBean.getUserdetail().getEmail());
                                    object.put("id", aliUserInfoBean.getUserdetail().getUuid());
                                    object.put("sfsmrz", "3");
                                    UserInfoBean userInfoBean = gson.fromJson(object.toString(), UserInfoBean.class);
                                    // Alipay users are saved as personal accounts, matching the
                                    // "0" type of the personal password login.
                                    userInfoBean.setUsertype("0");
                                    SPUtils.init().put("IS_ALI_LOGIN",true);
                                    ElderoJSSDKUtil.TransmittingUserInfo(object.toString(), 2);
                                    mUserModel.saveUserInfo(userInfoBean);
                                    if (getView() != null) {
                                        getView().loginSuccess();
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("登录失败，请重试");
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                ToastUtils.showShort("网络出现问题,请稍后重试");
                            }
                        });
                    } else {
                        // 授权失败
                        ToastUtils.showShort("授权失败");
                    }

                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }

    });

    /**
     * Runs in two stages: the server first supplies the signed auth string, and then the SDK auth
     * runs off the main thread.
     */
    public void requestLoginByAli() {
        mUserModel.requestGetAuthInfo().execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The final copy lets the anonymous Runnable capture the response.
                final String finalData = data;
                Runnable authRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(finalData);
                            // getString turns a boolean true into "true", so either a JSON boolean
                            // or the string passes. Anything else ends silently without starting
                            // auth.
                            if (object.getString("result").equals("true")) {
                                String authInfo = object.getString("data");
                                AuthTask authTask = new AuthTask(getView().getContext());
                                // authV2 blocks until the user finishes or cancels in the SDK,
                                // which is why this runs on its own thread and hands the map to
                                // mAuthHandler.
                                Map<String, String> result = authTask.authV2(authInfo, true);
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = result;
                                mAuthHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                // 在子线程中发起授权，结果通过 mAuthHandler 回到主线程
                Thread authThread = new Thread(authRunnable);
                authThread.start();

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The toast goes through ToastUtils rather than the view, so it shows even when no
                // view is attached.
                ToastUtils.showShort(errorMsg);
            }
        });
    }
}
