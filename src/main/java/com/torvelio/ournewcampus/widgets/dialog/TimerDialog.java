/*
 * Lets the user pick a day from today onward and a start and end slot from one shared list, then
 * reports them as a single string. initViews turns each SelectTimerBean into a display name and a
 * timestamp, kept in two parallel lists that both wheels share. The add and reduce icons move
 * dayOffset and redraw the date label through updateDate, which also refreshes dateText. Confirm
 * fills any unscrolled wheel from its current item and rejects a start stamp that is not below the
 * end stamp with a toast. Otherwise it notifies the listener and closes.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.specialservice.bean.SelectTimerBean;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimerDialog extends Dialog implements View.OnClickListener {

    private LoopView startLoop;
    private LoopView endLoop;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView imgAdd;
    private ImageView imgReduce;
    private TextView tvDate;

    private List<SelectTimerBean> timers;
    private List<String> timerNames;
    /**
     * Shares indexes with timerNames; the start and end stamps taken from it are compared to check
     * the range.
     */
    private List<Long> stamps;

    private OnTimerSelectListener listener;
    private Context context;

    private String startTime;
    private String endTime;
    /**
     * The stamps are compared only on confirm, and a start equal to the end is rejected too.
     */
    private long startStamp;
    private long endStamp;
    private String dateText;
    private String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Counts days ahead of today and never goes below 0, since reduce acts only while it is
     * nonzero.
     */
    private int dayOffset = 0;

    public TimerDialog(Context context, List<SelectTimerBean> timers) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.timers = timers;
        setContentView(R.layout.dialog_timer_view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog takes 80% of the screen width and uses the centered animation.
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        initViews();
    }

    private void initViews() {
        startLoop = (LoopView) findViewById(R.id.dialog_start_timer_loopView);
        endLoop = (LoopView) findViewById(R.id.dialog_end_timer_loopView);
        tvCancel = (TextView) findViewById(R.id.dialog_timer_cancel);
        tvConfirm = (TextView) findViewById(R.id.dialog_timer_confirm);
        imgAdd = (ImageView) findViewById(R.id.dialog_timer_img_add);
        imgReduce = (ImageView) findViewById(R.id.dialog_timer_img_reduce);
        tvDate = (TextView) findViewById(R.id.dialog_timer_tv);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        imgReduce.setOnClickListener(this);

        timerNames = new ArrayList<>();
        stamps = new ArrayList<>();

        int size = timers.size();
        for (int i = 0; i < size; i++) {
            timerNames.add(timers.get(i).getTimer());
            stamps.add(Long.valueOf(timers.get(i).getStamp()));
        }

        startLoop.setListener(i -> {
            startTime = timerNames.get(i);
            startStamp = stamps.get(i);
        });
        startLoop.setItems(timerNames);

        endLoop.setListener(i -> {
            endTime = timerNames.get(i);
            endStamp = stamps.get(i);
        });
        endLoop.setItems(timerNames);
        // Draws the label for today and sets dateText, so confirming without touching the arrows
        // uses today.
        updateDate(dayOffset);
    }

    private void updateDate(int dayOffset) {
        Date date = StringUtils.addToDate(new Date(),Calendar.DAY_OF_WEEK, dayOffset);
        String year = StringUtils.getYear(date);
        String month = StringUtils.getMonth(date);
        String day = StringUtils.getDay(date);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes weekDays
        // directly: a Wednesday gives 4 - 1 = 3.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        Log.e("pp=", String.valueOf(w));
        // Clamps w at 0 so a negative value cannot index the array.
        w = w < 0 ? 0 : w;

        StringBuilder sb = new StringBuilder();
        sb.append(year).append("年").append(month).append("月").append(day).append("日");
        // dateText keeps the year-month-day form for the result, while the label below shows only
        // weekday, month and day.
        dateText = sb.toString();

        tvDate.setText(String.format("%s %s月%s日",weekDays[w],month,day));
    }


    public void setListener(OnTimerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_timer_cancel:
                dismiss();
                break;
            case R.id.dialog_timer_confirm:
                if (listener != null) {
                    // Only an empty name counts as unscrolled, so a wheel left on its first item
                    // falls back to getSelectedItem.
                    if (StringUtils.isEmpty(startTime)) {
                        startTime = timerNames.get(startLoop.getSelectedItem());
                        startStamp = stamps.get(startLoop.getSelectedItem());
                    }
                    if (StringUtils.isEmpty(endTime)) {
                        endTime = timerNames.get(endLoop.getSelectedItem());
                        endStamp = stamps.get(endLoop.getSelectedItem());
                    }

                    // When the check fails the dialog stays open and the chosen values are kept.
                    if (startStamp >= endStamp) {
                        ToastUtils.show(context, "结束日期要大于开始日期");
                    } else {
                        // The result is dateText, a space, the start name, 至, then the end name.
                        listener.onTimerSelected(dateText + " " + startTime + "至" + endTime);
                        dismiss();
                    }

                }
                break;
            case R.id.dialog_timer_img_add:
                dayOffset++;
                updateDate(dayOffset);
                break;
            case R.id.dialog_timer_img_reduce:
                if (dayOffset != 0) {
                    dayOffset--;
                    updateDate(dayOffset);
                }
                break;
        }
    }

    public interface OnTimerSelectListener {
        void onTimerSelected(String time);
    }

}
