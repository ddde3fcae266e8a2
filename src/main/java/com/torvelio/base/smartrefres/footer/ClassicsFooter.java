/*
 * Single-TextView load-more footer: each state code from the layout picks a line of TEXTS, and
 * colours go straight to the view's background and text.
 */
package com.torvelio.base.smartrefres.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvelio.base.smartrefres.api.RefreshFooter;

/** Default load-more footer: a text following the pull state. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    /**
     * Indexed by the RefreshHeader state codes 0 to 5; a code outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TEXTS = {"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载...", "加载完成", "加载失败"};

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(15);
        // 50dp in pixels, e.g. 100 px at density 2; getView also uses it as the default height.
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        onStateChanged(NONE);
    }

    @Override
    public View getView() {
        // Supplies MATCH_PARENT width and minimum-height params only when none are set, so params
        // from XML are kept.
        if (getLayoutParams() == null)
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMinimumHeight()));
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(TEXTS[state]);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) setTextColor(colors[1]);
    }
}
