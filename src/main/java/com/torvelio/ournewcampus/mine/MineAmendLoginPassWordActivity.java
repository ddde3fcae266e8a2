/*
 * Lets a signed-in user either change or first set the login password, picking the mode from an
 * intent extra that is also the toolbar title. Clicks on the two bound buttons reach onClick,
 * which reads the inputs, validates them for the chosen mode and sends one of two requests through
 * AccountPresenter; results come back through the AccountView callbacks below. A sent code starts
 * a 60-second countdown that locks the code button, and either password success posts an AuthEvent
 * and closes the screen. Errors only show a toast and leave the screen open for another try.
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

/**
 * 个人中心-设置-修改登录密码编辑页
 */

public class MineAmendLoginPassWordActivity extends BaseActivity<AccountPresenter> implements AccountView {
    private LoginManager userManager;
    /**
     * Mode string read from the 'mine_set_login_pwd' extra and shown as the toolbar title. onClick
     * treats exactly '修改登录密码' as the change path and any other value as the set path, while
     * initData hides the old-password field only for '设置登录密码'.
     */
    private String loginPwdType;
    @BindView(R.id.et_amend_loginpassword_mobile)
    EditText et_amend_loginpassword_mobile;
    @BindView(R.id.et_amend_loginpassword_yzm)
    EditText et_amend_loginpassword_yzm;
    /**
     * Code-request button; it is also the label the countdown rewrites and locks.
     */
    @BindView(R.id.tv_amend_loginpassword_hqyzm)
    TextView tv_amend_loginpassword_hqyzm;
    /**
     * Old-password field; in set mode it is hidden and its text is never checked, because the set
     * path skips it.
     */
    @BindView(R.id.et_amend_loginpassword_ymm)
    EditText et_amend_loginpassword_ymm;
    @BindView(R.id.et_amend_loginpassword_xmm)
    EditText et_amend_loginpassword_xmm;
    @BindView(R.id.et_amend_loginpassword_qrxmm)
    EditText et_amend_loginpassword_qrxmm;
    @BindView(R.id.tv_amend_loginpassword_tj)
    TextView tv_amend_loginpassword_tj;
    /**
     * Created in initData and started only from showVerifyingCode, so the button stays enabled
     * until the server confirms a code was sent.
     */
    private MineAmendLoginPassWordActivity.CodeCountDownTimer codeTimer;

    /**
     * 修改登录密码
     */
    private void requestAmendPassword(String loginType, String phone, String code, String password, String newpassword, String repassword) {
        // The map is wrapped in an AtomicReference because RequestBuilder.build takes it in that
        // form. Each field is added only when non-empty, so an empty phone or code is left out of
        // the request rather than sent as an empty value; both callers pass type '1'.
        final AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(loginType)) {
            params.get().put("type", loginType);
        }
        if (!StringUtils.isEmpty(phone)) {
            params.get().put("phone", phone);
        }
        if (!StringUtils.isEmpty(code)) {
            params.get().put("code", code);
        }

