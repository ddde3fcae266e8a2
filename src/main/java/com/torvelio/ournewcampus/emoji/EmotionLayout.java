/*
 * Builds its whole key grid in the constructor: the emoji code points go row by row, seven to a
 * row, and one delete key follows the last. The keys act on the EditText given to attachEditText
 * and do nothing until one is attached. Inserting replaces the current selection. Deleting removes
 * a selection, or else one whole code point before the cursor.
 */
package com.torvelio.ournewcampus.emoji;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.DensityUtils;

/**
 * Emoji panel: a grid of emoji that types the tapped one into the attached EditText, and a delete
 * key that removes the character (or selection) before the cursor.
 */
public class EmotionLayout extends LinearLayout {

    /**
     * 27 emoji plus the delete key make 28 keys, exactly four full rows of seven.
     */
    private static final int COLUMNS = 7;
    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A,
            0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F642, 0x1F914, 0x1F610, 0x1F644, 0x1F60F,
            0x1F625, 0x1F62D, 0x1F620, 0x1F631, 0x1F634, 0x1F44D, 0x1F44F, 0x1F64F, 0x1F4AA};
    private EditText editText;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        int pad = DensityUtils.dp2px(context, 8);
        setPadding(pad, pad, pad, pad);
        int rowHeight = DensityUtils.dp2px(context, 44);
        LinearLayout row = null;
        // Runs up to EMOJI.length inclusive, and the last pass adds the delete key.
        for (int i = 0; i <= EMOJI.length; i++) {
            // New rows start at keys 0, 7, 14 and 21, so row is never null when a key is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            if (i < EMOJI.length) {
                // Every code point here is above U+FFFF, so each key's text is a surrogate pair.
                final String emoji = new String(Character.toChars(EMOJI[i]));
                key.setText(emoji);
                key.setOnClickListener(v -> insert(emoji));
            } else {
                key.setText("\u232B");
                key.setTextColor(Color.DKGRAY);
                key.setOnClickListener(v -> deleteBack());
            }
            // Width 0 with weight 1 splits each row's width equally among its keys.
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    /** This panel has no add button; the call is kept for the screens that hide it. */
    public void setEmotionAddVisiable(boolean visible) {
    }

    /** This panel has no setting button; the call is kept for the screens that hide it. */
    public void setEmotionSettingVisiable(boolean visible) {
    }

    private void insert(String emoji) {
        if (editText == null) {
            return;
        }
        // A selection of -1, meaning the input has no cursor, is treated as position 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Ordering the two ends handles a selection made backwards. With no selection, the emoji
        // goes in at the cursor.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private void deleteBack() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A start of -1 means the input has no cursor, so nothing is deleted.
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            // Removes the whole code point before the cursor, so an emoji's surrogate pair goes in
            // one press. For example, with the cursor after 'a😀', two chars are removed and 'a' is
            // left.
            text.delete(start - Character.charCount(Character.codePointBefore(text, start)), start);
        }
    }
}
