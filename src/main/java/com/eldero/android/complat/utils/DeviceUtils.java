package com.eldero.android.complat.utils;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The device model without spaces, e.g. "Pixel5"; "" if unknown. */
    public static String getModel() {
        String model = Build.MODEL;
        return model == null ? "" : model.trim().replaceAll("\\s+", "");
    }
}
