/*
 * Indicator made of plain views with oval backgrounds. setCount rebuilds every dot and setCurrent
 * repaints all of them, creating new drawables each time. With one page or none the row hides
 * itself.
 */
package com.torvelio.base.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torvelio.base.rollviewpager.HintView;

/** Row of round dots: the current page in the focus colour, the others in the normal colour. */
public class ColorPointHintView extends LinearLayout implements HintView {
    private final int focusColor, normalColor;
    private int current;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setGravity(Gravity.CENTER);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
    }

    private int dp(int v) {
        // Truncates to whole pixels: 8 dp at density 1.5 gives 12.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCount(int count) {
        removeAllViews();
        setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            addView(dot, lp);
        }
        // Keeps the old highlight inside the new range: current 4 with 3 dots becomes 2, and 0
        // dots gives 0.
        setCurrent(Math.min(current, Math.max(0, count - 1)));
    }

    @Override
    public void setCurrent(int position) {
        // A position outside the dot range leaves every dot in the normal colour.
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? focusColor : normalColor);
            getChildAt(i).setBackground(d);
        }
    }
}
