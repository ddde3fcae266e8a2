/*
 * A FrameLayout holding a ViewPager plus an optional hint view pinned to its bottom. Auto-advance
 * is one Runnable posted on this view; schedule always removes a pending post before adding one,
 * so at most one step is queued. Advancing pauses from finger down to finger up, and stops on
 * detach until the view is attached again. Nothing advances until setPlayDelay gives a positive
 * delay.
 */
package com.torvelio.base.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** Banner: a ViewPager that advances every play delay while playing, with a page hint view over its bottom. */
public class RollPagerView extends FrameLayout {
    private ViewPager pager;
    private HintView hintView;
    private int delay;
    private boolean playing = true;
    /**
     * Wraps to page 0 after the last, so 3 pages go 0, 1, 2, 0. With one page or none it only
     * reschedules.
     */
    private final Runnable step = () -> {
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null && adapter.getCount() > 1)
            pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
        schedule();
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A generated id lets the ViewPager save and restore its state, which needs a view id.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the hint in step with both user swipes and automatic steps.
                if (hintView != null) hintView.setCurrent(position);
            }
        });
    }

    /** Interval between pages in ms; starts playing. */
    public void setPlayDelay(int ms) {
        delay = ms;
        playing = true;
        schedule();
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        updateHint();
        schedule();
    }

    public void setHintView(HintView hint) {
        // The previous hint's view is removed, so at most one indicator is ever a child.
        if (hintView != null) removeView(hintView.getView());
        hintView = hint;
        if (hint != null) {
            addView(hint.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            updateHint();
        }
    }

    private void updateHint() {
        if (hintView == null) return;
        hintView.setCount(pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
        hintView.setCurrent(pager.getCurrentItem());
    }

    public void pause() {
        playing = false;
        removeCallbacks(step);
    }

    public void resume() {
        playing = true;
        schedule();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void schedule() {
        removeCallbacks(step);
        // A zero or negative delay, or a paused state, leaves nothing posted.
        if (playing && delay > 0) postDelayed(step, delay);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Holding a finger down cancels the pending step; lifting it, or a cancel, restarts the
        // full delay, but only while playing.
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(step);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
