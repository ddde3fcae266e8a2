/*
 * One shared Gson instance does all JSON conversion; Gson instances can be reused across threads.
 */
package com.torvelio.base.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects, by Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
