package com.torvelio.ournewcampus.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with year / month / day (and optionally hour / minute) wheels limited to a start
 * and end time; confirming hands the picked time as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final Dialog dialog;
    private final ResultHandler handler;
    private final int[] start;
    private final int[] end;
    private final int[] selected = new int[5];
    private final DatePickerView[] wheels = new DatePickerView[5];

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.handler = handler;
        start = fields(startTime);
        end = fields(endTime);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(button(context, "取消", v -> dismiss()));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(context, "确定", v -> {
            handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                    selected[0], selected[1], selected[2], selected[3], selected[4]));
            dismiss();
        }));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new DatePickerView(context, null);
            wheels[i].setOnSelectListener(text -> {
                selected[level] = Integer.parseInt(text);
                refresh(level + 1);
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, DensityUtils.dp2px(context, 200), 1));
        }
        root.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = DensityUtils.dp2px(context, 14);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(listener);
        return tv;
    }

    /** year, month (1-12), day, hour, minute of a "yyyy-MM-dd HH:mm" text; now if it does not parse. */
    private static int[] fields(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException | NullPointerException e) {
            // keeps the current time
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /** Re-limits and refills the wheels from level on, keeping each value inside start..end. */
    private void refresh(int level) {
        for (int k = level; k < wheels.length; k++) {
            boolean atStart = true, atEnd = true;
            for (int j = 0; j < k; j++) {
                atStart &= selected[j] == start[j];
                atEnd &= selected[j] == end[j];
            }
            int lo = atStart ? start[k] : (k <= 2 ? 1 : 0);
            int hi = atEnd ? end[k] : max(k);
            selected[k] = Math.max(lo, Math.min(hi, selected[k]));
            List<String> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) {
                items.add(String.format(Locale.CHINA, k == 0 ? "%d" : "%02d", v));
            }
            wheels[k].setData(items);
            wheels[k].setSelected(String.format(Locale.CHINA, k == 0 ? "%d" : "%02d", selected[k]));
            wheels[k].setCanScroll(items.size() > 1);
        }
    }

    private int max(int level) {
        if (level == 1) {
            return 12;
        }
        if (level == 2) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(selected[0], selected[1] - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        return level == 3 ? 23 : 59;
    }

    /** Shows the dialog with the wheels on time ("yyyy-MM-dd HH:mm"). */
    public void show(String time) {
        System.arraycopy(fields(time), 0, selected, 0, selected.length);
        refresh(0);
        dialog.show();
    }

    public void showTime(boolean show) {
        wheels[3].setVisibility(show ? View.VISIBLE : View.GONE);
        wheels[4].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setLoop(boolean loop) {
        for (DatePickerView wheel : wheels) {
            wheel.setIsLoop(loop);
        }
    }

    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
