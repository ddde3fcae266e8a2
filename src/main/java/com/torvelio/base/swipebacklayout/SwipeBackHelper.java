/*
 * Finishes an activity when the user swipes right from its left edge. Each activity gets a
 * SwipeBackPage from a static map; getHelper or init creates it, onPostCreate wraps the window's
 * callback so every touch passes through the page's settings, and onDestroy removes the entry.
 * Touches not claimed by a swipe go on to the original callback unchanged.
 */
package com.torvelio.base.swipebacklayout;

import android.app.Activity;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-activity swipe-back: a horizontal swipe from the left edge finishes the activity.
 */
public class SwipeBackHelper {

    /**
     * One page per activity, created on first request.
     */
    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static void init(Activity activity) {
        getHelper(activity);
    }

    public static SwipeBackPage getHelper(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            PAGES.put(activity, page);
        }
        return page;
    }

    /**
     * Does nothing unless init or getHelper ran first for this activity.
     */
    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page != null) {
            page.attach();
        }
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    /** Swipe-back settings of one activity. */
    public static class SwipeBackPage {
        private final Activity activity;
        private boolean enable = true;
        /**
         * Fraction of the decor width, measured from the left, where a swipe may start.
         */
        private float edgePercent = 0.1f;
        private float sensitivity = 0.5f;
        private boolean relateEnable;
        private int relateOffset;
        private boolean attached;

        SwipeBackPage(Activity activity) {
            this.activity = activity;
        }

        public SwipeBackPage setSwipeBackEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public SwipeBackPage setSwipeEdgePercent(float edgePercent) {
            this.edgePercent = edgePercent;
            return this;
        }

        /** 0..1: higher needs a shorter swipe (1 - sensitivity of half the width). */
        public SwipeBackPage setSwipeSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
            return this;
        }

        /** Kept for the previous page's parallax, which this helper does not draw. */
        public SwipeBackPage setSwipeRelateEnable(boolean relateEnable) {
            this.relateEnable = relateEnable;
            return this;
        }

        public SwipeBackPage setSwipeRelateOffset(int relateOffset) {
            this.relateOffset = relateOffset;
            return this;
        }

        void attach() {
            Window window = activity.getWindow();
            // The attached flag makes repeated onPostCreate calls wrap the callback only once; a
            // window without a callback is left alone.
            if (attached || window == null || window.getCallback() == null) {
                return;
            }
            attached = true;
            final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
            window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
                private boolean tracking, swiping;
                private float downX, downY;

                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    View decor = activity.getWindow().getDecorView();
                    int width = decor.getWidth();
                    switch (ev.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            swiping = false;
                            // Settings are read on each DOWN, so changes apply from the next
                            // gesture; e.g. width 1080 and edgePercent 0.1 accept a start at x ≤
                            // 108. A zero width means the decor is not laid out yet.
                            tracking = enable && width > 0 && ev.getX() <= width * edgePercent;
                            downX = ev.getX();
                            downY = ev.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float dx = ev.getX() - downX;
                            // A swipe starts only past the touch slop and with horizontal travel
                            // over twice the vertical, so vertical scrolling near the edge stays
                            // with the content.
                            if (tracking && !swiping && dx > slop && dx > 2 * Math.abs(ev.getY() - downY)) {
                                swiping = true;
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                // Views that got the DOWN receive a CANCEL so they drop their
                                // pressed or scroll state before the helper takes the rest of the
                                // gesture.
                                super.dispatchTouchEvent(cancel);
                                cancel.recycle();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (swiping) {
                                swiping = tracking = false;
                                // Finish threshold: width 1080 and sensitivity 0.5 need 270 px of
                                // travel, and never less than the slop.
                                if (ev.getX() - downX >= Math.max(slop, width * (1 - sensitivity) / 2)) {
                                    activity.finish();
                                }
                                // The UP is consumed either way, since the content already got its
                                // CANCEL.
                                return true;
                            }
                            tracking = false;
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            tracking = false;
                            // A CANCEL after the swipe took over is swallowed; the content was
                            // cancelled already.
                            if (swiping) {
                                swiping = false;
                                return true;
                            }
                            break;
                    }
                    // While swiping every event is consumed, including the MOVE that began it;
                    // otherwise the event goes to the original callback.
                    return swiping || super.dispatchTouchEvent(ev);
                }
            });
        }
    }
}
