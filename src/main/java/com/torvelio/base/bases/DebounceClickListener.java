/*
 * Click listener that forwards to onSingleClick only when more than 800 ms have passed since the
 * last forwarded click. For example, of clicks at t, t+500 and t+900 ms, the first and third are
 * forwarded, because the timestamp changes only when a click is forwarded.
 */
package com.torvelio.base.bases;

import android.view.View;

import java.util.Calendar;

/**
 * desc   : 重写OnClickListener,防止连击
 */

public abstract class DebounceClickListener implements SingleClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 800) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }
}
