package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.UtilsInit;

/**
 * Makes the utilities usable before the subclass's onCreate does anything else.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UtilsInit.init(this);
    }
}
