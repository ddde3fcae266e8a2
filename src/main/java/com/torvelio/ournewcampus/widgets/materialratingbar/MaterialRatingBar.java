/*
 * Tints a platform RatingBar with the theme's accent color when it is built. The two shorter
 * constructors chain into the three-argument one with the platform ratingBarStyle as the default
 * style. That constructor resolves colorAccent and applies it to both the progress tint and the
 * secondary progress tint.
 */
package com.torvelio.ournewcampus.widgets.materialratingbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.torvelio.ournewcampus.widgets.materialratingbar.colors.ThemeColorUtil;

/**
 * Rating bar whose stars take the theme's accent color.
 */
public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context) {
        this(context, null);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int accent = ThemeColorUtil.getAttrColor(android.R.attr.colorAccent, context);
        // A resolved color of 0 skips tinting, so the stars keep the tints from their style.
        if (accent != 0) {
            setProgressTintList(ColorStateList.valueOf(accent));
            setSecondaryProgressTintList(ColorStateList.valueOf(accent));
        }
    }
}
