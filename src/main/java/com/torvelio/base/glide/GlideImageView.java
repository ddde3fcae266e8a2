/*
 * Shape image view with a built-in loader. No shape is set by default, so it draws unclipped until
 * setShapeType is called.
 */
package com.torvelio.base.glide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShapeImageView that loads its own image through ImageLoader.
 */
public class GlideImageView extends ShapeImageView {

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url, int placeholderRes) {
        // Uses a fresh loader on each call, so no progress listener is attached; the placeholder
        // doubles as the error image.
        ImageLoader.with(this).load(url, placeholderRes);
    }
}
