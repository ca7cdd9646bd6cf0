/*
 * Checks by package name whether an app is installed. It answers false for an empty name or when
 * the package manager does not know the package.
 */
package com.eldero.android.complat.utils;

import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isInstallApp(String packageName) {
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            UtilsInit.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
