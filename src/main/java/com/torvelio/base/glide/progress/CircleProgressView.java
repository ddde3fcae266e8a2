/*
 * Draws a faint full ring as the track, then a white arc clockwise from the top whose sweep
 * follows the progress, with the value as centred text. Stroke width and text size are fixed in dp
 * at construction.
 */
package com.torvelio.base.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a progress of 0..100 with the percentage in the middle.
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke;
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        stroke = 3 * density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100; postInvalidate also allows calls from threads
        // other than the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Skips drawing when the view is too small to fit a ring inside its stroke.
        if (size <= stroke * 2) {
            return;
        }
        // The radius leaves a stroke width of margin, so the stroke, which straddles the radius,
        // stays inside the view.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawCircle(cx, cy, r, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // Sweeps 3.6 degrees per percent from -90, the top: 25 sweeps 90 degrees, to the three
        // o'clock position.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        // Shifting the baseline by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
