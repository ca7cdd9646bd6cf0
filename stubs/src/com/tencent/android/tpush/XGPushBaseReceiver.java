// Plain stand-in for the XG push service (com.tencent.android.tpush): hands each broadcast to the callback its extras name.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Extras: "type" is one of click, show, message, register, unregister, settag, deletetag;
 * "errorCode" (int, default 0); "tagName"; for click "actionType" (long, 0 = clicked) and
 * "customContent" (the JSON the sender attached).
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    static final String TYPE = "type";
    static final String ERROR_CODE = "errorCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(TYPE);
        int code = intent.getIntExtra(ERROR_CODE, 0);
        String tag = intent.getStringExtra("tagName");
        if (type == null) {
            return;
        }
        switch (type) {
            case "click":
                String content = intent.getStringExtra("customContent");
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra("actionType", 0L), content == null ? "" : content));
                break;
            case "show":
                // The showed, message and register results built here carry no data, unlike XG's
                // own result objects, which hold the notification or message content such as its
                // title.
                onNotifactionShowedResult(context, new XGPushShowedResult());
                break;
            case "message":
                onTextMessage(context, new XGPushTextMessage());
                break;
            case "register":
                onRegisterResult(context, code, new XGPushRegisterResult());
                break;
            case "unregister":
                onUnregisterResult(context, code);
                break;
            case "settag":
                onSetTagResult(context, code, tag);
                break;
            case "deletetag":
                onDeleteTagResult(context, code, tag);
                break;
            default:
                break;
        }
    }

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);
}
