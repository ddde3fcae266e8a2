/*
 * Wraps one content child and, while the finger drags vertically past the content's own scroll
 * limit, shifts it together with a header above and a footer below by setting their translationY.
 * A drag beyond the indicator's height starts refresh or load-more and calls the listener, which
 * must end it with finishRefresh or finishLoadMore; a shorter drag springs back. Header, footer
 * and content are resolved from the children lazily, at attach, measure or first touch, with
 * defaults made by the static creators or the classic views. One ValueAnimator drives all
 * settling, and a new animation or drag cancels the previous one.
 */
package com.torvelio.base.smartrefres;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvelio.base.smartrefres.api.DefaultRefreshFooterCreater;
import com.torvelio.base.smartrefres.api.DefaultRefreshHeaderCreater;
import com.torvelio.base.smartrefres.api.RefreshFooter;
import com.torvelio.base.smartrefres.api.RefreshHeader;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.footer.ClassicsFooter;
import com.torvelio.base.smartrefres.header.ClassicsHeader;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;

/** Pull-to-refresh layout around one content child: pull down to refresh, pull up at the end to load more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * IDLE accepts new drags. REFRESHING and LOADING wait for the matching finish call. FINISHING
     * covers the result display and the return animation, and returns to IDLE only when that
     * animation completes.
     */
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2, FINISHING = 3;
    /**
     * Static, so the creators apply to every instance that resolves its views afterwards; set them
     * before the first layout is attached or measured.
     */
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, dragging;
    private float dragRate = 1f, downY;
    private int[] colors;
    /**
     * offset is the current translation in px, positive when pulling the header down and negative
     * for the footer. direction is 1 for pull-down and -1 for pull-up. pullState caches the last
     * PULL or RELEASE sent, with -1 meaning none yet.
     */
    private int state, offset, direction, pullState;
    private final int touchSlop;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // Resolved to colour ints at once and kept, so indicators found or created later in
        // setupViews get the same colours.
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++)
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Content offset per pixel of finger movement. */
    public void setDragRate(float rate) {
        // A rate of 0.5 moves the content 50 px for a 100 px finger drag.
        dragRate = rate;
    }

    @Override
    public void finishRefresh(int delay, boolean success) {
        finish(REFRESHING, header, delay, success);
    }

    @Override
    public void finishLoadMore(int delay, boolean success) {
        finish(LOADING, footer, delay, success);
    }

    /**
     * The footer is passed in as a RefreshHeader, which it can be since the indicator types share
     * the state callbacks.
     */
    private void finish(int which, RefreshHeader view, int delay, boolean success) {
        // After delay ms the indicator shows success or failure, holds that for 300 ms, then
        // animates back to offset 0 over 250 ms and resets to NONE; finishRefresh(0, true)
        // therefore closes about 550 ms later.
        postDelayed(() -> {
            // A finish arriving after the state has moved on, or a duplicate one, does nothing.
            if (state != which) return;
            state = FINISHING;
            view.onStateChanged(success ? RefreshHeader.SUCCESS : RefreshHeader.FAILED);
            postDelayed(() -> animateTo(0, () -> {
                state = IDLE;
                view.onStateChanged(RefreshHeader.NONE);
            }), 300);
        }, delay);
    }

    private void setupViews() {
        // Keeps only the first footer and the first header found, and takes the first other child
        // as the content; further children stay plain FrameLayout children.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Tested before the header because a footer also passes as a RefreshHeader and would
            // otherwise be taken as the header.
            if (v instanceof RefreshFooter) {
                if (footer == null) {
                    footer = (RefreshFooter) v;
                    if (colors != null) footer.setPrimaryColors(colors);
                }
            } else if (v instanceof RefreshHeader) {
                if (header == null) {
                    header = (RefreshHeader) v;
                    if (colors != null) header.setPrimaryColors(colors);
                }
            } else if (content == null) content = v;
        }
        // A missing indicator is created only once; afterwards header and footer are non-null,
        // which setOffset and release rely on.
        if (header == null) {
            header = headerCreater != null ? headerCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
            addExtra(header);
        }
        if (footer == null) {
            footer = footerCreater != null ? footerCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
            addExtra(footer);
        }
    }

    private void addExtra(RefreshHeader h) {
        View v = h.getView();
        // Adds the view without requesting another layout pass, which matters because this also
        // runs inside onMeasure.
        addViewInLayout(v, -1, v.getLayoutParams(), true);
        if (colors != null) h.setPrimaryColors(colors);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resolving here too covers a layout measured before attach, so created indicators take
        // part in this measure pass.
        setupViews();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After the normal FrameLayout layout, the header is moved to sit just above the top
        // padding edge and the footer just below the bottom one, so both stay out of sight until
        // translation brings them in; with no padding, a 60 px header spans -60 to 0.
        int l = getPaddingLeft(), t = getPaddingTop(), b = getHeight() - getPaddingBottom();
        if (header != null) {
            View v = header.getView();
            v.layout(l, t - v.getMeasuredHeight(), l + v.getMeasuredWidth(), t);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(l, b, l + v.getMeasuredWidth(), b + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (header == null) setupViews();
                downY = y;
                dragging = false;
                super.dispatchTouchEvent(e);
                // The down event is always consumed, so this layout keeps getting the gesture even
                // if no child takes it; children still see the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can only start from IDLE, so pulls during refresh, loading or finishing
                // pass to the children unchanged.
                if (!dragging && state == IDLE && content != null) {
                    float dy = y - downY;
                    boolean down = dy > 0;
                    // Touch point converted into the content's coordinates for the nested scroll
                    // probe.
                    float cx = e.getX() - content.getLeft(), cy = y - content.getTop();
                    // While the content under the finger can still scroll the way the finger
                    // moves, the anchor follows the finger, so pull distance counts only from
                    // where scrolling ran out. With load-more disabled, upward moves are always
                    // left to the content.
                    if (down ? canScroll(content, -1, cx, cy)
                            : !enableLoadMore || canScroll(content, 1, cx, cy)) {
                        downY = y;
                    } else if (Math.abs(dy) > touchSlop) {
                        dragging = true;
                        direction = down ? 1 : -1;
                        pullState = -1;
                        stopAnimator();
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Offset is measured from the anchor and clamped to the chosen direction. With
                    // rate 0.5 a 200 px pull-down gives +100, and moving back above the anchor
                    // stays at 0 instead of revealing the footer.
                    int off = (int) ((y - downY) * dragRate);
                    setOffset(direction > 0 ? Math.max(0, off) : Math.min(0, off));
                    RefreshHeader v = direction > 0 ? header : footer;
                    // RELEASE once the offset reaches the indicator's size, PULL below it; a state
                    // is sent only when it changes.
                    int s = Math.abs(offset) >= size(v) ? RefreshHeader.RELEASE : RefreshHeader.PULL;
                    if (s != pullState) v.onStateChanged(pullState = s);
                    // Moves during a drag are consumed and never reach the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of a drag is consumed too; without a drag, the event goes to the
                // children.
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Decides from the final offset. Short of the indicator size, it springs back to 0 and resets.
     * At or past it, it parks the content at exactly the indicator size, +60 for a 60 px header,
     * and starts the work.
     */
    private void release() {
        RefreshHeader v = direction > 0 ? header : footer;
        int size = size(v);
        if (Math.abs(offset) < size) {
            animateTo(0, () -> v.onStateChanged(RefreshHeader.NONE));
            return;
        }
        // State is set before the listener is called, so a finish call made from inside the
        // listener still finds the matching state when its delay runs.
        state = direction > 0 ? REFRESHING : LOADING;
        v.onStateChanged(RefreshHeader.LOADING);
        animateTo(direction * size, null);
        // With no listener, the layout finishes itself as successful after one second, so it does
        // not stay parked.
        if (direction > 0) {
            if (refreshListener != null) refreshListener.onRefresh(this);
            else finishRefresh(1000, true);
        } else {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            else finishLoadMore(1000, true);
        }
    }

    private static int size(RefreshHeader h) {
        View v = h.getView();
        // Takes the larger of laid-out height and minimum height, so an indicator not yet laid out
        // still has a threshold.
        return Math.max(v.getHeight(), v.getMinimumHeight());
    }

    /**
     * Checks for scrolling along the path of views under the touch point: the view itself, else
     * the topmost visible child containing the point, with the point translated into that child.
     * dir -1 asks about scrolling up, 1 about scrolling down.
     */
    private static boolean canScroll(View v, int dir, float x, float y) {
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                // Converts the point into child coordinates, allowing for the parent's scroll and
                // the child's translation.
                float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
                float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
                // Only the first child hit, the topmost in drawing order, is explored; a hit child
                // that cannot scroll ends the search with false.
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight())
                    return canScroll(c, dir, cx, cy);
            }
        }
        return false;
    }

    /**
     * Moves the content and both indicators together, so the revealed indicator looks attached to
     * the content's edge.
     */
    private void setOffset(int off) {
        offset = off;
        content.setTranslationY(off);
        header.getView().setTranslationY(off);
        footer.getView().setTranslationY(off);
    }

    private void animateTo(int to, Runnable end) {
        stopAnimator();
        // Starts from the current offset, so an interrupted pull settles smoothly from wherever it
        // is.
        ValueAnimator a = ValueAnimator.ofInt(offset, to);
        animator = a;
        a.setDuration(250);
        a.addUpdateListener(x -> setOffset((Integer) x.getAnimatedValue()));
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator x) {
                // A cancelled animator still gets onAnimationEnd. This check drops the end action
                // of any animator that has since been replaced or stopped.
                if (animator != a) return;
                animator = null;
                if (end != null) end.run();
            }
        });
        a.start();
    }

    private void stopAnimator() {
        ValueAnimator a = animator;
        // Cleared before cancel, so the cancelled animator's end listener sees that it is no
        // longer current.
        animator = null;
        if (a != null) a.cancel();
    }
}
