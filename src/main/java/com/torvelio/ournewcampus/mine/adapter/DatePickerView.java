/*
 * A vertical wheel picker drawn on a canvas: the item at selectedIndex is drawn at the center and
 * every other item above or below it, with text size and alpha shrinking with distance from the
 * center. Dragging changes moveOffset. Once the offset passes half an item spacing, the selection
 * steps by one and the offset is pulled back by one spacing, either by rotating dataList in loop
 * mode or by moving selectedIndex otherwise. On release, a Timer task sends handler messages every
 * 10 ms that ease the offset back to zero, and the listener then gets the centered text. Sizes
 * come from onMeasure, so nothing is drawn before the first measure.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torvelio.ournewcampus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {

    private Context           context;
    private Paint             centerPaint;        //中间画笔
    private Paint             otherPaint;         //其余画笔
    private List<String>      dataList;           //数据list
    private int               selectedIndex;      //中间选中项的position
    private int               viewHeight;         //控件-View高度
    private int               viewWidth;          //控件-View宽度
    private OnSelectListener selectListener;      //位置监听
    private Timer             timer;
    private ScrollTask        scrollTask;         //执行定时的任务
    private boolean           isLoop            = true; //是否循环滚动
    private float maxTextSize  = 80;        //最大字体
    private float minTextSize  = 40;        //最小字体
    private float maxAlpha     = 255;       //最大透明度
    private float minAlpha     = 120;       //最小透明度
    private float   moveOffset   = 0;      //滚动总偏移量
    private float   lastTouchY;        //上一次y值
    private boolean isMeasured   = false; //是否已经测量viewHeight和viewWidth
    private boolean canScroll    = true;  //是否可以滚动

    /**
     * Runs on the thread that built the view, which turns the Timer's background ticks into UI
     * updates. Each tick moves the offset 10 pixels toward zero; for example 35 goes to 25, 15 and
     * 5, then below 10 it snaps to 0, the task is cancelled and the listener is told.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(moveOffset) < 10.0f) {
                moveOffset = 0;
                // The listener is notified only while a task is set, so a message that arrives
                // after cancellation does not report the same selection again.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelectListener();
                }
            } else {
                //每次向中间回滚10
                moveOffset = moveOffset - moveOffset / Math.abs(moveOffset) * 10;
            }
            invalidate();
        }
    };

    private void initPaints() {
        timer = new Timer();
        dataList = new ArrayList<>();
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.text1));
        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context,R.color.text2));
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    /**
     * The weight falls from 1 at the center to 0 at divide pixels away along a parabola. With
     * divide 175, offset 0 gives 1 and offset 87.5 gives 0.75; offset 200 would give a negative
     * value, so it is clamped to 0.
     */
    private float calculateWeight(float divide, float offset) {
        float weight = (float) (1.0f - Math.pow(offset / divide, 2));
        if (weight < 0.0f) {
            return (float) 0.0;
        } else {
            return weight;
        }
    }

    /**
     * dataList must not be empty here, because selectedIndex is used as is.
     */
    private void notifySelectListener() {
        if (selectListener != null)
            selectListener.onSelected(dataList.get(selectedIndex));
    }

    private void drawCenterText(Canvas canvas) {
        // A quarter of the view height is the falloff distance, so text reaches the minimum size
        // and alpha that far from the center.
        float weight = calculateWeight(viewHeight / 4f, moveOffset);
        float textSize = (maxTextSize - minTextSize) * weight + minTextSize;
        centerPaint.setTextSize(textSize);
        centerPaint.setAlpha((int) ((maxAlpha - minAlpha) * weight + minAlpha));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + moveOffset);
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        // The baseline is shifted by half the sum of the font's top and bottom, so the text is
        // centered vertically on y instead of sitting on it.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedIndex), x, baseline, centerPaint);
        //递减
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        }
        //递增
        for (int i = 1; (selectedIndex + i) < dataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
    }

    /**
     * @param canvas
     * @param position 距离中间item的距离，假定中间为0
     * @param type     +1表示向后绘制，-1表示向前绘制
     */
    private void drawOtherText(Canvas canvas, int position, int type) {
        // d is the item's distance from the center: 2.8 times minTextSize per step, plus the drag
        // offset in the item's direction. Example with viewHeight 700: minTextSize is about 45.5
        // and one step about 127.3, so with no drag the neighboring item sits 127.3 pixels from
        // the center with a weight of about 0.47.
        float d = 2.8f * minTextSize * position + type * moveOffset;
        float weight = calculateWeight(viewHeight / 4f, d);
        float textSize = (maxTextSize - minTextSize) * weight + minTextSize;
        otherPaint.setTextSize(textSize);
        otherPaint.setAlpha((int) ((maxAlpha - minAlpha) * weight + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(dataList.get(selectedIndex + type * position), (float) (viewWidth / 2.0), baseline, otherPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp();
                break;
            default:
                break;
        }
        // Returning true for every event makes the view keep receiving the move and up events of a
        // gesture.
        return true;
    }

    /**
     * A new touch stops any settle in progress without notifying the listener and leaves the
     * offset where it is.
     */
    private void onActionDown(MotionEvent event) {
        if (null != scrollTask) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onActionMove(MotionEvent event) {
        moveOffset += (event.getY() - lastTouchY);
        // The threshold is half a spacing; for example, with a spacing of 127.3, dragging down
        // past 63.6 shows the previous item.
        if (moveOffset > (2.8f * minTextSize / 2)) {
            //显示上一个
            if (!isLoop && selectedIndex == 0) {
                lastTouchY = event.getY();
                invalidate();
                return;
            }
            if (!isLoop) {
                selectedIndex--;
            }
            // In loop mode the list rotates right by one while selectedIndex stays put, so the
            // item that was above the center becomes the selected one.
            moveLastToFront();
            // Removing one spacing keeps the drawn positions continuous when the selected item
            // changes.
            moveOffset -= 2.8f * minTextSize;
        } else if (moveOffset < (-2.8f * minTextSize / 2)) {
            //显示下一个
            if (selectedIndex == dataList.size() - 1) {
                lastTouchY = event.getY();
                invalidate();
                return;
            }
            if (!isLoop) {
                selectedIndex++;
            }
            moveFirstToEnd();
            moveOffset += 2.8f * minTextSize;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * 把第一个项目移动到最后一个
     */
    private void moveFirstToEnd() {
        if (isLoop) {
            String firstVal = dataList.get(0);
            dataList.remove(0);
            dataList.add(firstVal);
        }
    }

    /**
     * 把最后一个移动到第一个
     */
    private void moveLastToFront() {
        if (isLoop) {
            String lastVal = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, lastVal);
        }
    }

    private void onActionUp() {
        // Offsets that are essentially zero are cleared directly and no settle runs, so the
        // listener is notified only after a settle.
        if (Math.abs(moveOffset) < 0.0001) {
            moveOffset = 0;
        } else {
            //停止后继续滚动至中间
            if (null != scrollTask) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(mHandler);
            // Ticks start at once and repeat every 10 ms on the Timer's thread; each tick only
            // posts a message to mHandler.
            timer.schedule(scrollTask, 0, 10);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While canScroll is false, touches are dropped before they reach onTouchEvent.
        return canScroll && super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isMeasured) {
            drawCenterText(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 将控件高度分成 7 份，其中间部分为中间字体大小
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2.2f;
        isMeasured = true;
        invalidate();
    }

    /**
     * 执行定时滚动的任务
     */
    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }

    /**
     * 设置是否循环滚动
     *
     * @param isLoop
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * 设置是否可以滚动
     *
     * @param canScroll
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * 设置选项数据
     */
    public void setData(List<String> list) {
        // The list is kept by reference, so loop mode rotates the caller's list in place. The
        // starting selection is a quarter of the way in, for example index 3 for 12 items.
        dataList = list;
        selectedIndex = dataList.size() / 4;
        invalidate();
    }

    /**
     * 选中某一项
     *
     * @param index
     */
    public void setSelected(int index) {
        selectedIndex = index;
        if (isLoop) {
            // In loop mode the list is rotated until the chosen item sits at size / 2, leaving
            // room to scroll both ways. Example: with 10 items and index 8, distance is -3, so the
            // first item moves to the end three times and selectedIndex becomes 5.
            int distance = dataList.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToFront();
                    selectedIndex++;
                }
            }
        }

        invalidate();
    }

    /**
     * 选中某一项
     *
     * @param selectedItem
     */
    public void setSelected(String selectedItem) {
        // The first equal item is chosen; if nothing matches, the selection is left unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(selectedItem)) {
                setSelected(i);
                break;
            }
        }
    }

    /**
     * 选项滚动选择监听
     *
     * @param listener
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(String text);
    }
}
