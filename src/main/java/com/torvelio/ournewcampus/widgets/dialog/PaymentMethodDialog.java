/*
 * Lets the user pick a payment way from a radio group in a full-width bottom sheet that shows the
 * price, and reports the choice as an integer code plus a password. Checked changes keep payType
 * current, and submit closes the sheet and branches on it. Code 1 checks the logged-in user's
 * Is_zfpw flag from LoginManager and either opens TradePassWordActivity or collects a password
 * through PayPasswordPopup before notifying. Codes 2 and 3 notify at once. The context must be an
 * Activity, since it is cast for the transitions and for the popup anchor.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.mine.TradePassWordActivity;
import com.torvelio.ournewcampus.mine.adapter.PayPasswordPopup;
import com.torvelio.ournewcampus.network.LoginManager;

public class PaymentMethodDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private ImageView imgCancel;
    private TextView tvPrice;
    private TextView tvSubmit;
    private RadioGroup rgPayType;

    /**
     * Defaults to 1, so submitting without any checked change takes the password path.
     */
    private int payType = 1;
    private OnPaymentSelectedListener listener;

    LoginManager userSession;
    Context context;


    public PaymentMethodDialog(Context context, String price) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(params);
        // The same attributes object gets the width after setContentView, and setAttributes then
        // applies the whole set.
        setContentView(R.layout.dialog_payment_method);
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);

        initViews(price);
        // The session is fetched once here, but its login data is read only at submit, so it
        // reflects the user at that moment.
        userSession = LoginManager.getInstance(context);
        this.context = context;
    }

    private void initViews(String price) {

        imgCancel = (ImageView) findViewById(R.id.dialog_payment_method_img_cancle);
        tvPrice = (TextView) findViewById(R.id.dialog_payment_method_tv_price);
        rgPayType = (RadioGroup) findViewById(R.id.dialog_payment_method_rg);
        tvSubmit = (TextView) findViewById(R.id.dialog_payment_method_tv_summit);

        rgPayType.setOnCheckedChangeListener(this);

        tvSubmit.setOnClickListener(this);
        imgCancel.setOnClickListener(this);


        // The price string is shown as given after a ¥ sign, with no formatting or rounding here.
        tvPrice.setText("¥" + price);

    }

    public void setListener(OnPaymentSelectedListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps each radio button id to a code: rb_wx to 2, rb_ye to 1, rb_zf to 3; any other id
        // leaves payType unchanged.
        switch (i) {
            case R.id.dialog_payment_method_rb_wx:
                payType = 2;
                break;
            case R.id.dialog_payment_method_rb_ye:
                payType = 1;
                break;
            case R.id.dialog_payment_method_rb_zf:
                payType = 3;
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_payment_method_tv_summit:
                // The sheet closes before any branch runs, including the branches that open
                // another screen.
                dismiss();
                switch (payType) {
                    case 1:
                    // Balance payment needs a trade password; send the user to set one if missing
                    if(!StringUtils.isEmpty(userSession.getLoginBean().getInfo().getIs_zfpw())){
                        // An empty flag and a flag of "0" both lead to the password-setup screen;
                        // any other non-empty value opens the password popup.
                        if(userSession.getLoginBean().getInfo().getIs_zfpw().equals("0")){
                            Intent intent = new Intent(context, TradePassWordActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
                        }else{
                            // The payment is reported only once a password has been entered in the
                            // popup, anchored on the activity since this sheet is already dismissed.
                            // setListener must have been called before submit.
                            new PayPasswordPopup(context, ((Activity) context).getWindow().getDecorView(),1,password -> {
                                listener.onPaymentSelected(payType, password);
                            });

                        }
                    }else{
                        Intent intent = new Intent(context, TradePassWordActivity.class);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.anim_splash_enter, R.anim.anim_splash_quit);
                    }
                        break;
                    case 2:
                        // Codes 2 and 3 pass an empty password because none is asked for them, and
                        // they call the listener without a null check.
                        listener.onPaymentSelected(payType, "");
                        break;
                    case 3:
                        listener.onPaymentSelected(payType,"");
                        break;
                }
                break;
            case R.id.dialog_payment_method_img_cancle:
                // Cancel only closes the sheet, and the listener hears nothing.
                dismiss();
                break;
        }

    }

    public interface OnPaymentSelectedListener {
        void onPaymentSelected(int payType,String password);
    }
}
