/*
 * Builds its whole layout in code: a rounded, translucent dark panel with a spinner above a
 * message line, in an untitled dialog with a transparent window and a light dim. One dialog is
 * reused, and showing it again updates the text and cancelability even while it is visible. The
 * aliases all route to showLoading, and repeated dismiss calls do no harm.
 */
package com.torvelio.base.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small centred dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    private final Activity activity;
    private final TextView messageView;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        // Outside touches never close it; the back key does only when showLoading passed
        // cancelable as true.
        setCanceledOnTouchOutside(false);
    }

    public void showLoading(String msg, boolean cancelable) {
        messageView.setText(msg);
        // An empty or null message hides the text, so the panel shrinks to just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        setCancelable(cancelable);
        // Skips show when already visible or when the activity is finishing, since showing a
        // dialog for a finishing activity can throw.
        if (!isShowing() && !activity.isFinishing()) {
            show();
        }
    }

    public void show(String msg, boolean cancelable) {
        showLoading(msg, cancelable);
    }

    public void showText(String msg, boolean cancelable) {
        showLoading(msg, cancelable);
    }

    public void dismissLoading() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Guarded so repeated or early dismiss calls do nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
