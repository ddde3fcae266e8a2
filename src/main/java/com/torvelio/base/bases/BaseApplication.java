/*
 * Stores the running Application in a static field during onCreate so getContext can return it
 * from anywhere; it returns null before onCreate runs.
 */
package com.torvelio.base.bases;

import android.app.Application;
import android.content.Context;

/**
 * 基础应用程序application
 */

public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }
}
