/*
 * Wraps the pager's own touch interception and handling so that an IllegalArgumentException thrown
 * in either is caught instead of escaping to the caller.
 */
package com.torvelio.base.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager ignoring the "pointerIndex out of range" error that zoomable children can cause.
 */
public class FixScaleBUGViewPager extends ViewPager {

    public FixScaleBUGViewPager(Context context) {
        super(context);
    }

    public FixScaleBUGViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
