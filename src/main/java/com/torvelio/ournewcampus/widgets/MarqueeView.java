/*
 * Builds one single-line TextView per given line inside a ViewFlipper and lets the flipper cycle
 * them, sliding the new line up from below while the old one leaves through the top. startWithList
 * replaces all lines and restarts; flipping only runs with two or more lines, and a tap on a line
 * reports its index and view to the listener.
 */
package com.torvelio.ournewcampus.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One line of text at a time that flips upward to the next line every few seconds; a tap reports
 * the line shown.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds between flips; DURATION is the length of each slide, also in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;
    private OnItemClickListener listener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming view moves from one own height below into place and the outgoing one from
        // its place to one height above, so lines scroll upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF makes the offsets fractions of the view's own size, so 1f is one full
        // height whatever the text size.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(DURATION);
        return a;
    }

    /** Replaces the lines and starts flipping when there is more than one. */
    public void startWithList(List<? extends CharSequence> lines) {
        // Flipping stops first so an empty or one-line new list does not keep cycling from the
        // previous run; startFlipping below restarts it only for two or more lines.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < lines.size(); i++) {
            // Java lambdas need an effectively final value, so the index is copied; each click
            // then reports its own line's position.
            final int position = i;
            final TextView tv = new TextView(getContext());
            tv.setText(lines.get(i));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // listener is read at click time, so setOnItemClickListener may be called before or
            // after startWithList.
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, tv);
                }
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startFlipping();
    }

    @Override
    public void startFlipping() {
        // With zero or one line there is nothing to flip to, so the call is ignored; this also
        // covers direct calls from outside.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
