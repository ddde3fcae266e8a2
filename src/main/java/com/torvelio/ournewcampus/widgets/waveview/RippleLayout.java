/*
 * Draws a set of filled circles centred in this layout that grow and fade in a staggered,
 * endlessly repeating pulse. Construction reads the XML attributes, builds one shared paint and
 * one shared layout params, then adds rippleCount hidden circle views, each driven by scaleX,
 * scaleY and alpha animators staggered by duration / rippleCount. All animators go into a single
 * AnimatorSet that start() runs once, after revealing the circles. The circles are an inner class,
 * so they draw with the outer paint and rippleInset.
 */
package com.torvelio.ournewcampus.widgets.waveview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.torvelio.ournewcampus.R;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {

    private static final int DEFAULT_COLOR = Color.rgb(51, 153, 204);

    /**
     * Stays at DEFAULT_COLOR only when the view is built without an AttributeSet; readAttributes
     * falls back to the white color resource instead.
     */
    private int rippleColor = DEFAULT_COLOR;
    private float rippleInset = 0.0f;
    /**
     * Used as raw pixels by default; from XML it comes through getDimension, so it is converted to
     * pixels.
     */
    private float rippleRadius = 60.0f;

    //默认时间
    private int duration = 3000;
    //水波增长倍数
    private float rippleScale = 4f;
    //设置波纹中间间隔
    private int rippleDelay;
    //波纹个数
    private int rippleCount = 6;
    /**
     * Only set to true by start(), which uses it to start the set at most once.
     */
    private boolean running = false;

    private Paint paint = new Paint();
    private LayoutParams layoutParams;
    private AnimatorSet animatorSet = new AnimatorSet();
    private ArrayList<Animator> animators = new ArrayList<>();

    public RippleLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor nothing is built, so the preview shows an empty layout.
        if (isInEditMode()) return;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        // Must run after readAttributes, because the paint color, the child size and the stagger
        // delay all read the fields it sets.
        initPaint();
        initLayoutParams();
        setupRipples();
    }

    /**
     * The start delay is the ripple's index times rippleDelay: with 3000 ms and 6 ripples the
     * delay is 500 ms, so circle 3 starts at 1500 ms.
     */
    private void createRippleAnimators(RippleCircle rippleCircle, int index) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircle, "scaleX", 1.0F, rippleScale);
        // RESTART makes each circle snap back to scale 1 and full alpha after every cycle.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleXAnimator.setStartDelay(rippleDelay * index);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircle, "scaleY", 1.0F, rippleScale);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setStartDelay(rippleDelay * index);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        // Alpha falls from 1 to 0 over the same duration as the scale, so each circle disappears
        // just as it reaches rippleScale.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircle, "alpha", 1.0F, 0.0F);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(rippleDelay * index);
        animators.add(alphaAnimator);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleLayout);

        // indices into R.styleable.RippleLayout
        rippleColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        rippleInset = a.getDimension(5, 0.0f);
        rippleRadius = a.getDimension(2, 60.0f);
        duration = a.getInt(1, 3000);
        rippleCount = a.getInt(3, 6);
        rippleScale = a.getFloat(4, 4f);

        a.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
    }

    private void initLayoutParams() {
        // The child square is four times radius plus inset: a radius of 60 and an inset of 0 give
        // 240 px per side.
        int rippleSize = (int) ((rippleRadius + rippleInset) * 4);
        layoutParams = new LayoutParams(rippleSize, rippleSize);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);
    }

    private void computeRippleDelay() {
        // Integer division truncates: 3000 / 7 gives 428. A rippleCount of 0 makes this throw
        // ArithmeticException.
        rippleDelay = duration / rippleCount;
    }

    private void setupRipples() {
        computeRippleDelay();
        // AnimatorSet.setDuration applies to every child animator, and the set's interpolator
        // reaches them too, so each pulse eases in and out.
        setupAnimatorSet();
        for (int i = 0; i < rippleCount; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            // Every circle shares the same params object, so all circles are the same size and
            // centred on top of one another.
            addView(rippleCircle, layoutParams);
            createRippleAnimators(rippleCircle, i);
        }
        // The children play together, and their differing start delays alone produce the stagger.
        animatorSet.playTogether(animators);
    }

    private void setupAnimatorSet() {
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void showRipples() {
        // Only RippleCircle children are made visible; any other child of the layout is left as it
        // is.
        for (int count = getChildCount(), i = 0; i < count; i++) {
            View rippleView = getChildAt(i);
            if (rippleView instanceof RippleCircle) {
                rippleView.setVisibility(VISIBLE);
            }
        }
    }

    public void start() {
        // A call made while the ripples are running does nothing.
        if (!isRunning()) {
            showRipples();
            animatorSet.start();
            running = true;
        }
    }

    public boolean isRunning() {
        return running;
    }

    private class RippleCircle extends View {

        public RippleCircle(Context context) {
            super(context);
            // Hidden until start(), so the circles do not sit visible at scale 1 before the
            // animation begins.
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius comes from the shorter side. A 240 px square with inset 0 draws a circle
            // of radius 120 centred at (120, 120), which the scale animators then enlarge up to
            // rippleScale times.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - rippleInset, paint);
        }
    }
}
