/*
 * First step of changing the account's phone number: shows the stored mobile, sends a verification
 * code to it, and passes the typed code on to MineSettingAmendPhoneQdActivity without verifying it
 * here. Both buttons get their listeners in initData, and a confirmed code delivery reaches
 * showVerifyingCode, which starts a 60-second countdown on the code button. Opening the next step
 * does not finish this screen; it closes itself when an AuthEvent with code 1 arrives on the
 * EventBus it registers with in onCreate.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.AccountPresenter;
import com.torvelio.ournewcampus.home.AccountView;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.network.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心-设置-修改手机 原手机编辑页
 */

public class MineAmendMobileActivity extends BaseActivity<AccountPresenter> implements AccountView {
    @BindView(R.id.tv_mine_amend_mobile_oidmobile)
    TextView tv_mine_amend_mobile_oidmobile;
    @BindView(R.id.et_mine_amend_mobile_sryzm)
    EditText et_mine_amend_mobile_sryzm;
    @BindView(R.id.tv_mine_amend_mobile_hqyzm)
    TextView tv_mine_amend_mobile_hqyzm;
    @BindView(R.id.tv_mine_amend_mobile_xyb)
    TextView tv_mine_amend_mobile_xyb;
    /**
     * Source of the current mobile number, read both for the label and for each code request.
     */
    private LoginManager userManager;
    private MineAmendMobileActivity.CodeCountDownTimer codeTimer;

    /**
     * 获取验证码
     */
    private void requestVerifyCode(String phone) {
        final AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("mobile", phone);
        presenter.sendVerifyCode(RequestBuilder.build(this, "10003", params));
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_mine_amend_mobile;
    }

    @Override
    public void initView() {
        //设置MVP
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        // 60,000 ms in 1,000 ms ticks; the timer exists before the listeners below can lead to
        // showVerifyingCode.
        codeTimer = new MineAmendMobileActivity.CodeCountDownTimer(60000, 1000);
        userManager = LoginManager.getInstance(this);
        initToolbar("修改手机号");
        // The number comes from getLoginBean().getInfo(), so this screen expects a logged-in
        // session whose info is loaded.
        tv_mine_amend_mobile_oidmobile.setText(String.format("原手机号:%s", userManager.getLoginBean().getInfo().getMobile()));
        tv_mine_amend_mobile_xyb.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                final String code = et_mine_amend_mobile_sryzm.getText().toString();
                // Only emptiness is checked here; the code itself goes on unverified under the key
                // 'mine_personal_code'.
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(MineAmendMobileActivity.this, "请输入验证码");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mine_personal_code", code);
                openActivity(MineSettingAmendPhoneQdActivity.class, bundle);
            }
        });
        tv_mine_amend_mobile_hqyzm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The number is read from LoginManager at click time, not typed by the user, so
                // the code always goes to the account's current mobile.
                final String phone = userManager.getLoginBean().getInfo().getMobile();
                requestVerifyCode(phone);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is undone in onDestroy; without the unregister
        // the bus would keep holding, and delivering to, a destroyed activity.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. Only code 1 closes this
     * screen; code 5 from the password screens and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent authEvent) {
        switch (authEvent.getCode()) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showBindPhone(BindPhoneBean loginBean) {

    }

    @Override
    public void showForgetPwd(ForgetPwdBean forgetPwdBean) {

    }


    @Override
    public void showLogin(LoginBean loginBean) {

    }


    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean mineSetLoginPassWordBean) {

    }

    @Override
    public void showPersonalData(PersonalDataBean personalDataBean) {

    }

    @Override
    public void showSchoolList(SchoolListBean schoolListBean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean verifyingCodeBean) {
        // The countdown starts only after the presenter reports success; onVerifyCodeError just
        // toasts and leaves the button usable.
        ToastUtils.show(this, "请注意查收验证码");
        codeTimer.start();
    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean mineAmendLoginPassWordBean) {

    }

    @Override
    public void showMessage(String message) {
        // Shows promptDialog's loading view with the message; hideLoading dismisses it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void onRegisterError(String message) {

    }

    @Override
    public void onVerifyCodeError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onPersonalDataError(String message) {

    }

    @Override
    public void onSchoolListError(String message) {

    }

    @Override
    public void onBindPhoneError(String message) {

    }

    @Override
    public void onForgetPwdError(String message) {

    }

    @Override
    public void onAmendPasswordError(String message) {

    }


    @Override
    public void onSetPasswordError(String message) {

    }

    /**
     * Same cooldown as the password screen's timer: each tick disables and greys the code button
     * and shows the whole seconds left (42,300 ms / 1,000 = 42, shown as '42秒'), and onFinish
     * restores it.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        private long tickInterval;

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.tickInterval = countDownInterval;
        }

        @Override
        public void onFinish() {
            tv_mine_amend_mobile_hqyzm.setAlpha(1.0f);
            tv_mine_amend_mobile_hqyzm.setClickable(true);
            tv_mine_amend_mobile_hqyzm.setEnabled(true);
            tv_mine_amend_mobile_hqyzm.setText("获取验证码");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            tv_mine_amend_mobile_hqyzm.setAlpha(0.5f);
            tv_mine_amend_mobile_hqyzm.setClickable(false);
            tv_mine_amend_mobile_hqyzm.setEnabled(false);
            tv_mine_amend_mobile_hqyzm.setText(String.format("%d秒", millisUntilFinished / tickInterval));
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onCreate, and cancelling the timer stops
        // callbacks on this screen's views after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
