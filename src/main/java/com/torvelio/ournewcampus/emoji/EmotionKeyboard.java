/*
 * Built through with, which sets the window to resize for the keyboard and to start with it
 * hidden; chained bind calls then supply the content view, the emoji buttons, the input and the
 * panel. A tap does one of three things. It hides a shown panel and raises the keyboard, or it
 * swaps an open keyboard for the panel while switchPanel holds the content height. With neither
 * open, it shows the panel at the last remembered keyboard height. toggle does nothing without a
 * panel, while a missing content view or input only skips the height hold or the keyboard request.
 */
package com.torvelio.ournewcampus.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches the area under an input between the soft keyboard and the emoji panel when an emoji
 * button is tapped; the content above keeps its height while switching, so it does not jump.
 */
public class EmotionKeyboard {

    /**
     * Preferences file that keeps the last measured keyboard height under KEY_HEIGHT across
     * launches, so the panel can match it when the keyboard is not open.
     */
    private static final String PREFS = "emotion_keyboard";
    private static final String KEY_HEIGHT = "soft_input_height";
    private final Activity activity;
    private final InputMethodManager imm;
    private final SharedPreferences prefs;
    private View contentView;
    private EditText editText;
    private EmotionLayout emotionLayout;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static EmotionKeyboard with(Activity activity) {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which softInputHeight measures
        // through the visible frame. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return new EmotionKeyboard(activity);
    }

    /** The view above the input whose height is held while switching. */
    public EmotionKeyboard bindToContent(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboard bindContentView(View contentView) {
        return bindToContent(contentView);
    }

    public EmotionKeyboard bindToEmotionButton(View... buttons) {
        for (View button : buttons) {
            // Every bound button toggles the same way. Binding a button again replaces its earlier
            // click listener.
            button.setOnClickListener(v -> toggle());
        }
        return this;
    }

    /** A tap in the input while the panel shows brings the keyboard back. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.requestFocus();
        editText.setOnTouchListener((v, event) -> {
            // Reacts once per tap, on ACTION_UP. Returning false still lets the EditText handle
            // the touch, so the cursor moves as usual.
            if (event.getAction() == MotionEvent.ACTION_UP && emotionLayout != null && emotionLayout.isShown()) {
                switchPanel(false);
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindEditText(EditText editText) {
        return bindToEditText(editText);
    }

    public EmotionKeyboard bindEmotionLayout(EmotionLayout emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    /** Hides the panel without opening the keyboard. */
    public void hideEmotionLayout() {
        if (emotionLayout != null) {
            emotionLayout.setVisibility(View.GONE);
        }
    }

    public void hide() {
        hideEmotionLayout();
    }

    public void reset() {
        hideEmotionLayout();
    }

    private void toggle() {
        if (emotionLayout == null) {
            return;
        }
        // A shown panel switches back to the keyboard. An open keyboard, meaning a height above 0,
        // is replaced by the panel with the content held. When neither is open, the panel is shown
        // without holding.
        if (emotionLayout.isShown()) {
            switchPanel(false);
        } else if (softInputHeight() > 0) {
            switchPanel(true);
        } else {
            showPanel();
        }
    }

    private void switchPanel(boolean toPanel) {
        // Only a content view inside a LinearLayout can be held. For any other parent lp is null
        // and the switch happens without holding.
        LinearLayout.LayoutParams lp = contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams
                ? (LinearLayout.LayoutParams) contentView.getLayoutParams() : null;
        final int height = lp == null ? 0 : lp.height;
        final float weight = lp == null ? 0 : lp.weight;
        if (lp != null) {
            // Fixing the current pixel height and clearing the weight stop the content from
            // resizing while one of the keyboard and the panel leaves and the other arrives.
            lp.height = contentView.getHeight();
            lp.weight = 0;
            contentView.setLayoutParams(lp);
        }
        if (toPanel) {
            showPanel();
        } else {
            hideEmotionLayout();
            showSoftInput();
        }
        if (lp != null) {
            // After 200 ms the saved height and weight go back onto the same params object. For
            // example, content with height 0 and weight 1 is held at its measured pixel height,
            // then returns to 0 and 1 and again fills the space left over.
            contentView.postDelayed(() -> {
                lp.height = height;
                lp.weight = weight;
                contentView.setLayoutParams(lp);
            }, 200);
        }
    }

    private void showPanel() {
        // softInputHeight saves every positive height it sees, so prefs hold the last keyboard
        // height measured. With neither value, the panel keeps its own layout height.
        int height = softInputHeight();
        if (height <= 0) {
            height = prefs.getInt(KEY_HEIGHT, 0);
        }
        if (height > 0 && emotionLayout.getLayoutParams() != null) {
            emotionLayout.getLayoutParams().height = height;
        }
        // Hides the keyboard first, then shows the panel in the space it frees.
        hideSoftInput();
        emotionLayout.setVisibility(View.VISIBLE);
    }

    private void showSoftInput() {
        if (editText != null) {
            editText.requestFocus();
            // Posted to the input's queue, so the keyboard request runs after the focus request
            // above.
            editText.post(() -> imm.showSoftInput(editText, 0));
        }
    }

    private void hideSoftInput() {
        // Any view in the window gives the token; the decor view is used when no input is bound.
        View target = editText != null ? editText : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Height the soft keyboard covers now (0 when hidden); a positive value is remembered. */
    private int softInputHeight() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // Root height minus the visible frame's bottom is what the keyboard and the navigation bar
        // cover, and subtracting the bar leaves the keyboard. For example, root 2000, visible
        // bottom 1100 and bar 100 give 800.
        int height = decor.getRootView().getHeight() - visible.bottom - navigationBarHeight();
        if (height > 0) {
            prefs.edit().putInt(KEY_HEIGHT, height).apply();
        }
        // A negative result counts as no keyboard and is neither stored nor returned.
        return Math.max(height, 0);
    }

    private int navigationBarHeight() {
        DisplayMetrics shown = new DisplayMetrics();
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(shown);
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        // Real metrics include the navigation bar and plain metrics exclude it, so their
        // difference is the bar's height, or 0 when the two match.
        return Math.max(real.heightPixels - shown.heightPixels, 0);
    }
}
