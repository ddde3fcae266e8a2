package com.torvelio.base.smartrefres.listener;

/** Both refresh and load-more callbacks. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
