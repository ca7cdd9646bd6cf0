/*
 * Reports whether the active network is connected, using the Application registered in UtilsInit,
 * which must be set before this is called.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) UtilsInit.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // With no active network the info is null, giving false.
        return info != null && info.isConnected();
    }
}
