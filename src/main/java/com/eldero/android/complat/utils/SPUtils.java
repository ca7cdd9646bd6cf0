/*
 * Wraps one SharedPreferences file per instance; each init call builds a new wrapper around the
 * file the platform returns for that name. Reads pass straight through, and every write opens its
 * own editor and applies it, so values are visible in memory at once while the disk write happens
 * in the background.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences access. init() is the app's default file, init(name) a named one.
 * Getters return the default when the key is absent.
 */
public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils init() {
        return new SPUtils(PreferenceManager.getDefaultSharedPreferences(UtilsInit.getApp()));
    }

    public static SPUtils init(String name) {
        return new SPUtils(UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /** "" when absent. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * Like the platform call, a key stored under another type throws ClassCastException instead of
     * returning defValue.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as put(String, String); both names store a string.
     */
    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
