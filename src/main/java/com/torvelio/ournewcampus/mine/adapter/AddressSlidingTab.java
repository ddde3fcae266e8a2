package com.torvelio.ournewcampus.mine.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.DensityUtils;

/**
 * Row of tabs titled from a ViewPager's page titles, rebuilt when the adapter's data changes; the
 * current page's tab is colored and underlined, and a tap on a tab opens its page.
 */
public class AddressSlidingTab extends HorizontalScrollView {

    private final LinearLayout tabs;
    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public AddressSlidingTab(Context context) {
        this(context, null);
    }

    public AddressSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedColor = a.getColor(0, Color.RED);
        a.recycle();
        indicator.setColor(selectedColor);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection();
            }
        });
        viewPager.addOnAdapterChangeListener((pager, oldAdapter, newAdapter) -> observe(newAdapter));
        observe(viewPager.getAdapter());
    }

    private void observe(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = DensityUtils.dp2px(getContext(), 12);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateSelection();
    }

    private void updateSelection() {
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == current ? selectedColor : Color.DKGRAY);
        }
        View tab = tabs.getChildAt(current);
        if (tab != null) {
            post(() -> smoothScrollTo(Math.max(tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2, 0), 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = viewPager == null ? null : tabs.getChildAt(viewPager.getCurrentItem());
        if (tab != null) {
            int h = DensityUtils.dp2px(getContext(), 2);
            int inset = tab.getPaddingLeft();
            canvas.drawRect(tab.getLeft() + inset, getHeight() - h, tab.getRight() - inset, getHeight(), indicator);
        }
    }
}
