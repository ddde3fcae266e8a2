/*
 * Lets a user register with a phone number, password and SMS verification code, acting as the
 * AccountView that AccountPresenter reports back to. Button taps go through onClick, which checks
 * the inputs and then calls register or sendVerifyCode. Each of those builds a parameter map,
 * wraps it with RequestBuilder and passes it to the presenter. Results come back through the view
 * callbacks: a sent code starts a 60-second CodeCountDownTimer that locks the code button, and a
 * successful registration logs the user in through LoginManager and closes the hosting activity.
 * The timer and the loading dialog are created in lazyLoadData, so the callbacks that use them
 * rely on it having run first.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.network.LoginManager;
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

public class RegisterFragment extends BaseFragment<AccountPresenter> implements AccountView {
    @BindView(R.id.register_ed_phone)
    EditText mRegisterEdPhone;
    @BindView(R.id.register_ed_new_pwd)
    EditText mRegisterEdNewPwd;
    @BindView(R.id.register_ed_code)
    EditText mRegisterEdCode;
    @BindView(R.id.register_tv_code)
    TextView mRegisterTvCode;
    @BindView(R.id.register_tv_commit)
    TextView mRegisterTvCommit;
    /**
     * Created in lazyLoadData and started after each successful code send; it stays null until
     * lazyLoadData runs, which onDestroy checks for.
     */
    private CodeCountDownTimer codeTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.frg_register;
    }

    @Override
    public void showMessage(String message) {
        // Shows the loading dialog with the given text as its message; hideLoading dismisses the
        // same promptDialog instance.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void initView() {
        // The presenter is given this fragment as its view, so its results come back through the
        // AccountView callbacks below.
        presenter = new AccountPresenter(this);
    }

    @Override
    public void onRegisterError(String message) {
        ToastUtils.show(getActivity(),message);
    }

    @Override
    protected void lazyLoadData() {
        // 60,000 ms in total with a 1,000 ms tick, giving one label update per second for a
        // minute.
        codeTimer =  new CodeCountDownTimer(60 * 1000, 1000);
        promptDialog = new LoadingDialog(activity);
    }

    @Override
    public void showLogin(LoginBean bean) {
        ToastUtils.show(getActivity(),"登录成功");
        // The returned LoginBean is handed to LoginManager before the activity closes, so the
        // login state is recorded as soon as registration completes.
        LoginManager.getInstance(getActivity()).login(bean);
        getActivity().finish();
    }

    /**
     * No-op: this screen only sends register and verify-code requests, so the password, profile,
     * school and phone-binding callbacks have nothing to handle.
     */
    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {

    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {

    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {
        ToastUtils.show(getActivity(),"请注意查收验证码");
        // The lockout starts only after the server confirms the send, so a failed request,
        // reported through onVerifyCodeError, leaves the code button usable.
        codeTimer.start();
    }

    @Override
    public void onVerifyCodeError(String message) {
        ToastUtils.show(getActivity(),message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }

    @Override
    public void onPersonalDataError(String message) {

    }

    @Override
    public void onSchoolListError(String message) {

    }

    @Override
    public void showBindPhone(BindPhoneBean bean) {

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

    @OnClick({R.id.register_tv_code, R.id.register_tv_commit})
    public void onClick(View view) {
        String phone = mRegisterEdPhone.getText().toString();
        String password = mRegisterEdNewPwd.getText().toString();
        String code = mRegisterEdCode.getText().toString();
        // The phone number is checked before the switch on the tapped view, so both the code
        // button and the submit button need a valid mobile number.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getActivity(),"请输入手机号");
            return;
        }
        if(StringUtils.isNotMobile(phone)){
            ToastUtils.show(getActivity(),"手机号格式不正确");
            return;
        }
        switch (view.getId()) {

            case R.id.register_tv_code://获取验证码
              sendVerifyCode(phone);
                break;
            case R.id.register_tv_commit:
                if(StringUtils.isEmpty(password)){
                    ToastUtils.show(getActivity(),"请输入密码");
                    return;
                }
                // Passwords need at least six characters: a five-character entry stops here, while
                // a six-character one passes.
                if(password.length()<6){
                    ToastUtils.show(getActivity(),"密码不能小于6位数");
                    return;
                }
                // The code is required only on submit, not when asking for one.
                if(StringUtils.isEmpty(code)){
                    ToastUtils.show(getActivity(),"请输入验证码");
                    return;
                }
                register(phone,password,code);
                break;

        }

    }

    private void register(String phone,String password,String code) {
        // Keys mobile, password and code form the request parameters; RequestBuilder.build
        // combines them with the activity and the string "10001".
        AtomicReference<Map<String, Object>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("mobile", phone);
        map.get().put("password", password);
        map.get().put("code", code);
        presenter.register(RequestBuilder.build(getActivity(), "10001", map));

    }

    private void sendVerifyCode(String phone) {
        AtomicReference<Map<String, Object>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("mobile", phone);
        // Uses the same map pattern as register, but with only the mobile key and the string
        // "10003".
        presenter.sendVerifyCode(RequestBuilder.build(getActivity(), "10003", map));
    }

    /**
     * Locks the code button while ticking and restores it when the countdown ends. The tick length
     * is kept in interval because onTick needs it to turn the remaining milliseconds into seconds.
     */
    private class CodeCountDownTimer extends CountDownTimer {
        private long interval;

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.interval = countDownInterval;
        }

        @Override
        public void onFinish() {
            // Restores full opacity, clickability and the original label so that another code can
            // be requested.
            mRegisterTvCode.setAlpha(1.0f);
            mRegisterTvCode.setClickable(true);
            mRegisterTvCode.setEnabled(true);
            mRegisterTvCode.setText("获取验证码");

        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {

            mRegisterTvCode.setAlpha(0.5f);
            mRegisterTvCode.setClickable(false);
            mRegisterTvCode.setEnabled(false);
            // Integer division truncates: with 59,500 ms left and a 1,000 ms interval, the label
            // reads 59秒.
            mRegisterTvCode.setText(String.format("%d秒", millisUntilFinished / interval));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching the button after the
        // fragment is gone. The null check covers a fragment destroyed before lazyLoadData created
        // the timer.
        if(codeTimer!=null)codeTimer.cancel();
    }


}
