/*
 * Process-wide stack of live activities. BaseActivity and BaseActivityRefresh push themselves in
 * onCreate and remove themselves through finishActivity in onDestroy. finishActivity(Class) can
 * close every open instance of one screen.
 */
package com.torvelio.base.bases;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理类,维护Activity栈
 */

public class ActivityManager {

    // 单例
    private static volatile ActivityManager instance;
    // Activity 对象的管理栈
    private static Stack<Activity> activityStack;

    private ActivityManager() {
    }

    /**
     * Double-checked locking on a volatile field creates the instance once, and the static stack
     * is created together with it, so any method reached through getInstance finds a stack.
     */
    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 添加activity到堆栈中
     */

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定类的activity并从堆栈中移除
     */

    public void finishActivity(Class<?> clazz) {
        try {
            // The loop walks a copy because finishActivity(activity) removes from the live stack,
            // which would break iteration. The match is exact class equality, so subclasses are
            // not closed. Any exception is printed and swallowed.
            for (Activity activity : new ArrayList<>(activityStack)) {
                if (activity.getClass().equals(clazz)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将activity从堆栈中移除并结束
     */

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removal comes before finish(); for BaseActivity subclasses the later onDestroy calls
            // back here, and the second remove finds nothing.
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
