/*
 * Drives a six-digit pay-password screen that the user fills in twice using an on-screen number
 * pad. Each keypad tap changes a digit stack, the six digit slots are redrawn from that stack, and
 * the sixth digit passes the joined string to verifyPassword. With no intent extras, the digits go
 * under "backpaypwd" to a new instance of this activity. That instance compares the second entry
 * against them and either finishes with a success toast or clears the slots and shows a failure
 * message. Tapping the digit row shows or hides the keypad panel, and the down arrow hides it.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.adapter.NumberPadAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * @ describe：修改交易密码
 */

public class MineModifyPayPassWordActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.back_paypwd_1_textView)
    TextView backPaypwd1TextView;
    @BindView(R.id.back_paypwd_2_textView)
    TextView backPaypwd2TextView;
    @BindView(R.id.back_paypwd_3_textView)
    TextView backPaypwd3TextView;
    @BindView(R.id.back_paypwd_4_textView)
    TextView backPaypwd4TextView;
    @BindView(R.id.back_paypwd_5_textView)
    TextView backPaypwd5TextView;
    @BindView(R.id.back_paypwd_6_textView)
    TextView backPaypwd6TextView;
    @BindView(R.id.back_paypwd_gridView)
    GridView backPaypwdGridView;
    @BindView(R.id.back_paypwd_lr_down)
    LinearLayout backPaypwdLrDown;
    @BindView(R.id.back_paypwd_lr_bottom)
    LinearLayout back_paypwd_lr_bottom;
    @BindView(R.id.input_code_numbers_layout)
    LinearLayout inputCodeNumbersLayout;

    @BindView (R.id.back_paypwd_tv_title)
    TextView back_paypwd_tv_title;

    /**
     * Holds the entered digits in entry order, with the first digit at the bottom; its size
     * decides how many slots are filled and when verification runs.
     */
    private Stack<Integer> inputStack;
    private NumberPadAdapter keypadAdapter;
    private List<TextView> digitViews;
    /**
     * Null on the first entry pass and non-null on the confirm pass, so verifyPassword uses it to
     * tell which step it is in.
     */
    private Bundle extras;
    /**
     * The first-pass digits, read from "backpaypwd" in initData and compared by value against the
     * second entry.
     */
    private String originalPassword;
    /**
     * Nothing here sets it to false, so each filled slot shows a dot rather than the digit.
     */
    private boolean maskInput = true;

    /**
     * 首次输入后带上密码重新打开本页确认；再次输入时与原密码比较
     */
    private void verifyPassword(String passwordStr) {
        // First pass: the digits go forward to a new instance of this screen, and finish removes
        // this one from the back stack.
        if(extras == null){
            Bundle bundle = new Bundle();
            bundle.putString("backpaypwd",passwordStr);
            openActivity(MineModifyPayPassWordActivity.class, bundle);
            finish();
        } else {
            if(originalPassword.equals(passwordStr)){
                ToastUtils.show(this,"修改密码成功");
                finish();
            }else{
                // Clearing first empties the stack, so the next six taps start a new attempt
                // instead of pushing a seventh digit.
                clearInput();
                new ToastPopupWindow(context2,backPaypwdLrDown,"验证失败,请重新验证");
            }
        }
    }


    /**
     * Slot i gets a dot or the digit when i is below the stack size, and is blanked otherwise; for
     * a stack of [3, 1], slots one and two are filled and slots three to six are empty.
     */
    public void updateDisplay(Stack<Integer> inputStack) {
        // The loop is bounded by the slot count, not the stack size, so unused slots are still
        // blanked.
        int maxDigits = digitViews.size();

        for (int i = 0; i < maxDigits; i++) {
            if (i < inputStack.size()) {
                if (maskInput) {
                    digitViews.get(i).setText("●");
                } else {
                    digitViews.get(i).setText(String.valueOf(inputStack.get(i)));
                }
            } else {
                digitViews.get(i).setText("");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_back_paypwd2;
    }


    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        initToolbar("交易密码");
        extras = getIntent().getExtras();
        if (extras != null) originalPassword = extras.getString("backpaypwd");
        inputCodeNumbersLayout.setOnClickListener(this);
        backPaypwdLrDown.setOnClickListener(this);

        /**
         * Setup up state
         */
        inputStack = new Stack<>();

        /**
         * Setup up views
         */
        digitViews = new ArrayList<>();
        // The add order decides which slot shows which stack index, so the first view must be
        // added first.
        digitViews.add(backPaypwd1TextView);
        digitViews.add(backPaypwd2TextView);
        digitViews.add(backPaypwd3TextView);
        digitViews.add(backPaypwd4TextView);
        digitViews.add(backPaypwd5TextView);
        digitViews.add(backPaypwd6TextView);

        /**
         * Setup up click listeners
         */
        keypadAdapter = new NumberPadAdapter(this);
        // The grid adapter supplies the keypad cells, and onItemClick maps their positions to
        // digits.
        backPaypwdGridView.setAdapter(keypadAdapter);
        backPaypwdGridView.setOnItemClickListener(this);
    }

    public void clearInput() {
        inputStack.clear();
        updateDisplay(inputStack);
    }

    public void deleteLastDigit() {
        // Pops nothing on an empty stack; the slots are redrawn by the caller afterwards.
        if (!inputStack.empty() && inputStack.size() <= 6) {
            // Remove the last element added from the stack
            inputStack.pop();
        }
    }


    @Override
    public void onClick(View v) {
        // The down arrow only hides the keypad panel, while the digit row switches it between
        // shown and hidden.
        switch (v.getId()) {
            case R.id.back_paypwd_lr_down:
                back_paypwd_lr_bottom.setVisibility(View.GONE);
                break;
            case R.id.input_code_numbers_layout:
                if (back_paypwd_lr_bottom.getVisibility() == View.VISIBLE) {
                    back_paypwd_lr_bottom.setVisibility(View.GONE);
                } else {
                    back_paypwd_lr_bottom.setVisibility(View.VISIBLE);
                }
                break;


        }
    }


    /**
     * Grid positions 0 to 8 are digits 1 to 9, 9 clears, 10 is zero and 11 deletes; for example,
     * position 4 pushes 5.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Wipe the whole stack
        if (position == 9) {
            clearInput();
        } else if (position == 11) {
            // Remove the last digit added
            deleteLastDigit();
        } else if (position == 10) { // Add zero 0
            inputStack.push(0);
        } else { // Digits 1-9
            inputStack.push(position + 1);
        }
        // Redraws after every branch, so a delete or clear shows at once.
        updateDisplay(inputStack);

        /**
         * Verify once all six digits are entered.
         */
        if (inputStack.size() == 6) {
            StringBuilder sb = new StringBuilder();
            // A Stack iterates from its bottom, so the string is in entry order: pushes 1, 2, 3,
            // 4, 5, 6 give "123456".
            for (Integer i : inputStack) {
                sb.append(i);
            }
            verifyPassword(sb.toString());
        }
    }
}
