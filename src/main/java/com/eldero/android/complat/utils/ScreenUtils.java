/*
 * Gives the display width in pixels from the Application's resources, as of the current
 * configuration.
 */
package com.eldero.android.complat.utils;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Width in pixels. */
    public static int getScreenWidth() {
        return UtilsInit.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
