package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the map SDK can't be had here); there is nothing
 * to set up.
 */
public class SDKInitializer {
    /**
     * The body is empty here, while the Baidu map SDK's initialize loads its native libraries.
     */
    public static void initialize(Context appContext) {
    }
}
