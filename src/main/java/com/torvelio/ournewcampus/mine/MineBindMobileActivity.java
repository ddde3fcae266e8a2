/*
 * Binds a new mobile number to the logged-in account in two steps. The get-code button checks the
 * typed number and asks AccountPresenter to send a verification code. When that succeeds,
 * showVerifyingCode starts a 60-second VerifyCodeTimer that greys out and relabels the button
 * until it finishes. The bind button is enabled by text watchers only while both fields hold text;
 * it checks the number and the code, then sends the bind request. When binding succeeds,
 * showBindPhone writes the number into the cached login record held by LoginManager and closes the
 * screen. Most AccountView callbacks are left empty, since only these two requests are made.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MineBindMobileActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.et_bind_mobile)
    EditText et_bind_mobile;
    @BindView(R.id.et_bind_mobile_yzm)
    EditText et_bind_mobile_yzm;
    @BindView(R.id.tv_bind_mobile_hqyzm)
    TextView tv_bind_mobile_hqyzm;
    @BindView(R.id.tv_bind_mobile_ljbind)
    TextView tv_bind_mobile_ljbind;
    /**
     * Created in initData, started only after a code request succeeds, and cancelled in onDestroy.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Set in initData. onClick and showBindPhone both read the cached login record through it, so
     * neither may run before initData.
     */
    private com.torvelio.ournewcampus.network.LoginManager loginCache;

    /**
     * Keeps the get-code button disabled while the countdown runs and restores it in onFinish.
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
            // Restores full opacity, clickability and the original label so that a new code can be
            // requested.
            tv_bind_mobile_hqyzm.setAlpha(1f);
            tv_bind_mobile_hqyzm.setClickable(true);
            tv_bind_mobile_hqyzm.setEnabled(true);
            tv_bind_mobile_hqyzm.setText("获取验证码");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            tv_bind_mobile_hqyzm.setAlpha(0.5f);
            tv_bind_mobile_hqyzm.setClickable(false);
            tv_bind_mobile_hqyzm.setEnabled(false);
            // Integer division truncates, so with the 1000 ms interval from initData, 59,400 ms
            // left shows "59秒".
            tv_bind_mobile_hqyzm.setText(String.format("%d秒", millisUntilFinished / interval));
        }
    }

    /**
     * RequestBuilder takes the map through an AtomicReference, so the map is set before any put,
     * because get() would otherwise return null. The request uses the code "10018" with type fixed
     * at "1".
     */
    private void requestBind(String phoneNumber, String code) {
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>();
        atomicReference.set(new HashMap<String, String>());
        atomicReference.get().put("mobile", phoneNumber);
        atomicReference.get().put("code", code);
        atomicReference.get().put("type", "1");
        presenter.bindPhone(RequestBuilder.build(this, "10018", atomicReference));
    }

    /**
     * Builds the code request the same way as requestBind, with only the mobile number, under the
     * code "10003".
     */
    private void requestVerifyCode(String phoneNumber) {
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>();
        atomicReference.set(new HashMap<String, String>());
        atomicReference.get().put("mobile", phoneNumber);
        presenter.sendVerifyCode(RequestBuilder.build(this, "10003", atomicReference));
    }

    @Override
    public void showBindPhone(BindPhoneBean bindPhoneBean) {
        // Takes the number from the input field as it reads when the response arrives and sets the
        // record's is_mobile flag to "1". It saves the record through refreshLogin before leaving
        // the screen.
        LoginBean le = loginCache.getLoginBean();
        le.getInfo().setMobile(et_bind_mobile.getText().toString());
        le.getInfo().setIs_mobile("1");
        loginCache.refreshLogin(le);
        finish();
        exitAnimation();
    }

    @Override
    public void showForgetPwd(ForgetPwdBean forgetPwdBean) {

    }

    @Override
    public void showLogin(LoginBean loginBean) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void showPersonalData(PersonalDataBean personalDataBean) {

    }

    @Override
    public void showSchoolList(SchoolListBean schoolListBean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean verifyingCodeBean) {
        // The countdown starts only once the server accepts the code request, so a failed request
        // leaves the button usable.
        ToastUtils.show(this, "请注意查收验证码");
        countDownTimer.start();
    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean mineAmendLoginPassWordBean) {

    }

    @Override
    public void showMessage(String message) {
        // Shows the presenter's message in the inherited promptDialog, and hideLoading dismisses
        // it.
        promptDialog.showLoading(message,false);
    }

    @Override
    public void onRegisterError(String error) {

    }

    @Override
    public void onVerifyCodeError(String error) {
        // A failed code request is only toasted and the timer is not started, so the get-code
        // button stays enabled.
        ToastUtils.show(this, error);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onPersonalDataError(String error) {

    }

    @Override
    public void onSchoolListError(String error) {

    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Applies this screen's status bar settings after the base setup has run.
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public void onBindPhoneError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void onForgetPwdError(String error) {

    }

    @Override
    public void onAmendPasswordError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_bind_mobile;
    }

    @Override
    public void onSetPasswordError(String error) {

    }

    @Override
    public void initView() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        loginCache = com.torvelio.ournewcampus.network.LoginManager.getInstance(this);
        initToolbar("绑定手机");
        // A total of 60000 ms with a 1000 ms interval gives one tick per second, counting down
        // from about 60.
        countDownTimer = new VerifyCodeTimer(60000, 1000);

        // Both watchers apply the same rule, because either field may be the last one edited: the
        // bind button is enabled only while the number and the code are both non-empty. Until
        // either field changes, the button keeps the state the layout gives it.
        et_bind_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(et_bind_mobile.getText().toString()) || StringUtils.isEmpty(et_bind_mobile_yzm.getText().toString())) {
                    tv_bind_mobile_ljbind.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
                    tv_bind_mobile_ljbind.setEnabled(false);
                } else {
                    tv_bind_mobile_ljbind.setEnabled(true);
                    tv_bind_mobile_ljbind.setBackgroundResource(R.drawable.login_shape_tv);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_bind_mobile_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(et_bind_mobile.getText().toString()) || StringUtils.isEmpty(et_bind_mobile_yzm.getText().toString())) {
                    tv_bind_mobile_ljbind.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
                    tv_bind_mobile_ljbind.setEnabled(false);
                } else {
                    tv_bind_mobile_ljbind.setEnabled(true);
                    tv_bind_mobile_ljbind.setBackgroundResource(R.drawable.login_shape_tv);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_bind_mobile_hqyzm, R.id.tv_bind_mobile_ljbind})
    public void onClick(View v) {
        String account = et_bind_mobile.getText().toString();
        String code = et_bind_mobile_yzm.getText().toString();
        switch (v.getId()) {
            case R.id.tv_bind_mobile_hqyzm:
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (StringUtils.isInvalidMobile(account)) {
                    ToastUtils.show(this, "手机号格式不正确");
                } else {
                    requestVerifyCode(account);
                }
                break;
            case R.id.tv_bind_mobile_ljbind:
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (StringUtils.isInvalidMobile(account)) {
                    ToastUtils.show(this, "手机号格式不正确");
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (account.equals(loginCache.getLoginBean().getInfo().getMobile())) {
                    ToastUtils.show(this, "不能绑定同一手机号");
                } else {
                    requestBind(account, code);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after the activity is destroyed. The
        // null check covers a destroy that happens before initData created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
