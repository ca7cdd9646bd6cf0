package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * True when the previous call was within the interval; every call records its time.
 */
public final class DoubleClickUtils {

    private static final long DEFAULT_INTERVAL = 800;
    private static long sLast = Long.MIN_VALUE / 2;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap counts as a first tap.
        boolean doubleClick = now >= sLast && now - sLast < intervalMs;
        sLast = now;
        return doubleClick;
    }
}
