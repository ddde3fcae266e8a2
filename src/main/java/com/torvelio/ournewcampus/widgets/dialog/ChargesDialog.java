/*
 * A dialog docked to the bottom of the screen that breaks a charge down into service, xf, total
 * and an optional jf price, each shown with a ¥ prefix. The constructor places and sizes the
 * window, sets the layout, then binds views and fills in the prices once; nothing here changes
 * them afterwards. Submit dismisses the dialog and then notifies the optional OnSubmitListener.
 * The back image only dismisses, and the rules text opens SimpleWebActivity without closing the
 * dialog.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;

public class ChargesDialog extends Dialog implements View.OnClickListener {

    private ImageView backImage;
    private TextView rulesView, servicePriceView, xfPriceView, sumPriceView, submitView, jfPriceView;
    private LinearLayout jfPriceLayout;
    private OnSubmitListener listener;
    private Context context;

    public ChargesDialog(Context context, String sumPrice, String servicePrice, String xfPrice, String jfPrice) {
        super(context, R.style.MyDialog);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // With BOTTOM gravity, the x and y offsets count from the bottom edge.
        // onWindowAttributesChanged pushes them before the content is set; the width is filled in
        // afterwards and applied through setAttributes.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.x = 0;//设置Dialog的位置
        layout.y = -1000; // 新位置Y坐标
        layout.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layout);
        setContentView(R.layout.dialog_details_charges);
        layout.width = ScreenUtils.getScreenWidth(context);//设置dialog的宽度
        getWindow().setAttributes(layout);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);
        bindViews(sumPrice, servicePrice, xfPrice, jfPrice);
    }

    private void bindViews(String sumPrice, String servicePrice, String xfPrice, String jfPrice) {
        backImage = findViewById(R.id.dialog_detail_charges_img_back);
        rulesView = findViewById(R.id.dialog_detail_charges_tv_gz);
        servicePriceView = findViewById(R.id.dialog_detail_charges_tv_service_price);
        xfPriceView = findViewById(R.id.dialog_detail_charges_tv_xf_price);
        sumPriceView = findViewById(R.id.dialog_detail_charges_tv_sum_price);
        submitView = findViewById(R.id.dialog_detail_charges_tv_summit);
        jfPriceLayout = findViewById(R.id.dialog_detail_charges_lr_jf_price);
        jfPriceView = findViewById(R.id.dialog_detail_charges_tv_jf_price);
        submitView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        rulesView.setOnClickListener(this);
        servicePriceView.setText(String.format("¥%s", servicePrice));
        xfPriceView.setText(String.format("¥%s", xfPrice));
        sumPriceView.setText(String.format("¥%s", sumPrice));
        // The jf row appears only for a non-empty jfPrice: "5" shows ¥5, while an empty value
        // hides the row and removes its space (GONE).
        if (!StringUtils.isEmpty(jfPrice)) {
            jfPriceLayout.setVisibility(View.VISIBLE);
            jfPriceView.setText(String.format("¥%s", jfPrice));
        } else {
            jfPriceLayout.setVisibility(View.GONE);
        }

    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before onSubmit, so the dialog is already closing when the listener reacts.
        if (v.getId() == R.id.dialog_detail_charges_tv_summit) {
            dismiss();
            if (listener != null) {
                listener.onSubmit();
            }
        } else if (v.getId() == R.id.dialog_detail_charges_img_back) {
            dismiss();
        } else if (v.getId() == R.id.dialog_detail_charges_tv_gz) {
            // The rules page opens on top without dismissing this dialog, so returning from it
            // shows the dialog again.
            SimpleWebActivity.start(context, "3", "价格规则");

        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
