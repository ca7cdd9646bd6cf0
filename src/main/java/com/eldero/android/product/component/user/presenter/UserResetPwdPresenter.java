/*
 * Handles the password-reset screen's three network actions: resetting by mobile and SMS code,
 * sending that code, and resetting by real name and ID card. Each action calls UserModel and turns
 * the JSON reply into a call on the view. Every request is bound to the screen lifecycle through
 * ActivityEvent.DESTROY, and every callback checks getView() for null before touching the view.
 * Success goes to resetSuccessed or sendCodeSuccess, while business failures and transport
 * failures both appear as a message on the view.
 */
package com.eldero.android.product.component.user.presenter;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.contract.UserResetPwdContract;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

public class UserResetPwdPresenter extends BasePresenter<UserResetPwdContract.View, ActivityEvent>
implements UserResetPwdContract.Presenter{

    /**
     * Created once in the constructor and shared by all three requests as the source of their
     * request builders.
     */
    private UserModel mUserModel;

    public UserResetPwdPresenter() {
        mUserModel = new UserModel();
    }

    @Override
    public void requestResetPwd(String mobile, String code, String passWord) {
        // Resets by mobile and code; a reply with success true calls resetSuccessed, any other
        // reply shows a message picked from the reply's code field.
        mUserModel.requestResetPwd(mobile, code, passWord).execute( getLifecycle(),
                ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    String msg;
                    // A body that is not valid JSON throws here, and the catch below only prints
                    // the trace, so the view receives no call in that case.
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing success field counts as failure, and a missing code becomes an
                    // empty string, which falls through to the default message.
                    boolean success = jsonObject.optBoolean("success", false);
                    String errorCode = jsonObject.optString("code", "");
                    // The message is chosen before success is checked but is only shown on
                    // failure; any code not listed, for example an empty one, gives the generic
                    // failure text.
                    switch (errorCode){
                        case "10013"://用户类型不合法
                            msg = "用户类型不合法";
                            break;
                        case "10014"://用户名为空或者用户名已存在
                            msg = "用户名已存在或者为空";
                            break;
                        case "10015"://电话号码为空或者已注册
                            msg = "电话号码为空或者已注册";
                            break;
                        case "10016"://密码为空或者密码不正确
                            msg = "密码为空或者密码不正确";
                            break;
                        case "10017":
                            msg = "电子邮箱为空";
                            break;
                        case "10018"://统一社会信用代码、者企业工商号为空或者已注册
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
                        default:
                            msg = "修改失败";
                            break;
                    }
                    if(success){
                        if (getView() != null) {
                            getView().resetSuccessed();
                        }
                    }else{
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }

    @Override
    public void sendCode(String mobile) {
        // Requests an SMS code for mobile; success requires the reply's result field to read as
        // the string true.
        mUserModel.requestSendCode(mobile).execute( getLifecycle(),
                ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Defaults to the string false, so an absent field fails; optString also turns
                    // a JSON boolean true into "true", so both {"result":"true"} and
                    // {"result":true} succeed, while {} fails.
                    String result = jsonObject.optString("result", "false");
                    if("true".equals(result)){
                        if (getView() != null) {
                            getView().sendCodeSuccess();
                        }
                    }else{
                        if (getView() != null) {
                            getView().sendCodeFailed("获取短信验证码失败");
                        }
                    }
                } catch (Exception e) {
                    // Unlike the two reset paths, a parse error here still reports failure to the
                    // view with the same fixed text as an explicit failure.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().sendCodeFailed("获取短信验证码失败");
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().sendCodeFailed(message);
                }
            }
        });
    }

    @Override
    public void requestResetPwdNew(String realName, String idCard, String password, String code) {
        // Identity-based reset: on failure the text comes straight from the reply's msg field
        // instead of being chosen by code as in requestResetPwd.
        mUserModel.requestResetPwdNew(realName, idCard, password, code).execute( getLifecycle(),
                ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.optBoolean("success", false);
                    // optString without a fallback gives an empty string when msg is absent, so
                    // such a failed reply shows an empty message.
                    String errorMsg = jsonObject.optString("msg");
                    if(success){
                        if (getView() != null) {
                            getView().resetSuccessed();
                        }
                    }else{
                        if (getView() != null) {
                            getView().toastMessage(errorMsg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }
}
