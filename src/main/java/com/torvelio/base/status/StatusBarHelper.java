/*
 * Edge-to-edge status bar for one activity: apply() lets content draw under a black-tinted bar,
 * then pushes a given top view down by the status bar height. with and setPadding only build the
 * helper; nothing changes until apply runs.
 */
package com.torvelio.base.status;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Makes the status bar translucent and pads a top view by the status bar height so it sits below it.
 */
public class StatusBarHelper {

    private final Activity activity;
    private final View view;

    private StatusBarHelper(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static StatusBarHelper with(Activity activity, View view) {
        return new StatusBarHelper(activity, view);
    }

    public static StatusBarHelper setPadding(Activity activity, View view) {
        return with(activity, view);
    }

    public void apply() {
        apply(0);
    }

    /** statusBarAlpha: 0..255 of black laid over the content under the status bar. */
    public void apply(int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha is clamped to 0..255: 0 leaves the bar fully transparent, 300 becomes 255 (opaque
        // black).
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, statusBarAlpha)), 0, 0, 0));
        View decor = window.getDecorView();
        // These layout flags let the window content start at the top of the screen, beneath the
        // bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (view == null) {
            return;
        }
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; WRAP_CONTENT and MATCH_PARENT are negative
        // constants, and a wrap-content view grows from the added padding anyway.
        if (lp != null && lp.height > 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        // Adds to the existing padding, so calling apply twice on the same view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        // Platform dimension looked up by name; 0 when not found, leaving the view unpadded.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
