/*
 * Contract a pull-to-refresh layout offers to callers and listeners: register refresh, load-more
 * or combined callbacks, colour the header and footer, and end a refresh or load-more with a delay
 * and a success flag.
 */
package com.torvelio.base.smartrefres.api;

import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;

/** The pull-to-refresh layout as seen by listeners and callers. */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Colour resources: [0] background of header/footer, [1] their text. */
    void setPrimaryColorsId(int... colorIds);

    void finishRefresh(int delay, boolean success);

    void finishLoadMore(int delay, boolean success);
}
