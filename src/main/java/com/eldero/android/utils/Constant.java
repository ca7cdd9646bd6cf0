package com.eldero.android.utils;

/**
 * JSSDK settings read by the Cordova plugins; ElderoJSSDK.initJSSDK fills UUID and the ticket URL.
 */
public class Constant {

    /** Turns the native user plugin on; when false every LoginPlugin action only toasts. */
    public static boolean GOT_USER_PLUGIN = true;

    public static String UUID = "";

    public static String JSSDK_GET_TICKET = "";
}
