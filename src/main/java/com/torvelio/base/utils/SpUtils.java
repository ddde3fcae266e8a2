/*
 * Thin wrapper over one private SharedPreferences file; each getInstance builds a new wrapper over
 * the same file.
 */
package com.torvelio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. CacheUtils keeps its objects here too, so clear() drops them.
 */
public class SpUtils {
    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        // The application context keeps no activity alive through this object.
        prefs = context.getApplicationContext().getSharedPreferences("ournewcampus", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        // null when absent; CacheUtils reads that as nothing saved.
        return prefs.getString(key, null);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
