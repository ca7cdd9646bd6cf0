// Plain stand-in for the XG push service (com.tencent.android.tpush): registration answers from this device, with no server.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    /** The one action XGPushBaseReceiver's subclass must be registered for in the manifest. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    /** Answers onSuccess on the main thread with this device's token, made once and kept. */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        String t = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(t, 0));
        }
    }

    /** Delivers onUnregisterResult(context, 0) to the app's receiver. */
    public static void unregisterPush(Context context) {
        context.sendBroadcast(new Intent(ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.TYPE, "unregister")
                .putExtra(XGPushBaseReceiver.ERROR_CODE, 0));
    }
}
