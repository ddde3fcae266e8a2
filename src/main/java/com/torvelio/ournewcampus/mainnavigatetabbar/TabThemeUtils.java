package com.torvelio.ournewcampus.mainnavigatetabbar;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Checks that a context's theme is an AppCompat one, which the tab bar reads colorPrimary from.
 */
public class TabThemeUtils {

    private static final int[] APPCOMPAT_CHECK_ATTRS = {android.support.v7.appcompat.R.attr.colorPrimary};

    public static void checkTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        boolean failed = !a.hasValue(0);
        a.recycle();
        if (failed) {
            throw new IllegalArgumentException("You need to use a Theme.AppCompat theme (or descendant) with the tab bar.");
        }
    }
}
