/*
 * Resolves one theme attribute to a color int through the context's styled attributes, returning 0
 * when the attribute is unset, and always recycles the array.
 */
package com.torvelio.ournewcampus.widgets.materialratingbar.colors;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeColorUtil {

    public static int getAttrColor(int attr, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[] {
                attr
        });
        try {
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