        if (!StringUtils.isEmpty(password)) {
            params.get().put("password", password);
        }
        if (!StringUtils.isEmpty(newpassword)) {
            params.get().put("new_password", newpassword);
        }
        if (!StringUtils.isEmpty(repassword)) {
            params.get().put("renew_password", repassword);
        }
        presenter.amendLoginPassword(RequestBuilder.build(this, "10006", params));
    }

    /**
     * 设置登录密码
     */
    private void requestPasswordSet(String loginType, String newpassword, String repassword) {
        // Same empty-skipping map as requestAmendPassword, but only the type and the two
        // new-password fields are sent: no phone, code or old password.
        final AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(loginType)) {
            params.get().put("type", loginType);
        }
        if (!StringUtils.isEmpty(newpassword)) {
            params.get().put("new_password", newpassword);
        }
        if (!StringUtils.isEmpty(repassword)) {
            params.get().put("renew_password", repassword);
        }
        presenter.setLoginPassword(RequestBuilder.build(this, "10007", params));
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode(String phone) {
        final AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        // The phone is put in even when empty, unlike the optional fields of the two password
        // requests.
        params.get().put("mobile", phone);
        presenter.sendVerifyCode(RequestBuilder.build(this, "10003", params));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_amend_loginpassword;
    }

    @Override
    public void initView() {
        //设置MVP
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        // The extra selects which of the two modes the screen runs in, and it must be read before
        // the toolbar and the field visibility below use it.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginPwdType = extras.getString("mine_set_login_pwd");
        }
        userManager = LoginManager.getInstance(this);
        initToolbar(loginPwdType);
        // In set mode the old-password field is hidden because requestPasswordSet never sends it.
        if (loginPwdType.equals("设置登录密码")) {
            et_amend_loginpassword_ymm.setVisibility(View.GONE);
        }
        // 60,000 ms total in 1,000 ms ticks gives a countdown of roughly 60 down to 1 seconds on
        // the button.
        codeTimer = new MineAmendLoginPassWordActivity.CodeCountDownTimer(60000, 1000);
    }

    @OnClick({R.id.tv_amend_loginpassword_hqyzm, R.id.tv_amend_loginpassword_tj})
    public void onClick(View view) {
        final String phone = et_amend_loginpassword_mobile.getText().toString();
        final String verifyCode = et_amend_loginpassword_yzm.getText().toString();
        final String oldPwd = et_amend_loginpassword_ymm.getText().toString();
        final String newPwd = et_amend_loginpassword_xmm.getText().toString();
        final String verrypwd = et_amend_loginpassword_qrxmm.getText().toString();
        // Each break inside the validation chain leaves the whole switch, so checks stop at the
        // first failure and only its toast is shown; the request line runs only when every check
        // passes.
        switch (view.getId()) {
            case R.id.tv_amend_loginpassword_hqyzm:
                //请求验证码
                requestVerifyCode(phone);
                break;
            default:
                break;
            case R.id.tv_amend_loginpassword_tj:
                if (loginPwdType.equals("修改登录密码")) {
                    if (StringUtils.isEmpty(oldPwd)) {
                        ToastUtils.show(this, "请输入原密码");
                        break;
                    }
                    if (StringUtils.isEmpty(newPwd)) {
                        ToastUtils.show(this, "请输入新密码");
                        break;
                    }
                    if (StringUtils.isEmpty(verrypwd)) {
                        ToastUtils.show(this, "请确认新密码");
                        break;
                    }
                    // Equality is checked before length, so mismatched entries report '密码不一致'
                    // first. Example: new '12345' and confirm '12345' pass here, then stop at the
                    // length check below because 5 < 6.
                    if (!newPwd.equals(verrypwd)) {
                        ToastUtils.show(this, "密码不一致");
                        break;
                    }
                    if (loginPwdType.equals("修改登录密码") && oldPwd.length() < 6) {
                        ToastUtils.show(this, "密码不能小于6位数");
                        break;
                    }
                    if (newPwd.length() < 6) {
                        ToastUtils.show(this, "密码不能小于6位数");
                        break;
                    }
                    if (verrypwd.length() < 6) {
                        ToastUtils.show(this, "确认新密码不能小于6位数");
                        break;
                    }
                    // Phone and verification code are passed as typed, without checks; empty ones
                    // are dropped by requestAmendPassword.
                    requestAmendPassword("1", phone, verifyCode, oldPwd, newPwd, verrypwd);
                } else {
                    if (StringUtils.isEmpty(newPwd)) {
                        ToastUtils.show(this, "请输入新密码");
                        break;
                    }
                    if (StringUtils.isEmpty(verrypwd)) {
                        ToastUtils.show(this, "请确认新密码");
                        break;
                    }

                    if (!newPwd.equals(verrypwd)) {
                        ToastUtils.show(this, "密码不一致");
                        break;
                    }
                    if (newPwd.length() < 6) {
                        ToastUtils.show(this, "密码不能小于6位数");
                        break;
                    }
                    if (verrypwd.length() < 6) {
                        ToastUtils.show(this, "确认新密码不能小于6位数");
                        break;
                    }
                    requestPasswordSet("1", newPwd, verrypwd);

                }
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
        // Both success paths post AuthEvent code 5 (not 4, "paid") and then close this screen.
        // MineAmendMobileActivity finishes only on code 1, so this event does not close it.
        EventBus.getDefault().post(new AuthEvent((byte) 5));
        ToastUtils.show(this, "登录密码设置成功");
        finish();
        exitAnimation();
    }

    @Override
    public void showPersonalData(PersonalDataBean personalDataBean) {

    }

    @Override
    public void showSchoolList(SchoolListBean schoolListBean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean verifyingCodeBean) {
        ToastUtils.show(this, "请注意查收验证码");
        // Starting the timer here rather than on click means the countdown runs only after the
        // presenter reports a sent code; onVerifyCodeError only toasts and leaves the button
        // usable.
        codeTimer.start();
    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean mineAmendLoginPassWordBean) {
        EventBus.getDefault().post(new AuthEvent((byte) 5));
        ToastUtils.show(this, "登录密码修改成功");
        finish();
        exitAnimation();
    }

    @Override
    public void showMessage(String message) {
        // Shows promptDialog's loading view with the presenter's message; hideLoading dismisses
        // the same dialog.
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

    /**
     * Failures only toast the message; the inputs stay filled so the user can correct them and
     * submit again.
     */
    @Override
    public void onAmendPasswordError(String message) {
        ToastUtils.show(this, message);
    }


    @Override
    public void onSetPasswordError(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * Drives the code button's cooldown: each tick greys it out and shows the whole seconds left,
     * and onFinish restores full opacity, clickability, enabled state and the original label.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * Kept so onTick can turn the remaining milliseconds into tick units; with 1,000 that is
         * seconds.
         */
        private long tickInterval;

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.tickInterval = countDownInterval;
        }

        @Override
        public void onFinish() {
            tv_amend_loginpassword_hqyzm.setAlpha(1.0f);
            tv_amend_loginpassword_hqyzm.setClickable(true);
            tv_amend_loginpassword_hqyzm.setEnabled(true);
            tv_amend_loginpassword_hqyzm.setText("获取验证码");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable and enabled state are set again on every tick, so the button stays locked
            // for the whole run.
            tv_amend_loginpassword_hqyzm.setAlpha(0.5f);
            tv_amend_loginpassword_hqyzm.setClickable(false);
            tv_amend_loginpassword_hqyzm.setEnabled(false);
            // Integer division truncates: 42,300 ms left over a 1,000 ms interval gives 42, shown
            // as '42秒'.
            tv_amend_loginpassword_hqyzm.setText(String.format("%d秒", millisUntilFinished / tickInterval));
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching this screen's views
        // once it is destroyed.
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
