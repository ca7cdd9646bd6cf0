/*
 * Shows short toasts through one shared Toast reference that is only read or written on the main
 * thread: calls from other threads are posted to a main-looper Handler, and each new toast cancels
 * the previous one.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One toast at a time, shown on the main thread; empty text is ignored.
 */
public final class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            // Cancelling first keeps a rapid series of messages from queueing one after another.
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = Toast.makeText(UtilsInit.getApp(), text, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    public static void showShort(@StringRes int resId) {
        // Resolved text goes through the same empty-text check.
        showShort(UtilsInit.getApp().getText(resId));
    }

    public static void cancel() {
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs synchronously, so the toast exists when the call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
