/*
 * Saves and loads one object per class as Gson JSON in the SpUtils preferences, under a key built
 * from the class name.
 */
package com.torvelio.base.utils;

import android.content.Context;

/**
 * Keeps one object per class, as JSON in the app's preferences (see SpUtils).
 */
public class CacheUtils {
    private final SpUtils sp;

    private CacheUtils(Context context) {
        sp = SpUtils.getInstance(context);
    }

    public static CacheUtils getInstance(Context context) {
        return new CacheUtils(context);
    }

    public void saveObject(Object object) {
        // The runtime class names the key, so a subclass instance is not found by getObject of its
        // parent class; a null object throws.
        sp.putString("cache_" + object.getClass().getName(), JsonUtils.toJson(object));
    }

    /** The saved object of that class, or null when none is saved. */
    public <T> T getObject(Class<T> cls) {
        String json = sp.getString("cache_" + cls.getName());
        return json == null ? null : JsonUtils.fromJson(json, cls);
    }
}
