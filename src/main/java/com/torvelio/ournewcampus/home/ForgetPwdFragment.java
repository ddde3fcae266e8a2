/*
 * Runs the forgot-password screen on the shared registration layout, relabelling the new-password
 * hint and submit button and showing the confirm-password row. It checks the phone, passwords and
 * code before sending requests through AccountPresenter. Each request builds a parameter map and
 * passes it to RequestBuilder with a request code, and the presenter answers through the
 * AccountView callbacks. A successful code request starts a 60-second countdown that locks the
 * code button, and a successful reset posts an AuthEvent on the default EventBus. The presenter is
 * created in initView, but the loading dialog and timer are created in lazyLoadData, so the
 * callbacks that use them rely on that setup having run.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.BindPhoneBean;
import com.torvelio.ournewcampus.home.bean.ForgetPwdBean;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.home.bean.MineSetLoginPassWordBean;
import com.torvelio.ournewcampus.home.bean.PersonalDataBean;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.home.bean.VerifyingCodeBean;
import com.torvelio.ournewcampus.mine.bean.MineAmendLoginPassWordBean;
import com.torvelio.ournewcampus.location.RequestBuilder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class ForgetPwdFragment extends BaseFragment<AccountPresenter> implements AccountView {


    @BindView(R.id.register_ed_phone)
    EditText mRegisterEdPhone;
    @BindView(R.id.register_ed_new_pwd)
    EditText mRegisterEdNewPwd;
    @BindView(R.id.register_ed_confirm_pwd)
    EditText mRegisterEdConfirmPwd;
    @BindView(R.id.register_lr_confirm_pwd)
    LinearLayout mRegisterLrConfirmPwd;
    @BindView(R.id.register_ed_code)
    EditText mRegisterEdCode;
    @BindView(R.id.register_tv_code)
    TextView mRegisterTvCode;
    @BindView(R.id.register_tv_commit)
    TextView mRegisterTvCommit;


    /**
     * Created in lazyLoadData and started only when the server confirms a code was sent, so a
     * failed code request leaves the button clickable.
     */
    private CodeCountDownTimer countDownTimer;

    /**
     * Sends both password fields as typed, because onClick has already checked that they match,
     * are at least 6 characters long and that the code is non-empty. The "type" value is always
     * "1" for this flow.
     */
    private void resetPassword(String mobile, String newPassword, String renewPassword, String code) {
        // RequestBuilder.build takes the parameters wrapped in an AtomicReference, so the map is
        // filled through get() before the call.
        AtomicReference<Map<String, Object>> reference = new AtomicReference<>(new HashMap<>());
        reference.get().put("type", "1");
        reference.get().put("mobile", mobile);
        reference.get().put("code", code);
        reference.get().put("new_password", newPassword);
        reference.get().put("renew_password", renewPassword);
        presenter.forgetPassword(RequestBuilder.build(getActivity(), "10005", reference));
    }

    private void requestVerifyCode(String mobile) {
        AtomicReference<Map<String, Object>> reference = new AtomicReference<>(new HashMap<>());
        reference.get().put("mobile", mobile);
        presenter.sendVerifyCode(RequestBuilder.build(getActivity(),"10003", reference));
    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {
        ToastUtils.show(getActivity(), "请注意查收验证码");
        countDownTimer.start();
    }

    @Override
    public void onVerifyCodeError(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void showForgetPwd(ForgetPwdBean forgetPwdBean) {
        ToastUtils.show(getActivity(), "修改密码成功");
        EventBus.getDefault().post(new AuthEvent((byte) 3));
    }

    @Override
    public void onForgetPwdError(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    /**
     * The callbacks from here down serve other account flows that share AccountView and do nothing
     * on this screen.
     */
    @Override
    public void onRegisterError(String msg) {

    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {

    }

    @Override
    public void onPersonalDataError(String msg) {

    }

    @Override
    public void showSchoolList(SchoolListBean beans) {

    }

    @Override
    public void onSchoolListError(String msg) {

    }

    @Override
    public void showBindPhone(BindPhoneBean bean) {

    }

    @Override
    public void onBindPhoneError(String msg) {

    }

    @Override
    public void showLogin(LoginBean bean) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void onAmendPasswordError(String msg) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }


    @Override
    public void onSetPasswordError(String msg) {

    }

    @Override
    protected void lazyLoadData() {
        promptDialog = new LoadingDialog(activity);
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        mRegisterEdNewPwd.setHint("重置密码");
        mRegisterTvCommit.setText("确定");
        // The confirm-password row is made visible so the commit path can compare the two
        // passwords.
        mRegisterLrConfirmPwd.setVisibility(View.VISIBLE);
    }

    @Override

    protected int getLayoutId() {
        return R.layout.frg_register;
    }

    @Override
    public void initView() {
        presenter = new AccountPresenter(this);
    }


    @OnClick({R.id.register_tv_code, R.id.register_tv_commit})
    public void onClick(View view) {
        String phone = mRegisterEdPhone.getText().toString();
        String newPwd = mRegisterEdNewPwd.getText().toString();
        String confirmPwd = mRegisterEdConfirmPwd.getText().toString();
        String code = mRegisterEdCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return;
        }
        if (StringUtils.isInvalidPhone(phone)) {
            ToastUtils.show(getActivity(), "手机号格式不正确");
            return;
        }
        switch (view.getId()) {
            case R.id.register_tv_code:
                requestVerifyCode(phone);

                break;
            // Checks run in order and stop at the first failure: the new password must be present
            // and at least 6 characters, the confirmation must pass the same checks, the two must
            // be equal, and then the code must be present. For example, "abc12" fails the length
            // check before the passwords are ever compared.
            case R.id.register_tv_commit:
                if (StringUtils.isEmpty(newPwd)) {
                    ToastUtils.show(getActivity(), "请输入重置密码");
                    return;
                }
                if (newPwd.length() < 6) {
                    ToastUtils.show(getActivity(), "重置密码不能小于6位数");
                    return;
                }
                if (StringUtils.isEmpty(confirmPwd)) {
                    ToastUtils.show(getActivity(), "请输入确认新密码");
                    return;
                }
                if (confirmPwd.length() < 6) {
                    ToastUtils.show(getActivity(), "确认新密码不能小于6位数");
                    return;
                }
                if (!confirmPwd.equals(newPwd)) {
                    ToastUtils.show(getActivity(), "密码不一致");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.show(getActivity(), "请输入验证码");
                    return;
                }
                resetPassword(phone, newPwd, confirmPwd, code);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    /**
     * 获取验证码计时器
     */
    private class CodeCountDownTimer extends CountDownTimer {
        /**
         * Keeps the step length so onTick can turn the remaining milliseconds into whole seconds
         * for the button label.
         */
        private long interval;

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.interval = countDownInterval;
        }

        @Override
        public void onFinish() {
            // Restores full opacity, clickability and the original label so a new code can be
            // requested.
            mRegisterTvCode.setAlpha(1.0f);
            mRegisterTvCode.setClickable(true);
            mRegisterTvCode.setEnabled(true);
            mRegisterTvCode.setText("获取验证码");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long millisUntilFinished) {
            // The label is millisUntilFinished divided by the step with integer division, so 59400
            // ms left with a 1000 ms step shows 59 seconds. Each tick disables the button, which
            // blocks repeated code requests during the countdown.
            mRegisterTvCode.setAlpha(0.5f);
            mRegisterTvCode.setClickable(false);
            mRegisterTvCode.setEnabled(false);
            mRegisterTvCode.setText(String.format("%d秒", millisUntilFinished / this.interval));
        }
    }
}
