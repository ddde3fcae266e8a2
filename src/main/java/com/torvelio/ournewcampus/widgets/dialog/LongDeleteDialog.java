/*
 * Asks the user to confirm or cancel in a dialog as wide as the screen, which the back key can
 * close but a touch outside cannot. Both buttons close it, and only the confirm button calls
 * onConfirm, and only when a listener is set.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.ournewcampus.R;

public class LongDeleteDialog extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnLongDeleteConfirmListener listener;


    public LongDeleteDialog(Context context) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_dialog_longdelect);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);

        initViews();

    }

    private void initViews() {

        tvTitle = (TextView) findViewById(R.id.longdelect_dialog_tv_title);
        tvCancel = (TextView) findViewById(R.id.longdelect_dialog_tv_cancle);
        tvConfirm = (TextView) findViewById(R.id.longdelect_dialog_tv_accpet);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }


    public void setListener(OnLongDeleteConfirmListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        // Writes into the layout's own title view, so it works only after the constructor has run
        // initViews.
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Dismissing first means the cancel button needs no case of its own.
        dismiss();
        switch (view.getId()) {
            case R.id.longdelect_dialog_tv_accpet:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;

        }
    }

    public interface OnLongDeleteConfirmListener {
        void onConfirm();
    }

}
