/*
 * Second step of recovering the transaction password: it takes the phone and code from the
 * launching Intent's extras, checks the two typed passwords, and sends them through
 * AccountPresenter.forgetPassword. The presenter is assigned in initView and used by the click
 * handler set up in initData. Of the AccountView callbacks, only showMessage, hideLoading,
 * showForgetPwd and onForgetPwdError do anything; the rest are empty. On success the screen posts
 * an AuthEvent and closes itself.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

//找回交易密码

public class RetrieveTransactionPasswordNextActivity extends BaseActivity<AccountPresenter> implements AccountView {
    @BindView(R.id.retrieve_transactionpassword_et_password)
    EditText retrieve_transactionpassword_et_password;
    @BindView(R.id.retrieve_transactionpassword_et_qrmm)
    EditText retrieve_transactionpassword_et_qrmm;
    @BindView(R.id.retrieve_transactionpassword_tv_qd)
    TextView retrieve_transactionpassword_tv_qd;

    /**
     * Set only from the launching extras in initData; with no extras both stay null and are passed
     * to retrievePassword as they are.
     */
    private String phone;
    private String code;

    /**
     * Builds the request map, adding each value only when it is non-empty, and always adds type
     * "2". The map is then wrapped into a body by RequestBuilder.build with code "10005" and sent.
     * The click handler rejects empty passwords, so from that path new_password and renew_password
     * are always present. For example, "123456" typed twice gives new_password=123456,
     * renew_password=123456 and type=2, plus mobile and code when those are set.
     */
    private void retrievePassword(String mobile, String code, String password, String qrpassword) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(mobile)) {
            params.get().put("mobile", mobile);
        }
        if (!StringUtils.isEmpty(code)) {
            params.get().put("code", code);
        }
        if (!StringUtils.isEmpty(password)) {
            params.get().put("new_password", password);
        }
        if (!StringUtils.isEmpty(qrpassword)) {
            params.get().put("renew_password", qrpassword);
        }
        params.get().put("type", "2");
        // RequestBuilder.build takes the map inside this AtomicReference, which is why the map is
        // wrapped instead of passed directly.
        String body = RequestBuilder.build(this, "10005", params);
        presenter.forgetPassword(body);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_retrieve_transactionpassword_next;
    }

    @Override
    public void initView() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("找回交易密码");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            phone = bundle.getString("cz_pay_password_phone");
            code = bundle.getString("cz_pay_password_code");
        }
        // The rules run in order and stop at the first failure with a toast, so at most one
        // message shows per click, and the request is sent only when every rule passes.
        retrieve_transactionpassword_tv_qd.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                String password = retrieve_transactionpassword_et_password.getText().toString();
                String qrpassword = retrieve_transactionpassword_et_qrmm.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.show(RetrieveTransactionPasswordNextActivity.this, "密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(qrpassword)) {
                    ToastUtils.show(RetrieveTransactionPasswordNextActivity.this, "确认密码不能为空");
                    return;
                }
                if (!password.equals(qrpassword)) {
                    ToastUtils.show(RetrieveTransactionPasswordNextActivity.this, "密码不一致");
                    return;
                }
                // Only the length is tested here. Since the strings already matched, both tests
                // agree: "12345" is rejected and "123456" passes.
                if (password.length() != 6 || qrpassword.length() != 6) {
                    ToastUtils.show(RetrieveTransactionPasswordNextActivity.this, "交易密码为6位纯数字");
                    return;
                }
                retrievePassword(phone, code, password, qrpassword);
            }
        });
    }

    /**
     * Shows the loading dialog with the given text; hideLoading dismisses it.
     */
    @Override
    public void showMessage(String text) {
        promptDialog.showLoading(text, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }


    /**
     * Empty because this screen only issues the forget-password request; the other AccountView
     * results have nothing to update here.
     */
    @Override
    public void showSchoolList(SchoolListBean data) {

    }

    @Override
    public void onSchoolListError(String e) {

    }

    @Override
    public void showLogin(LoginBean data) {

    }

    @Override
    public void onRegisterError(String e) {

    }

    @Override
    public void showBindPhone(BindPhoneBean data) {

    }

    @Override
    public void onBindPhoneError(String e) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean data) {

    }

    @Override
    public void onVerifyCodeError(String e) {

    }

    @Override
    public void showPersonalData(PersonalDataBean data) {

    }

    @Override
    public void onPersonalDataError(String e) {

    }

    /**
     * The event is posted before finish() so that subscribers are notified while this screen is
     * still closing, and exitAnimation runs after finish.
     */
    @Override
    public void showForgetPwd(ForgetPwdBean data) {
        ToastUtils.show(this, "交易密码找回成功");
        EventBus.getDefault().post(new AuthEvent((byte) 6));
        finish();
        exitAnimation();
    }

    /**
     * The message from the failed request is shown as a toast and the screen stays open so the
     * user can try again.
     */
    @Override
    public void onForgetPwdError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void onSetPasswordError(String e) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean data) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean data) {

    }

    @Override
    public void onAmendPasswordError(String e) {

    }
}
