/*
 * Tab strip bound to a ViewPager. setViewPager builds one TextView per adapter title and
 * subscribes to page changes; onPageScrolled records the page and fraction, scrolls the strip and
 * redraws, and onDraw slides a 2dp indicator between the current tab and the next. Text colours
 * change only on page selection. setViewPager must run before setCurrentTab, which calls the pager
 * directly.
 */
package com.torvelio.base.tablayout;

import android.content.Context;
import android.graphics.Canvas;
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

/** Scrollable tab strip with one tab per ViewPager page title and a sliding indicator under the selected tab. */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private int current;
    private float pageOffset;
    private boolean widthEqualTitle;
    private float marginLeft, marginRight, marginBottom;
    private int selectedColor = 0xFF333333, normalColor = 0xFF999999;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Fill viewport plus each tab's weight of 1 stretch the tabs across the view when their
        // total width is narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        paint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from a previous pager so its page changes stop moving this strip.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (15 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            // Reads the field at click time, so clicks go to whichever pager is bound then.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Highlights the pager's current page right away, since no page event fires for it.
        current = pager.getCurrentItem();
        pageOffset = 0;
        updateTabColors();
    }

    public void setCurrentTab(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
        widthEqualTitle = equal;
        invalidate();
    }

    /** Margins in dp; left/right shrink a tab-wide indicator, bottom lifts it. */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        // Stored in pixels, e.g. 4dp at density 3 is 12 px.
        marginLeft = left * density;
        marginRight = right * density;
        marginBottom = bottom * density;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled reports the left page of the pair on screen, so current plus pageOffset
        // places the indicator between current and current + 1.
        current = position;
        pageOffset = positionOffset;
        View tab = tabs.getChildAt(position);
        if (tab != null)
            scrollTo((int) (tabs.getLeft() + tab.getLeft() + positionOffset * tab.getWidth() + (tab.getWidth() - getWidth()) / 2f), 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        // Colours follow the selected page, not the drag, so they switch once per page change.
        updateTabColors();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabColors() {
        for (int i = 0; i < tabs.getChildCount(); i++)
            ((TextView) tabs.getChildAt(i)).setTextColor(i == current ? selectedColor : normalColor);
    }

    private float[] indicatorBounds(int i) {
        TextView tab = (TextView) tabs.getChildAt(i);
        // Adding the strip's left puts the bounds in this view's content coordinates, where onDraw
        // paints.
        float l = tabs.getLeft() + tab.getLeft(), r = l + tab.getWidth();
        if (widthEqualTitle) {
            // Title-width mode centres the measured text width on the tab and ignores the left and
            // right margins.
            float w = tab.getPaint().measureText(tab.getText().toString()), c = (l + r) / 2;
            return new float[]{c - w / 2, c + w / 2};
        }
        return new float[]{l + marginLeft, r - marginRight};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Also covers an empty strip, where current 0 is not a valid child.
        if (current >= tabs.getChildCount()) return;
        float[] b = indicatorBounds(current);
        if (pageOffset > 0 && current + 1 < tabs.getChildCount()) {
            float[] n = indicatorBounds(current + 1);
            // Linear blend: current [0, 200], next [200, 360] and offset 0.5 give [100, 280].
            b[0] += (n[0] - b[0]) * pageOffset;
            b[1] += (n[1] - b[1]) * pageOffset;
        }
        float bottom = getHeight() - marginBottom;
        // The bar is 2dp tall and its bottom sits marginBottom above the view's bottom edge.
        canvas.drawRect(b[0], bottom - 2 * density, b[1], bottom, paint);
    }
}
