/*
 * Contract for a page indicator that the banner adds over its pager and keeps updated.
 */
package com.torvelio.base.rollviewpager;

import android.view.View;

/** Page indicator shown over a RollPagerView. */
public interface HintView {
    View getView();

    void setCount(int count);

    void setCurrent(int position);
}
