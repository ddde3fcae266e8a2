/*
 * Configures status bar colour and icon contrast for one activity: setStatusBar stores the choice,
 * init applies it to the window, and destroy drops the activity so a later init does nothing.
 */
package com.torvelio.base.status;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets an activity's status bar colour and icon mode through its window flags.
 */
public class StatusLayoutManager {

    private Activity activity;
    private boolean lightMode;
    private float alpha;

    private StatusLayoutManager(Activity activity) {
        this.activity = activity;
    }

    public static StatusLayoutManager with(Activity activity) {
        return new StatusLayoutManager(activity);
    }

    /**
     * lightMode: white bar with dark icons; where dark icons are not supported (before API 23)
     * the bar is darkened by black at the given alpha (0..1) so light icons stay readable.
     */
    public StatusLayoutManager setStatusBar(boolean lightMode, float alpha) {
        this.lightMode = lightMode;
        this.alpha = alpha;
        return this;
    }

    public void init() {
        // Nothing happens below API 21 or after destroy.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Dark mode only removes the light-icons flag; the bar colour is left as it was.
        if (!lightMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return;
        }
        // API 23 and up can draw dark icons, so the bar can stay plain white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        } else {
            // Gray level from the clamped alpha: alpha 0.2 gives c = 204, alpha 0 leaves the bar
            // white.
            int c = (int) (255 * (1 - Math.max(0f, Math.min(1f, alpha))));
            window.setStatusBarColor(Color.rgb(c, c, c));
        }
    }

    public void destroy() {
        activity = null;
    }
}
