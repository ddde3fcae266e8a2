/*
 * Asks for an estimated goods price and hands it to an optional OnPriceListener. The input runs
 * through DecimalInputFilter, so it takes only digits and one dot, at most two decimals, no
 * leading zero before another digit, and no value above Integer.MAX_VALUE. Confirming an empty
 * field shows a toast and keeps the dialog open; otherwise the keyboard is hidden, the dialog
 * closes and the raw text is passed on. Cancel hides the keyboard and closes the dialog.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;

/**
 * 功能描述:发布预估费用dialog
 */

public class ForecastDialog extends Dialog implements View.OnClickListener {
    TextView cancelView, acceptView;
    LinearLayout priceLayout;
    EditText priceInput;
    private OnPriceListener listener;

    public ForecastDialog(Context context) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        setContentView(R.layout.dialog_forecast_goods);
        // The width is 80% of the screen; for example, 1080 becomes 864 after truncation to int.
        // No gravity is set here.
        layout.width = (int) ((ScreenUtils.getScreenWidth(context)) * 0.8);
        getWindow().setAttributes(layout);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);
        bindViews();
    }

    private void bindViews() {
        cancelView = findViewById(R.id.dialog_forecast_goods_tv_cancle);
        acceptView = findViewById(R.id.dialog_forecast_goods_tv_accpet);
        priceLayout = findViewById(R.id.dialog_forecast_goods_lr_yg);
        priceInput = findViewById(R.id.dialog_forecast_goods_ed_yg);
        priceLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        acceptView.setOnClickListener(this);
        InputFilter edit = new DecimalInputFilter();
        priceInput.setFilters(new InputFilter[]{edit});
    }

    public void setListener(OnPriceListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_forecast_goods_tv_cancle:
                ScreenUtils.hideSoftInput(getContext(), priceInput);
                dismiss();
                break;
            case R.id.dialog_forecast_goods_tv_accpet:
                // The text arrives exactly as typed, so it can end in a dot, such as "12.".
                String price = priceInput.getText().toString();
                if (StringUtils.isEmpty(price)) {
                    ToastUtils.show(getContext(),"请输入预估商品费用");
                } else {
                    ScreenUtils.hideSoftInput(getContext(), priceInput);
                    dismiss();
                    if (listener != null) {
                        listener.onPriceConfirmed(price);
                    }
                }
                break;
            // Tapping anywhere on the price row, not only the field itself, opens the keyboard for
            // the input.
            case R.id.dialog_forecast_goods_lr_yg:
                ScreenUtils.showSoftInput(priceInput, getContext());
                break;

        }

    }

    public interface OnPriceListener {
        void onPriceConfirmed(String price);
    }
}
