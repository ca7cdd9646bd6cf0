/*
 * Converts density-independent pixels to whole pixels using the application's display density.
 */
package com.eldero.android.complat.utils;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        float density = UtilsInit.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }
}
