package com.eldero.android.utils;

import com.eldero.android.complat.utils.SPUtils;

/**
 * Hands the native login to the JSSDK through the "user_info" preferences that LoginPlugin reads.
 */
public class ElderoJSSDKUtil {

    /**
     * Stores the logged-in user's JSON as "userinfo" and the ticket mode as "type" (1 asks the
     * server for a ticket, any other value returns the user info directly).
     */
    public static void TransmittingUserInfo(String userJson, int type) {
        SPUtils sp = SPUtils.init("user_info");
        sp.putString("userinfo", userJson);
        sp.put("type", type);
    }

    public static void LoginOut() {
        SPUtils sp = SPUtils.init("user_info");
        sp.remove("userinfo");
        sp.remove("type");
    }
}
