/*
 * Robolectric tests of the start-up path: the splash with its permission request, countdown and
 * skip button, and the version check against version.do. They also cover the help guide, the main
 * screen's tabs, reloading after a failed channel load, and the double-back exit. The version test
 * swaps the portal's version answer through Portal.override and clears it in finally, so later
 * tests get the default. Helpers build the version JSON, create splash screens, wait for a new
 * dialog and tap dialog buttons; click is also used by SettingsTest.
 */
package com.eldero.android.product;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.work.fragment.WorkFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.mine.MineFragment;
import com.eldero.android.product.component.splash.SplashActivity;
import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;
import com.eldero.android.product.widget.RoundProgressBar;
import com.umeng.commonsdk.UMConfigure;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, version check, guide, main tabs, reload and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * The download URL the version JSON carries; the OK button must open exactly this URI.
     */
    private static final String APK = "http://app.example/jmportal/download/app.apk";

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    /** First run: permission, countdown, guide, main tabs from first.do; the second run skips to main. */
    @Test
    public void startUpGuideThenMainTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = c.get();
        Drive.run(5000);
        // The system's permission dialog, and nothing else, until the user answers.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // A second read returning null shows that the splash started nothing else while it waited.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Granting alone does not move the splash on; the pause and resume play the system dialog
        // closing.
        c.pause().resume();
        Drive.until(() -> splash.findViewById(R.id.splash_jump_rl).getVisibility() == View.VISIBLE, 5000);
        Drive.run(2000);
        // Two seconds into the countdown the bar must be partly filled. The open bounds of 20 and
        // 90 leave room for timing.
        int half = ((RoundProgressBar) splash.findViewById(R.id.splash_round_pb)).getProgress();
        assertTrue("bar fills: " + half, half > 20 && half < 90);
        Activity guide = Drive.next(splash, 5000);
        assertTrue(guide instanceof HelpGuideActivity);
        // The splash finishes itself when it opens the guide.
        assertTrue(splash.isFinishing());
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Showing the last page starts nothing. Only a drag left past it opens main, after which
        // isFirst is false, so later launches skip the guide.
        pager.setCurrentItem(2, false);
        Drive.run(300);
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.beginFakeDrag();
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        MainActivity main = (MainActivity) Drive.next(guide, 5000);
        assertFalse(SPUtils.init().getBoolean("isFirst", true));
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // The tabs come from the portal's channel answer, so they appear only after it loads; the
        // test expects five, named in order.
        assertTrue(Drive.until(() -> tabs.getTabCount() == 5, 10000));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            names.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText());
        }
        assertEquals("首页便民资讯办事我的", names.toString());
        // Umeng started, and texts use the configured default font.
        assertTrue(UMConfigure.isInit);
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库"));
        // assertSame requires the tab text's typeface to be the very object the typeface cache
        // returns for this font path.
        assertSame(TypefaceUtils.load(main.getAssets(), "fonts/fzltzh.ttf"),
                ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_tv)).getTypeface());
        // Tab fragments live in the child manager of the fragment in main_fram and are tagged by
        // tab number from 1, so tab index 4 has tag "5".
        FragmentManager fm = main.getSupportFragmentManager().findFragmentById(R.id.main_fram).getChildFragmentManager();
        Drive.until(() -> Drive.texts(main).contains("关于调整住房公积金缴存基数的通知"), 10000);
        assertTrue(fm.findFragmentByTag("1") instanceof HomeFragment);
        assertTrue(Drive.texts(main), Drive.texts(main).contains("关于调整住房公积金缴存基数的通知"));
        // Selecting index 3 and then index 4 creates fragment "4" on the way. After settling,
        // fragment "5" must be visible and the home fragment hidden.
        tabs.getTabAt(3).select();
        tabs.getTabAt(4).select();
        Drive.settle();
        assertTrue(fm.findFragmentByTag("4") instanceof WorkFragment);
        Fragment mine = fm.findFragmentByTag("5");
        assertTrue(mine instanceof MineFragment && mine.isVisible() && !fm.findFragmentByTag("1").isVisible());

        // Second run: the permission is held, and the skip button leads straight to main.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Drive.until(() -> again.findViewById(R.id.splash_jump_rl).getVisibility() == View.VISIBLE, 5000);
        again.findViewById(R.id.splash_jump_rl).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** version.do: a newer release asks (OK downloads, cancel goes on), one below minversion must upgrade, a failed request goes on. */
    @Test
    public void versionCheckBranches() {
        // Granted up front so each splash below goes straight to the version check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The phone's browser, which the download opens in.
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        // The registered browser handles http VIEW intents, which gives the download intent an
        // activity to resolve to.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        try {
            // A newer release that 1.0.5 may skip.
            Portal.override("version", release("1.0.0", "1.1.0", "修复若干问题"));
            SplashActivity s1 = splash();
            // dialog(null) accepts any dialog; later calls pass the previous dialog, so only a
            // newly created one is taken.
            AlertDialog d1 = dialog(null);
            assertEquals("修复若干问题", ((TextView) d1.findViewById(android.R.id.message)).getText().toString());
            click(d1, DialogInterface.BUTTON_POSITIVE);
            Intent view = shadowOf(s1).getNextStartedActivity();
            assertEquals(Uri.parse(APK), view.getData());
            // After OK, 5 s pass with nothing started and the skip button hidden, so the countdown
            // does not run.
            Drive.run(5000);
            assertNull("no countdown after OK", shadowOf(s1).getNextStartedActivity());
            assertEquals(View.GONE, s1.findViewById(R.id.splash_jump_rl).getVisibility());

            SplashActivity s2 = splash();
            AlertDialog d2 = dialog(d1);
            // Cancel lets the splash go on: the skip button shows and the guide opens within 6 s.
            click(d2, DialogInterface.BUTTON_NEGATIVE);
            assertEquals(View.VISIBLE, s2.findViewById(R.id.splash_jump_rl).getVisibility());
            assertTrue(Drive.next(s2, 6000) instanceof HelpGuideActivity);

            // 1.0.5 is older than the oldest version still allowed.
            Portal.override("version", release("2.0.0", "2.0.0", "必须升级"));
            SplashActivity s3 = splash();
            AlertDialog d3 = dialog(d2);
            // For a forced upgrade the negative button is hidden, leaving OK as the only choice.
            assertEquals(View.GONE, d3.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            click(d3, DialogInterface.BUTTON_POSITIVE);
            assertEquals(Uri.parse(APK), shadowOf(s3).getNextStartedActivity().getData());

            // A request the server fails: no dialog, and the splash goes on as with no upgrade.
            Portal.override("version", "[]");
            SplashActivity s4 = splash();
            assertTrue(Drive.next(s4, 8000) instanceof HelpGuideActivity);
            // The latest dialog is still d3, so the failed request created no dialog.
            assertSame(d3, ShadowDialog.getLatestDialog());

            // The app reports its own version: at 1.1.0, the 1.1.0 release asks nothing.
            Portal.override("version", release("1.0.0", "1.1.0", "修复若干问题"));
            // Writing versionName into the shadow package info changes the version the app
            // reports. At 1.1.0 it equals newversion, so no dialog is created.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1.0";
            SplashActivity s5 = splash();
            assertTrue(Drive.next(s5, 8000) instanceof HelpGuideActivity);
            assertSame(d3, ShadowDialog.getLatestDialog());
        } finally {
            // null clears the override, restoring the portal's default answer.
            Portal.override("version", null);
        }
    }

    /** The user denies READ_PHONE_STATE: the version is checked, and the countdown and skip button lead on. */
    @Test
    public void splashGoesOnWhenPhoneStateDenied() {
        // No permission is granted here, so after the pause and resume the request comes back
        // denied.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = c.get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        c.pause().resume();
        assertTrue(Drive.until(() -> splash.findViewById(R.id.splash_jump_rl).getVisibility() == View.VISIBLE, 5000));
        assertTrue(Drive.next(splash, 6000) instanceof HelpGuideActivity);
    }

    /** No server and no cache: the reload text shows; a tap loads the tabs once the server answers. */
    @Test
    public void reloadAfterFailedChannelLoad() throws Exception {
        // The proxy port is pointed at a port just freed by a ServerSocket. Nothing listens there,
        // so requests sent through that proxy fail; the original value is put back in finally.
        String port = System.getProperty("http.proxyPort");
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));
        MainActivity main;
        TextView reload;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            reload = main.findViewById(R.id.home_reload_tv);
            TextView r = reload;
            assertTrue(Drive.until(() -> r.getVisibility() == View.VISIBLE, 20000));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // With the load failed, no tabs exist. A tap hides the reload text at once, and the tabs
        // appear once the restored proxy lets the request through.
        assertEquals(0, tabs.getTabCount());
        reload.performClick();
        assertEquals(View.GONE, reload.getVisibility());
        assertTrue(Drive.until(() -> tabs.getTabCount() == 5, 10000));
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** Back once shows apply_exit; twice within 2 s finishes; after 2 s a press only warns again. */
    @Test
    public void doubleBackExit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drive.settle();
        // The exit rule keeps its last press in a static: move past any press of an earlier test.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.apply_exit)));
        assertFalse(main.isFinishing());
        // 2100 ms is past the 2 s window, so this press only warns again; the next press, 1000 ms
        // later, falls inside the window and finishes.
        Drive.run(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Drive.run(1000);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** version.json for a newest release and the oldest version still allowed. */
    private static String release(String min, String newest, String prompt) {
        // With the app at 1.0.5, a newest above it shows an optional dialog, and a min above it
        // makes the upgrade compulsory.
        return "{\"minversion\":\"" + min + "\",\"downloadurl\":\"" + APK + "\",\"updatemsg\":{\"newversion\":\""
                + newest + "\",\"prompt\":\"" + prompt + "\"}}";
    }

    /**
     * Builds a fresh, fully set-up splash, which starts its own version request.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 5 s for a dialog other than previous, then asserts that it is a new AlertDialog
     * and is showing.
     */
    private static AlertDialog dialog(Dialog previous) {
        Drive.until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() != null, 5000);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(previous, d);
        assertTrue(d.isShowing());
        return d;
    }
}
