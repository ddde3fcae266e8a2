/*
 * Factory hook: given a context and the layout, returns the header view to install.
 */
package com.torvelio.base.smartrefres.api;

import android.content.Context;

/** Builds the header of every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
