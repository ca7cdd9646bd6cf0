/*
 * Presenter for logging in with a phone number and a code, which hands the network calls to
 * UserModel. Each request is tied to the activity lifecycle until DESTROY. Every callback checks
 * getView() for null before touching the view, because the screen may be gone when a reply
 * arrives. Replies are JSON objects with a boolean success field. On a successful login the data
 * object is forwarded, parsed into UserInfoBean and saved before the view is told.
 */
package com.eldero.android.product.component.user.presenter;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.contract.MsgLoginContract;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

public class MsgLoginPresenter extends BasePresenter<MsgLoginContract.View, ActivityEvent>
    implements MsgLoginContract.Presenter {

    /**
     * One UserModel per presenter; both requests and saveUserInfo go through it.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    public void requestMsg(String accountNumber) {
        mUserModel.requestMsgForPhoneLogin(accountNumber).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply with success true reports codeSent, and any other reply has its msg
                // field toasted. A reply that is not valid JSON only prints a stack trace, and the
                // view hears nothing.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.optString("msg");
                    if (jsonObject.optBoolean("success")) {
                        if (getView() != null) {
                            getView().codeSent("");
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
                // Transport failures show a fixed failure toast instead of errorMsg.
                if (getView() != null) {
                    getView().toastMessage("发送失败");
                }
            }
        });
    }

    @Override
    public void requestLogin(String accountNumber, String code) {
        mUserModel.requestPhoneLogin(accountNumber, code).execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Steps on success run in this order: forward data to ElderoJSSDKUtil, map it
                    // to UserInfoBean, set usertype to "0" and IS_ALI_LOGIN to false, save through
                    // UserModel, then notify the view.
                    if (jsonObject.optBoolean("success")) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                        ElderoJSSDKUtil.TransmittingUserInfo(jsonObject1.toString(),2);
                        UserInfoBean info = gson.fromJson(jsonObject1.toString(), UserInfoBean.class);
                        info.setUsertype("0");
                        SPUtils.init().put("IS_ALI_LOGIN", false);
                        mUserModel.saveUserInfo(info);
                        if (getView() != null) {
                            getView().loginSuccess(true);
                        }
                    } else {
                        // A reply without success true reports loginSuccess(false), and its msg is
                        // not shown.
                        if (getView() != null) {
                            getView().loginSuccess(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Unlike requestMsg, this failure path passes errorMsg on to the view.
                if (getView() != null) {
                    getView().toastMessage(errorMsg);
                }
            }
        });
    }

}
