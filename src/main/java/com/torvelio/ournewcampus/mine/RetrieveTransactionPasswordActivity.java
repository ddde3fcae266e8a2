/*
 * First step of recovering a transaction password. The user enters the phone number bound to the
 * logged-in account, requests a verification code, and then goes on to
 * RetrieveTransactionPasswordNextActivity carrying the phone and code. Both buttons share onClick,
 * which validates the phone field first and then compares it with the mobile stored in the login
 * data. A successful code request starts a 60-second countdown that disables the code button. The
 * activity also listens on EventBus, registering in onCreate and unregistering in onDestroy, and
 * closes when an AuthEvent with code 6 arrives.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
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

public class RetrieveTransactionPasswordActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.retrieve_transactionpassword_et_phone)
    EditText retrieve_transactionpassword_et_phone;
    @BindView(R.id.retrieve_transactionpassword_tv_hqyzm)
    TextView retrieve_transactionpassword_tv_hqyzm;
    @BindView(R.id.retrieve_transactionpassword_et_yzm)
    EditText retrieve_transactionpassword_et_yzm;
    @BindView(R.id.retrieve_transactionpassword_tv_xyb)
    TextView retrieve_transactionpassword_tv_xyb;

    /**
     * Source of the login data. The entered phone must equal its stored mobile exactly before a
     * code is requested or the flow continues.
     */
    private LoginManager userInfoManager;

    /**
     * Created in initData with a 60 s total and 1 s ticks. It is started only after the code
     * request succeeds.
     */
    private VerifyCodeTimer countDownTimer;

    /**
     * Sends the phone as "mobile" through the presenter. The reply arrives in showVerifyingCode on
     * success or in onVerifyCodeError with a message to show.
     */
    private void requestVerifyCode(String phone) {
        AtomicReference<Map<String, String>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("mobile", phone);
        presenter.sendVerifyCode(RequestBuilder.build(this, "10003", map));
    }

    @Override
    public void showLogin(LoginBean loginBean) {

    }

    @Override
    public void onRegisterError(String msg) {

    }

    /**
     * The countdown starts here, not on tap, so a failed request leaves the button usable for
     * another try.
     */
    @Override
    public void showVerifyingCode(VerifyingCodeBean verifyingCodeBean) {
        ToastUtils.show(this, "请注意查收验证码");
        countDownTimer.start();
    }

    @Override
    public void onVerifyCodeError(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showForgetPwd(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void onForgetPwdError(String msg) {

    }

    @Override
    public void showBindPhone(BindPhoneBean bindPhoneBean) {

    }

    @Override
    public void onBindPhoneError(String msg) {

    }

    /**
     * showMessage and hideLoading show and dismiss the base class's promptDialog.
     */
    @Override
    public void showMessage(String msg) {
        promptDialog.show(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showPersonalData(PersonalDataBean personalDataBean) {

    }

    @Override
    public void onPersonalDataError(String msg) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean mineAmendPassWordBean) {

    }

    @Override
    public void onAmendPasswordError(String msg) {

    }

    @Override
    public void showSchoolList(SchoolListBean schoolListBean) {
    }

    @Override
    public void onSchoolListError(String msg) {
    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void onSetPasswordError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_retrieve_transactionpassword;
    }

    @Override
    public void initView() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        userInfoManager = LoginManager.getInstance(this);
        countDownTimer = new VerifyCodeTimer(60000, 1000);
        initToolbar("找回交易密码");
    }

    /**
     * Checks run in order: empty phone, invalid format, then the checks for each button. The code
     * button requires the phone to match the bound mobile. The next button also requires a
     * non-empty code. The code is not verified here; it is only passed on in the Bundle.
     */
    @OnClick({R.id.retrieve_transactionpassword_tv_hqyzm, R.id.retrieve_transactionpassword_tv_xyb})
    public void onClick(View v) {
        String phone = retrieve_transactionpassword_et_phone.getText().toString();
        String yzm = retrieve_transactionpassword_et_yzm.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return;
        } else if (StringUtils.isInvalidMobile(phone)) {
            ToastUtils.show(this, "手机号格式不正确");
            return;
        }
        switch (v.getId()) {
            case R.id.retrieve_transactionpassword_tv_hqyzm:
                // Exact string comparison of the untrimmed field text against the stored mobile.
                if (!userInfoManager.getLoginBean().getInfo().getMobile().equals(retrieve_transactionpassword_et_phone.getText().toString())) {
                    ToastUtils.show(this, "与绑定手机号不一致");
                    return;
                }
                requestVerifyCode(phone);
                break;
            case R.id.retrieve_transactionpassword_tv_xyb:
                if (StringUtils.isEmpty(yzm)){
                    ToastUtils.show(this,"请输入验证码");
                    return;
                }
                if (!userInfoManager.getLoginBean().getInfo().getMobile().equals(retrieve_transactionpassword_et_phone.getText().toString())) {
                    ToastUtils.show(this, "与绑定手机号不一致");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cz_pay_password_phone", phone);
                bundle.putString("cz_pay_password_code",yzm);
                openActivity(RetrieveTransactionPasswordNextActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Cancelling the timer stops further ticks from updating views after the activity is
     * destroyed. The null check covers the case where initData never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Only code 6 is handled. Any other AuthEvent is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineSeetingEvent(AuthEvent mineEntrustEvent) {
        if (mineEntrustEvent.getCode() == 6) {
            finish();
            exitAnimation();
        }
    }

    /**
     * Keeps the tick interval so onTick can turn the remaining milliseconds into whole units on
     * the button.
     */
    private class VerifyCodeTimer extends CountDownTimer {
        private long intervalMillis;

        VerifyCodeTimer(long total, long intervalMillis) {
            super(total, intervalMillis);
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void onFinish() {
            retrieve_transactionpassword_tv_hqyzm.setAlpha(1);
            retrieve_transactionpassword_tv_hqyzm.setClickable(true);
            retrieve_transactionpassword_tv_hqyzm.setEnabled(true);
            retrieve_transactionpassword_tv_hqyzm.setText("获取验证码");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            retrieve_transactionpassword_tv_hqyzm.setAlpha((float) 0.5);
            retrieve_transactionpassword_tv_hqyzm.setClickable(false);
            retrieve_transactionpassword_tv_hqyzm.setEnabled(false);
            retrieve_transactionpassword_tv_hqyzm.setText(String.format("%d秒", millisUntilFinished / intervalMillis));
        }
    }
}
