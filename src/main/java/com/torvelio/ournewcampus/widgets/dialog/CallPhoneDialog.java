/*
 * A dialog docked to the bottom of the screen that shows one phone number and places a call to it.
 * The constructor inflates the layout, sizes and anchors the window, then binds both buttons and
 * writes the number, so setPhone works right after construction. Tapping the number starts a
 * direct call only when CALL_PHONE is already granted; otherwise the tap does nothing and the
 * dialog stays open. Cancel, back or an outside touch close it.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.base.utils.DensityUtils;
import com.torvelio.ournewcampus.R;

public class CallPhoneDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView callButton;
    private String phone;
    private TextView cancelButton;

    public CallPhoneDialog(Context context, String phone) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.phone = phone;
        View view = LayoutInflater.from(context).inflate(R.layout.view_layout_call_phone, null);
        setContentView(view);
        Window w = this.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // In portrait the window width comes from DensityUtils.getScreenWidth; in any other
        // orientation it comes from getScreenHeight.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = DensityUtils.getScreenWidth(context);
        }
        else {
            lp.width = DensityUtils.getScreenHeight(context);
        }
        w.setAttributes(lp);
        w.setWindowAnimations(R.style.DialogBottomAnim);
        w.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        bindViews();
        showPhone();

    }

    private void bindViews() {
        callButton = (TextView) findViewById(R.id.tv_call_phone);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        callButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    private void showPhone() {
        callButton.setText(String.format("%s", phone));
    }

    /**
     * Updates both the stored number that the call intent reads and the label. With %s, a null
     * number shows as the text "null".
     */
    public void setPhone(String phone) {

        this.phone = phone;
        callButton.setText(String.format("%s", phone));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_call_phone:
                // ACTION_CALL dials without a confirmation screen, which is why the permission is
                // checked first. The dialog is not dismissed after the call starts.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                int permission = android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_cancle:
                dismiss();
                break;

        }

    }
}
