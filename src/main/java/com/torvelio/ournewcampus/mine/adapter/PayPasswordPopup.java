/*
 * Bottom popup for entering a six-digit payment password on the NumberPadAdapter keypad. The
 * constructor builds the view and shows the popup at the bottom of parentView straight away. Key
 * taps push digits onto pwdStack, and refreshDigits mirrors the stack into six text views. On the
 * sixth digit, the digits are joined and passed to the PasswordCompleteListener before the popup
 * closes. The C key clears all digits, and the # key removes the last one. Type 1 shows the close
 * button and hides the forgot-password row; a touch released above pop_layout also closes the
 * popup.
 */
package com.torvelio.ournewcampus.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.ournewcampus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class PayPasswordPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private PasswordCompleteListener listener;
    private View popView;
    RelativeLayout rootLayout;
    LinearLayout forgetLayout;
    TextView payPwdText;
    private TextView digit1View, digit2View, digit3View, digit4View, digit5View, digit6View;
    private List<TextView> digitViews;
    private TextView forgetPwdText, cardNumText;
    private ImageView closeView;
    /**
     * Holds the entered digits in entry order; completion triggers as soon as it reaches six
     * entries.
     */
    private Stack<Integer> pwdStack;
    private View parentView;
    /**
     * While true, each entered digit is shown as a dot instead of its value.
     */
    private boolean isMasked = true;
    private int type = 0;
    private ScrollGridView keyboardGrid;
    private NumberPadAdapter keyboardAdapter;

    /**
     * Leaves every field unset; no view is built or shown.
     */
    public PayPasswordPopup() {
    }

    @SuppressLint("InflateParams")
    public PayPasswordPopup(Context context, View parentView, int type, PasswordCompleteListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.parentView = parentView;
        this.type = type;
        pwdStack = new Stack<>();
        digitViews = new ArrayList<>();
        keyboardAdapter = new NumberPadAdapter(context);
        initView();
        // Applied after initView, when the popup is already on screen.
        if (type == 1) {
            closeView.setVisibility(View.VISIBLE);
            forgetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * description：初始化PopupWindow布局
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.pop_view, null);

        rootLayout = popView.findViewById(R.id.po_rl_top);
        forgetLayout = popView.findViewById(R.id.pop_lr_forgotpwd);
        payPwdText = popView.findViewById(R.id.pop_tv_zhifumima);
        digit1View = popView.findViewById(R.id.number_1_textView);
        digit2View = popView.findViewById(R.id.number_2_textView);
        digit3View = popView.findViewById(R.id.number_3_textView);
        digit4View = popView.findViewById(R.id.number_4_textView);
        digit5View = popView.findViewById(R.id.number_5_textView);
        digit6View = popView.findViewById(R.id.number_6_textView);
        forgetPwdText = popView.findViewById(R.id.pop_tv_fotgetpwd);
        cardNumText = popView.findViewById(R.id.pop_cardnum);
        closeView = popView.findViewById(R.id.pop_close);

        digitViews.add(digit1View);
        digitViews.add(digit2View);
        digitViews.add(digit3View);
        digitViews.add(digit4View);
        digitViews.add(digit5View);
        digitViews.add(digit6View);

        keyboardGrid = popView.findViewById(R.id.numbers_gridView);
        keyboardGrid.setAdapter(keyboardAdapter);
        keyboardGrid.setOnItemClickListener(this);

        closeView.setOnClickListener(this);

        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.DialogBottomAnim);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // The popup is shown during construction, so parentView must already be attached to a
        // window.
        showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Touch y is measured in popView coordinates, so an ACTION_UP above the top of pop_layout
        // dismisses the popup. Returning true consumes every touch that reaches popView itself.
        popView.setOnTouchListener((v, event) -> {
            int height = popView.findViewById(R.id.pop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            return true;
        });
    }

    public void clearPassword() {
        pwdStack.clear();
        refreshDigits(pwdStack);
    }

    /**
     * Fills the first slots, one per entered digit, and blanks the rest. For example, with 3
     * digits entered, slots 1 to 3 show a dot (or the digit when unmasked) and slots 4 to 6 are
     * empty.
     */
    public void refreshDigits(Stack<Integer> pwdStack) {
        int size = digitViews.size();
        for (int i = 0; i < size; i++) {
            if (i < pwdStack.size()) {
                if (isMasked) {
                    digitViews.get(i).setText("●");
                } else {
                    digitViews.get(i).setText(String.valueOf(pwdStack.get(i)));
                }
            } else {
                digitViews.get(i).setText("");
            }
        }
    }

    /**
     * Removes the newest digit and leaves an empty stack alone; it does not refresh the views,
     * because onItemClick does that afterward.
     */
    public void deleteLast() {
        if (!pwdStack.empty()) {
            if (pwdStack.size() <= 6) {
                pwdStack.pop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow NumberPadAdapter's key string: 9 is C, 10 is 0, 11 is #, and 0 to 8 are
        // the digits 1 to 9, hence position + 1.
        if (position == 9) {//清空密码
            clearPassword();
        } else {
            if (position == 11) {//删除一位密码
                deleteLast();
            } else if (position == 10) {//添加一位密码
                pwdStack.push(0);
            } else {
                pwdStack.push(position + 1);
            }

            refreshDigits(pwdStack);
            // Example: taps on positions 0, 1, 2, 10, 4 and 5 give the stack 1, 2, 3, 0, 5, 6, and
            // the listener receives "123056".
            if (pwdStack.size() == 6) {
                StringBuilder pwdBuilder = new StringBuilder();
                // Iterating a Stack goes from bottom to top, so the digits are joined in the order
                // they were entered.
                for (Integer part : pwdStack) {
                    pwdBuilder.append(part);
                }

                listener.onPasswordComplete(pwdBuilder.toString());
                dismiss();
            }
        }
    }

    public interface PasswordCompleteListener {
        public void onPasswordComplete(String pwd);
    }
}
