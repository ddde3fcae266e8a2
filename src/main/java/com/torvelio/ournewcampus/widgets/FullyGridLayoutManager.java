/*
 * Measures a vertical grid's wrap-content height by fitting every item into rows off-screen: each
 * item is measured at the width of the cells it spans, a row breaks when its spans run out, and
 * the row's tallest item, with margins and decoration insets, sets the row height. Every other
 * case falls back to GridLayoutManager's own measuring.
 */
package com.torvelio.ournewcampus.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid layout manager whose vertical wrap height is all of its rows, so the grid shows every item
 * inside a ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect insets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure off, RecyclerView calls this manager's onMeasure, which is where the
        // full height is worked out.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        // Only a vertical grid with a known width and a non-exact height is measured here; an
        // unspecified width would give zero-width cells.
        if (getOrientation() != VERTICAL || heightMode == View.MeasureSpec.EXACTLY
                || View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int span = getSpanCount();
        // Example: width 1080, no padding and 3 spans give 360 px cells, so an item of span size 2
        // gets 720 px minus its margins and insets.
        int cell = (width - getPaddingLeft() - getPaddingRight()) / span;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int used = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            int size = Math.min(getSpanSizeLookup().getSpanSize(i), span);
            // An item that does not fit in the spans left starts a new row: with 3 spans, sizes 1,
            // 1 and 2 put the third item on row two.
            if (used + size > span) {
                height += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, insets);
            int w = cell * size - lp.leftMargin - lp.rightMargin - insets.left - insets.right;
            int hSpec = lp.height >= 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Width is floored at 0 in case margins and insets exceed the cell; height is exact
            // when the item sets one, otherwise unbounded.
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(w, 0), View.MeasureSpec.EXACTLY), hSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom);
            // Each measured view goes back to the recycler, so this pass does not keep views out
            // of the pool.
            recycler.recycleView(child);
            used += size;
        }
        height += rowHeight;
        // AT_MOST caps the total at the parent's limit; UNSPECIFIED keeps the full total.
        if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }
}
