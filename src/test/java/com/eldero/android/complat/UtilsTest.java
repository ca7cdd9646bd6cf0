/*
 * Robolectric tests for four utility classes, each asserting exact values. SPUtils is checked for
 * read defaults and for named preference files. EncryptUtils must give an uppercase hex MD5,
 * TimeUtils must apply three date patterns to one instant, and DoubleClickUtils must report
 * whether a call falls inside its time window.
 */
package com.eldero.android.complat;

import android.content.Context;
import android.os.SystemClock;

import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spDefaultsAndNamedFiles() {
        SPUtils sp = SPUtils.init();
        assertEquals("", sp.getString("absent"));
        assertEquals("-1", sp.getString("absent", "-1"));
        assertTrue(sp.getBoolean("absent", true));
        assertEquals(7, sp.getInt("absent", 7));
        // A named file is kept apart from the default one. The write through init("user_info") is
        // not seen by sp, and it is read back directly through the platform SharedPreferences of
        // that name.
        SPUtils.init("user_info").put("type", "1");
        assertEquals("", sp.getString("type"));
        assertEquals("1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("type", null));
        SPUtils.init("user_info").remove("type");
        assertEquals("x", SPUtils.init("user_info").getString("type", "x"));
    }

    @Test
    public void md5AndTimeFormats() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtils.encryptMD5ToString("abc"));
        assertEquals("A7BAC2239FCDCB3A067903D8077C4A07", EncryptUtils.encryptMD5ToString("中文"));
        // GregorianCalendar months are zero-based, so month 0 is the first month; the three
        // formatters must print this one instant with minutes, as date only, and as bare digits.
        long t = new GregorianCalendar(2026, 0, 2, 3, 4).getTimeInMillis();
        assertEquals("2026-01-02 03:04", TimeUtils.formatDate1(t));
        assertEquals("2026-01-02", TimeUtils.formatDate2(t));
        assertEquals("20260102", TimeUtils.formatDateregis(t));
    }

    @Test
    public void doubleClickWindow() {
        // This first call only primes the last-click time; its result depends on earlier state, so
        // it is ignored.
        DoubleClickUtils.isDoubleClick();
        SystemClock.sleep(1000);
        // The asserted sequence pins the window: gaps of 1000 and 900 ms are not double clicks, a
        // gap of 500 ms is, and a gap of 1500 ms is one under an explicit 2000 ms window.
        assertFalse(DoubleClickUtils.isDoubleClick());
        SystemClock.sleep(500);
        assertTrue(DoubleClickUtils.isDoubleClick());
        SystemClock.sleep(900);
        assertFalse(DoubleClickUtils.isDoubleClick());
        SystemClock.sleep(1500);
        assertTrue(DoubleClickUtils.isDoubleClick(2000));
    }
}
