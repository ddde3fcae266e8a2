/*
 * Holds a stopped flag and an alias in static fields shared by every Context; unlike the JPush
 * SDK, init and setAlias never reach a push server.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the JPush push SDK's entry point (the SDK can't be had from a registry here and the
 * push service is outside): it keeps the state the app sets and reads, and delivers nothing.
 */
public class JPushInterface {
    private static boolean stopped = true;
    private static String alias;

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

    public static void stopPush(Context context) {
        stopped = true;
    }

    /** Keeps the alias (an empty one clears it) and reports success (code 0) on the main thread. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = TextUtils.isEmpty(newAlias) ? null : newAlias;
        final String result = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, result, null));
        }
    }
}
