/*
 * Two-line refresh header: a title picked from TEXTS by the state code and a time line formatted
 * from lastTime. lastTime moves only on SUCCESS, so the time line shows the last successful
 * refresh, or the construction time until one happens.
 */
package com.torvelio.base.smartrefres.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.smartrefres.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Default refresh header: a state text and the last update time. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private static final String[] TEXTS = {"下拉可以刷新", "下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成", "刷新失败"};
    private final TextView title;
    private final TextView time;
    /**
     * The Chinese characters are not pattern letters, so they print literally; M and d are
     * unpadded, so month 3 day 7 shows as 3-7.
     */
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(16);
        time = new TextView(context);
        time.setTextSize(12);
        addView(title);
        addView(time);
        onStateChanged(NONE);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        // Reformats at once so a new format shows without waiting for the next state change.
        time.setText(format.format(lastTime));
        return this;
    }

    @Override
    public View getView() {
        // Default params use the 60dp minimum height; params already set are kept.
        if (getLayoutParams() == null)
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMinimumHeight()));
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        // Stamped before formatting so the SUCCESS frame already shows the new time.
        if (state == SUCCESS) lastTime = new Date();
        title.setText(TEXTS[state]);
        time.setText(timeFormat.format(lastTime));
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            time.setTextColor(colors[1]);
        }
    }
}
