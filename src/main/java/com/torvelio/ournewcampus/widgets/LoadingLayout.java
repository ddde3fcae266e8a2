/*
 * Keeps the children declared in XML as content and adds two built-in state views, empty and
 * error, each a centred vertical column of image over text that starts hidden. showContent,
 * showEmpty and showError all go through show, which makes exactly one of the three visible; the
 * setters change the state views' text and image, and the retry listener is looked up at tap time.
 */
package com.torvelio.ournewcampus.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the content declared in XML and swaps it for an empty or error state built in code; a tap
 * on the error state calls the retry listener.
 */
public class LoadingLayout extends FrameLayout {

    /**
     * Children present when the states are attached; only these are toggled as content, never the
     * state views.
     */
    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private ImageView emptyImage;
    private ImageView errorImage;
    private TextView emptyText;
    private TextView errorText;
    private View.OnClickListener retryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = buildState("暂无数据");
        // Index 0 is the image and 1 the text because buildState adds them in that order; changing
        // that order breaks these casts.
        emptyImage = (ImageView) emptyView.getChildAt(0);
        emptyText = (TextView) emptyView.getChildAt(1);
        errorView = buildState("加载失败，点击重试");
        errorImage = (ImageView) errorView.getChildAt(0);
        errorText = (TextView) errorView.getChildAt(1);
        // The wrapper reads retryListener on each tap, so setRetryListener can come before or
        // after showing, and a null listener just ignores taps. The empty view gets no click
        // handler.
        errorView.setOnClickListener(v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        });
    }

    private LinearLayout buildState(String text) {
        LinearLayout state = new LinearLayout(getContext());
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER);
        state.setVisibility(GONE);
        ImageView image = new ImageView(getContext());
        // The image stays hidden until setEmptyImage or setErrorImage gives it a resource, so a
        // state without an image shows text only.
        image.setVisibility(GONE);
        state.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.GRAY);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dp2px(getContext(), 12);
        label.setPadding(pad, pad, pad, pad);
        state.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return state;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so they are captured as content before the state
        // views are appended.
        attachStates();
    }

    private void attachStates() {
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show(View state) {
        // A layout built in code never gets onFinishInflate, so the first show attaches the states
        // and takes the children added so far as content; the check also prevents a second attach.
        if (emptyView.getParent() == null) {
            attachStates();
        }
        for (View v : contentViews) {
            // A null state means content: showError, for example, hides every content view and the
            // empty view and shows the error view.
            v.setVisibility(state == null ? VISIBLE : GONE);
        }
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        // Setting an image also makes it visible; no call in this class hides it again.
        emptyImage.setVisibility(VISIBLE);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
        errorImage.setVisibility(VISIBLE);
    }

    public void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }
}
