/*
 * Contract of a header view: the layout adds getView(), reports state codes 0 to 5, which the
 * classic views use as text-array indexes.
 */
package com.torvelio.base.smartrefres.api;

import android.view.View;

/** A view shown above the content while pulling down; told of each pull state. */
public interface RefreshHeader {
    int NONE = 0, PULL = 1, RELEASE = 2, LOADING = 3, SUCCESS = 4, FAILED = 5;

    View getView();

    void onStateChanged(int state);

    /** [0] background colour, [1] text colour. */
    void setPrimaryColors(int... colors);
}
