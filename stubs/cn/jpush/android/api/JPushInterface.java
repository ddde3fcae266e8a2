package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK's entry point (the push service is outside and not rebuilt):
 * it keeps the state the app sets and reads, and delivers nothing.
 */
public class JPushInterface {
    private static boolean stopped = true;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }
}
