/*
 * Shape image view fixed to the circle shape in every constructor. The one- and two-argument
 * constructors chain to the three-argument one, where the shape is set.
 */
package com.torvelio.base.glide;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShapeImageView that is a circle from the start.
 */
public class CircleImageView extends ShapeImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Shape 2 selects the circle clip in ShapeImageView's onDraw.
        setShapeType(2);
    }
}
