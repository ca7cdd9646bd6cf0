package com.eldero.android.jssdklib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.eldero.android.utils.Constant;

import java.util.UUID;

public class ElderoJSSDK {

    /**
     * Sets the device id and the ticket URL under baseUrl (which ends with "/").
     */
    @SuppressLint("HardwareIds")
    public static void initJSSDK(Context context, String baseUrl) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Constant.UUID = id != null && !id.isEmpty() ? id : UUID.randomUUID().toString();
        Constant.JSSDK_GET_TICKET = baseUrl + "interfaces/getTicket.do";
    }
}
