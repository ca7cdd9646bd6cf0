package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * Verbose log under one global tag.
 */
public final class JLog {

    private static String sTag = "JLog";

    private JLog() {
    }

    public static void v(String msg) {
        Log.v(sTag, String.valueOf(msg));
    }

    public static class Builder {

        public Builder() {
        }

        /** Applies at once; there is no build step. */
        public Builder setGlobalTag(String tag) {
            if (!StringUtils.isEmpty(tag)) {
                sTag = tag;
            }
            return this;
        }
    }
}
