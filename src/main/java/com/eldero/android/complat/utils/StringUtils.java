/*
 * Tests strings for emptiness and matches them against fixed email, ID number and mobile patterns;
 * each validator rejects null or empty input before its pattern runs, and containsEmoji scans by
 * code point.
 */
package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

/**
 * Emptiness and form validation.
 */
public final class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    /**
     * Only digit ranges are checked: the 18-character form needs a year starting 18, 19 or 20 and
     * may end in X or x; neither form checks that the date exists.
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$"
                    + "|^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    /**
     * "13800000000" matches; ten digits or a leading 2 do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private StringUtils() {
    }

    /** Null or length 0. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmail(CharSequence s) {
        return !isEmpty(s) && EMAIL.matcher(s).matches();
    }

    /** A mainland ID card number, 18 or 15 digits. */
    public static boolean isIDCard(CharSequence s) {
        return !isEmpty(s) && ID_CARD.matcher(s).matches();
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence s) {
        return !isEmpty(s) && MOBILE.matcher(s).matches();
    }

    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        // Stepping by code point keeps surrogate pairs together, so characters above U+FFFF are
        // tested as one value and the index advances by 2.
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            // The variation selector U+FE0F and the zero-width joiner U+200D count as emoji on
            // their own.
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
