package com.eldero.android.complat.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache directory for a type (e.g. Environment.DIRECTORY_PICTURES): external cache if
 * available, else internal. Both methods name the same directory.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static File getCacheDirectory(String type) {
        Context context = UtilsInit.getApp();
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = StringUtils.isEmpty(type) ? root : new File(root, type);
        dir.mkdirs();
        return dir;
    }

    /** "" when no cache directory is available. */
    public static String getCachePath(String type) {
        File dir = getCacheDirectory(type);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
