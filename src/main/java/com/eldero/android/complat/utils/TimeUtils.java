package com.eldero.android.complat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of epoch milliseconds in local time.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** List and comment times: yyyy-MM-dd HH:mm. */
    public static String formatDate1(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** A date: yyyy-MM-dd. */
    public static String formatDate2(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** The registration form's date value: yyyyMMdd. */
    public static String formatDateregis(long millis) {
        return format("yyyyMMdd", millis);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
