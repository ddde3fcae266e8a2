/*
 * Clips normal ImageView drawing to a path rebuilt on every draw from the current size and shape.
 * Any other shape value, or a zero width or height, draws unclipped.
 */
package com.torvelio.base.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rounded rectangle (shape 1) or a circle (shape 2).
 */
public class ShapeImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int shapeType;
    private float radius;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** Corner radius in dp for shape 1. */
    public void setRadius(int radius) {
        // Converted to pixels once here: 4 dp on a density-3 screen gives a 12 px radius.
        this.radius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (shapeType != 1 && shapeType != 2 || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        if (shapeType == 2) {
            // Circle centred in the view with the shorter side as its diameter, so a 200x100 view
            // clips to a 100 px circle in the middle.
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving before the clip and restoring after it keeps the clip from affecting anything
        // drawn later on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
