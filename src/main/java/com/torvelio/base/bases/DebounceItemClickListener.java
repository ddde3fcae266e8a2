/*
 * Item-click listener that forwards to onSingleItemClick only when more than 800 ms have passed
 * since the last forwarded click. A rejected click does not restart the window, so clicks at t,
 * t+500 and t+900 ms forward the first and third.
 */
package com.torvelio.base.bases;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * desc   : 重写Item_Click事件,防止连击
 */
public abstract class DebounceItemClickListener implements SingleItemClickListener {
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 800) {
            lastClickTime = currentTime;
            onSingleItemClick(parent, view, position, id);
        }
    }
}
