/*
 * Callbacks with a tab position: one for a new selection, one for reselecting the current tab.
 */
package com.torvelio.base.tablayout.listener;

/** Tab selection callbacks of SlidingTabLayout. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
