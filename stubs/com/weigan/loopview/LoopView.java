package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wheel picker library's view (the library can't be had from a registry here): draws
 * the items around the selected one, scrolls by drag and fling (wrapping round unless setNotLoop),
 * snaps to an item and then tells the listener.
 */
public class LoopView extends View {
    private static final int VISIBLE = 7;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private final float textSize;
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean loop = true;
    private float offset;
    private float lastY;
    private int selected;
    private boolean moving;
    private boolean snapping;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No XML attribute is read, so the text size, colours and seven visible rows are fixed
        // here. The library takes these from its styled attributes.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        outerPaint.setColor(0xffafafaf);
        centerPaint.setColor(0xff313131);
        linePaint.setColor(0xffc5c5c5);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int n = items.size();
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : (int) ((n - 1) * itemHeight);
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                moving = true;
                snapping = false;
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap on a row above or below brings that row to the middle
                scrollTo(Math.round((offset + e.getY() - getHeight() / 2f) / itemHeight));
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        scroller.forceFinished(true);
        moving = false;
        selected = Math.max(0, Math.min(selected, this.items.size() - 1));
        offset = selected * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        loop = false;
    }

    public int getSelectedItem() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight * VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, linePaint);
        if (n == 0) {
            return;
        }
        int first = (int) Math.floor(offset / itemHeight);
        float reach = itemHeight * (VISIBLE / 2 + 1);
        for (int k = -VISIBLE / 2 - 1; k <= VISIBLE / 2 + 1; k++) {
            int i = first + k;
            if (!loop && (i < 0 || i >= n)) {
                continue;
            }
            float y = cy + i * itemHeight - offset;
            float d = Math.abs(y - cy) / reach;
            if (d >= 1) {
                continue;
            }
            Paint p = Math.abs(y - cy) < itemHeight / 2 ? centerPaint : outerPaint;
            if (p == outerPaint) {
                // Rows only shrink and fade with distance here, on a flat list, while the library
                // squeezes them as on a turning drum.
                p.setTextSize(textSize * (1 - 0.3f * d));
                p.setAlpha((int) (255 * (1 - d)));
            }
            canvas.drawText(items.get(((i % n) + n) % n), cx, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        boolean handled = gestures.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                moving = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!handled && !moving) {
                    scrollTo(Math.round(offset / itemHeight));
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (moving) {
            moving = false;
            if (snapping) {
                snapping = false;
                settle();
            } else {
                scrollTo(Math.round(offset / itemHeight));
            }
        }
    }

    /** Scrolls smoothly until row index is in the middle. */
    private void scrollTo(int index) {
        if (!loop) {
            index = Math.max(0, Math.min(index, items.size() - 1));
        }
        int target = Math.round(index * itemHeight);
        if (Math.abs(target - offset) < 1) {
            offset = target;
            settle();
            return;
        }
        scroller.startScroll(0, (int) offset, 0, target - (int) offset, 250);
        moving = true;
        snapping = true;
        postInvalidateOnAnimation();
    }

    private void settle() {
        int n = items.size();
        if (n == 0) {
            return;
        }
        int i = Math.round(offset / itemHeight);
        selected = loop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
        offset = selected * itemHeight;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}
