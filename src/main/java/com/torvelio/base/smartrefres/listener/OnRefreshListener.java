/*
 * Refresh callback; the layout passed in offers finishRefresh to end it.
 */
package com.torvelio.base.smartrefres.listener;

import com.torvelio.base.smartrefres.api.RefreshLayout;

/** Called when a pull-down is released past the header. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
