/*
 * Reads the device IMEI through TelephonyManager from the Application held by UtilsInit, turning
 * runtime failures into an empty string.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** The IMEI, or "" when it cannot be read (no permission, no telephony). */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getPhoneIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) UtilsInit.getApp()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
