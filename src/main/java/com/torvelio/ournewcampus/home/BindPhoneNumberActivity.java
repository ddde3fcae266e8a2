/*
 * Lets the user attach a mobile number to a sign-in that arrived with an openid and profile
 * extras. One button asks for an SMS verification code, and another sends the number, the code and
 * the stored extras to the presenter's login. The presenter answers through the LoginAndCodeView
 * callbacks. A sent code starts a 60-second countdown on the get-code button. A successful login
 * stores the session, sets the push alias, posts an AuthEvent and closes the screen. initData must
 * run first: it creates the timer and copies the intent extras into the fields that the confirm
 * click reads later.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class BindPhoneNumberActivity extends BaseActivity<LoginPresenter> implements LoginAndCodeView {

    @BindView(R.id.bind_phone_number_et_sjh)//手机号
    EditText bind_phone_number_et_sjh;
    @BindView(R.id.bind_phone_number_et_yzm)//验证码
    EditText bind_phone_number_et_yzm;
    @BindView(R.id.bind_phone_number_tv_hqyzm)//获取验证码
    TextView bind_phone_number_tv_hqyzm;
    @BindView(R.id.bind_phone_number_tv_qr)//确认
    TextView bind_phone_number_tv_qr;

    /**
     * Created in initData, started only by showVerifyCode, and cancelled in onDestroy so its ticks
     * stop touching the button once the activity is torn down.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Copied from the intent extras in initData. They stay null when there are no extras and are
     * then put into the login map as null values.
     */
    private String openId, nickname, avatar, sex;

    /**
     * Runs on a successful bind. Push is initialised and resumed if it was stopped before the
     * alias is set to the user's uid. The session then goes to LoginManager, an AuthEvent is
     * posted for listeners elsewhere, and the screen closes.
     */
    @Override
    public void showLogin(LoginBean loginBean) {
        JPushInterface.init(this);
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // The callback only logs, and the response code is ignored, so an alias failure does not
        // hold up the login.
        JPushInterface.setAlias(this, loginBean.getInfo().getUid(), (responseCode, alias, tags) -> {
            Log.i("JPush", "Login:");
        });
        LoginManager.getInstance(this).login(loginBean);
        ToastUtils.show(this, "绑定成功");
        EventBus.getDefault().post(new AuthEvent((byte) 10));
        finish();
    }

    /**
     * The countdown starts only after the server accepts the code request, so the button stays
     * clickable until that reply arrives.
     */
    @Override
    public void showVerifyCode(VerifyingCodeBean verifyingCodeBean) {
        ToastUtils.show(this, "请注意查收验证码");
        countDownTimer.start();
    }

    @Override
    public void showLoginError(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * Loading dialog shown with false as its second argument; hideLoading dismisses it.
     */
    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showVerifyCodeError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    /**
     * Disables and dims the get-code button while counting down, then restores its label and state
     * when the count ends.
     */
    private class VerifyCodeTimer extends CountDownTimer {
        /**
         * Kept so that onTick can turn the remaining milliseconds into whole intervals.
         */
        private long interval;

        VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.interval = countDownInterval;
        }

        @Override
        public void onFinish() {
            bind_phone_number_tv_hqyzm.setEnabled(true);
            bind_phone_number_tv_hqyzm.setAlpha(1.0f);
            bind_phone_number_tv_hqyzm.setText("获取验证码");
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onTick(long millisUntilFinished) {
            bind_phone_number_tv_hqyzm.setEnabled(false);
            bind_phone_number_tv_hqyzm.setAlpha(0.5f);
            // Integer division rounds down. With a 1,000 ms interval, 59,400 ms left shows "59秒",
            // so a tick just under a full minute shows 59 rather than 60.
            bind_phone_number_tv_hqyzm.setText(String.format("%d秒", millisUntilFinished / interval));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    public void initView() {
        // The presenter is given this activity as its view, so its results come back through the
        // show methods above.
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initData() {
        // 60,000 ms in total, ticking every 1,000 ms.
        countDownTimer = new VerifyCodeTimer(60 * 1000, 1000);
        initToolbar("绑定手机号");

        // Kept as final so the confirm listener can read the login-type extras later. It is null
        // when the activity was started without extras.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            openId = bundle.getString("OPENID");
            nickname = bundle.getString("nickname");
            avatar = bundle.getString("avatar");
            sex = bundle.getString("sex");
        }

        bind_phone_number_tv_hqyzm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                final String phone = bind_phone_number_et_sjh.getText().toString();
                // The empty check comes before the format check, so only a number that passes both
                // is sent.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.show(BindPhoneNumberActivity.this, "请输入手机号");
                } else if (StringUtils.isInvalidMobile(phone)) {
                    ToastUtils.show(BindPhoneNumberActivity.this, "手机号格式不正确");
                } else {
                    AtomicReference<Map<String, String>> stringMapAtomicReference = new AtomicReference<>(new HashMap<>());
                    stringMapAtomicReference.get().put("mobile", phone);
                    // The map carries only the mobile number; RequestBuilder combines it with this
                    // activity and the request code "10003".
                    presenter.getVerifyingCode(RequestBuilder.build(BindPhoneNumberActivity.this, "10003", stringMapAtomicReference));
                }
            }
        });

        bind_phone_number_tv_qr.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The number and code go as typed, with no local check. The outcome arrives
                // through showLogin or showLoginError.
                final String verifyCode = bind_phone_number_et_yzm.getText().toString();
                AtomicReference<Map<String, String>> stringMapAtomicReference = new AtomicReference<>(new HashMap<>());
                stringMapAtomicReference.get().put("mobile", bind_phone_number_et_sjh.getText().toString());
                stringMapAtomicReference.get().put("code", verifyCode);
                stringMapAtomicReference.get().put("openid", openId);
                // type and id_type are added only when a marker extra holds its expected value. If
                // both markers match, the WxLogin block runs second, and its id_type "1" replaces
                // "2". If neither matches, neither key is sent.
                if (!StringUtils.isEmpty(bundle.getString("QqLogin"))){
                    if (bundle.getString("QqLogin").equals("qq_login")){
                        stringMapAtomicReference.get().put("type", "1");
                        stringMapAtomicReference.get().put("id_type", "2");
                    }
                }
                if (!StringUtils.isEmpty(bundle.getString("WxLogin"))){
                    if (bundle.getString("WxLogin").equals("wx_login")){
                        stringMapAtomicReference.get().put("type", "1");
                        stringMapAtomicReference.get().put("id_type", "1");
                    }
                }
                // The profile values from the extras are sent with every bind request, null or
                // not.
                stringMapAtomicReference.get().put("nickname", nickname);
                stringMapAtomicReference.get().put("avatar", avatar);
                stringMapAtomicReference.get().put("sex", sex);
                presenter.login(RequestBuilder.build(BindPhoneNumberActivity.this, "10018", stringMapAtomicReference));

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against initData never having created the timer. Cancelling stops any further
        // onTick or onFinish calls.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
