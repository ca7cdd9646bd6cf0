/*
 * Sets the status bar's colour, icon tone and whether content extends beneath it, all through one
 * private apply step. apply edits the window flags and the decor view's system UI flags, changing
 * only the two layout flags and the light-status flag. Below Lollipop every call does nothing, and
 * the icon tone needs Marshmallow or later.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and visibility. lightMode means a light bar with dark icons.
 */
public final class BarUtils {

    /**
     * Together these flags lay content out as if the status bar were absent, drawing it under a
     * transparent bar.
     */
    private static final int LAYOUT_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private BarUtils() {
    }

    /** Colours the bar; content starts below it again (undoes hideStatusBar). */
    public static void setStatusBarColor(Activity activity, @ColorInt int color, boolean lightMode) {
        apply(activity, color, lightMode, 0);
    }

    /** Transparent bar with the content drawn under it. */
    public static void hideStatusBar(Activity activity, boolean lightMode) {
        apply(activity, Color.TRANSPARENT, lightMode, LAYOUT_FLAGS);
    }

    public static int getStatusBarHeight() {
        Resources res = UtilsInit.getApp().getResources();
        // Looks up the framework's own dimension by name and returns 0 when it is not found.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static void apply(Activity activity, int color, boolean lightMode, int layoutFlags) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status would override setStatusBarColor, so it is cleared first.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the colour to be drawn at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Example: with layoutFlags 0 both layout flags are removed, which undoes hideStatusBar;
        // with LAYOUT_FLAGS both are set. Other bits survive either way.
        int flags = (decor.getSystemUiVisibility() & ~LAYOUT_FLAGS) | layoutFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
