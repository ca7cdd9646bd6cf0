/*
 * Handles callbacks from the XG push library's base receiver. A notification click reads the JSON
 * custom content for an id and a url, opens WebviewActivity on that url, and then posts a read
 * receipt for the id with the logged-in user's name and a device identifier. An unregister result
 * is published on RxBus under the "push" key: true for error code 0 and false otherwise. The
 * shown-notification and text-message callbacks only store the context, and only when the
 * "issetting_pushopen" preference is on. The register and tag callbacks do nothing.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * The context from the latest callback that stored it; the click handler sets it first and
     * then starts the activity from it.
     */
    Context mContext;
    /**
     * Holds the latest read of the push-open preference; each read falls back to true when the
     * preference was never saved.
     */
    private Boolean ispushopen;

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult click) {
        mContext = context;
        // action type 0: the notification was clicked
        if (click.getActionType() == 0L) {
            // The custom content must be a JSON object; if it cannot be parsed, the JSONException
            // is caught and neither the page nor the receipt is sent.
            String customContent = click.getCustomContent();
            JLog.v("==" + customContent);
            try {
                JSONObject jsonObject = new JSONObject(customContent);
                // optString with a "" default turns a missing key into an empty string, so a
                // payload without "url" still opens the web view with an empty URL.
                String appId=jsonObject.optString("id","");
                String url=jsonObject.optString("url","");

                Intent newintent = new Intent();
                newintent.putExtra("URL",url);
                newintent.putExtra("TITLE","");
                newintent.putExtra("ISGOBACK","0");
                newintent.putExtra("TOP_TYOE","0");
                newintent.setClass(mContext, WebviewActivity.class);
                // NEW_TASK is needed because the context here belongs to a receiver, not an
                // activity; CLEAR_TOP reuses an existing WebviewActivity in that task.
                newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(newintent);
                // The receipt is sent after the activity is started and is asynchronous, so a
                // failed post does not affect the page already opened.
                requestReceipt(appId);

           } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 消息反馈
     */
    @SuppressLint("HardwareIds")
    public void requestReceipt(String id){
        // The device id is the IMEI when PhoneUtils returns one; an empty result falls back to the
        // platform ANDROID_ID.
        String phone=PhoneUtils.getPhoneIMEI();
        if(StringUtils.isEmpty(phone)){
            phone = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // When no user is logged in, the method returns without sending anything, so receipts are
        // only reported for a known username.
        UserInfoBean bean = new UserModel().getUserInfo();
        if(bean == null){
            return;
        }
        // client_type and state are sent as fixed "1" values, and infoid is the id from the
        // clicked notification (empty if the payload had none).
        HttpUtils.post("https://gov-portal.example/jmportal/interfaces/info/receipt.do")
                .upForms("client_type","1")
                .upForms("uname", bean.getUsername())
                .upForms("state","1")
                .upForms("uuid",phone)
                .upForms("infoid",id)
                .execute(new RequestCallBack<String>() {
                    // Both callbacks are empty, so the server's answer and any failure code are
                    // ignored.
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
        // Defaults to true, so push is treated as enabled until the setting is saved as false.
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen",true);
        if(ispushopen){
            mContext = context;
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen",true);
        if(ispushopen){
            mContext = context;
        }
    }

    @Override
    public void onUnregisterResult(Context context,int errorCode) {
        // A null context returns before logging, so no "push" event is published in that case.
        if (context == null) {
            return;
        }
        JLog.v("===onUnregisterResult===" + errorCode);
        if (errorCode == 0) {
            // Subscribers to "push" get true only for error code 0; every other code publishes
            // false.
            RxBus.getInstace().post("push",true);
        }else {
            RxBus.getInstace().post("push",false);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

}
