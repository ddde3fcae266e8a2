/*
 * Factory hook: given a context and the layout, returns the footer view to install.
 */
package com.torvelio.base.smartrefres.api;

import android.content.Context;

/** Builds the footer of every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
