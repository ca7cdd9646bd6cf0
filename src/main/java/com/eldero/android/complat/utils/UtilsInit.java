package com.eldero.android.complat.utils;

import android.app.Application;

/**
 * Holds the Application for the other utilities; set by BaseApplication.
 */
public final class UtilsInit {

    private static Application sApp;

    private UtilsInit() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
