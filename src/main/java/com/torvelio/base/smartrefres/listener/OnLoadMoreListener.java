/*
 * Load-more callback; the layout passed in offers finishLoadMore to end it.
 */
package com.torvelio.base.smartrefres.listener;

import com.torvelio.base.smartrefres.api.RefreshLayout;

/** Called when a pull-up at the end of the content is released past the footer. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
