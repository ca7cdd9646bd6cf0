/*
 * Walks the app as a user would, from the launcher activity named in the manifest to each tab of
 * the main screen, and passes every screen reached to show. The phone-state permission is granted
 * and the splash is paused and resumed, then the activity it starts is followed. If that activity
 * is the help guide, every guide page is shown and a drag past the last one opens main. The fixed
 * qualifiers and native graphics mode give the saved images one screen size.
 */
package com.eldero.android.product;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.testutil.Drive;
import com.eldero.android.product.testutil.Portal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the portal stand-in runs on this machine, then Robolectric starts
 * the app from its manifest and a user goes from the launcher to the main tabs. Each screen
 * reached is printed with its texts and saved as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartTour {

    @BeforeClass
    public static void portal() {
        Portal.start();
    }

    @Test
    public void tour() throws Exception {
        // The start class comes from the manifest's launch intent, so the tour begins wherever the
        // launcher entry points.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        ActivityController<Activity> splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        show(splash.get(), "1-splash");
        // The user grants READ_PHONE_STATE in the system dialog, which pauses the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        splash.pause().resume();
        Activity screen = Drive.next(splash.get(), 20000);
        // The guide is matched by simple class name, so on a launch that goes straight to main
        // this block is skipped.
        if (screen.getClass().getSimpleName().equals("HelpGuideActivity")) {
            ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                Drive.run(300);
                show(screen, "2-guide-" + (page + 1));
            }
            // Swiping on past the last page opens the main screen.
            pager.beginFakeDrag();
            pager.fakeDragBy(-200);
            pager.endFakeDrag();
            screen = Drive.next(screen, 5000);
        }
        // A condition that is never true makes Drive.until simply let 3 s pass, so the main screen
        // can load its content before it is shown.
        Drive.until(() -> false, 3000);
        show(screen, "3-main");
        TabLayout tabs = find(screen.getWindow().getDecorView(), TabLayout.class);
        // tabs is null when the screen has no TabLayout. Tab 0 is the view already shown as
        // 3-main, so selection starts at 1.
        for (int i = 1; tabs != null && i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            Drive.until(() -> false, 2000);
            show(screen, "3-main-tab" + i);
        }
    }

    /**
     * Prints the activity's class name with what Drive.png returns for the given name, then every
     * text Drive.texts collects from the activity.
     */
    private static void show(Activity a, String name) throws Exception {
        System.out.println("==== " + a.getClass().getSimpleName() + " -> " + Drive.png(a, name));
        System.out.print(Drive.texts(a));
    }

    /**
     * Depth-first search of a view tree, the root included, for the first view of the given class;
     * returns null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
