/*
 * Lets a signed-in user enter a new mobile number and submit it as a phone-binding request.
 * initView reads the code passed in the launching intent and wires the confirm button, which
 * checks the input before bindNewMobile sends it. The request "10018" carries the current login's
 * mobile, the new number, that code and type "2". On success showBindPhone logs the user out and
 * opens the login screen; on failure onBindPhoneError shows the message as a toast. The other
 * AccountView callbacks have empty bodies, and this screen sends only the bindPhone request.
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
import com.torvelio.ournewcampus.home.AccountPresenter;
import com.torvelio.ournewcampus.home.AccountView;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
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

public class MineSettingAmendPhoneQdActivity extends BaseActivity<AccountPresenter> implements AccountView {

    @BindView(R.id.et_mine_setting_amendphoneqd_srxmobile)
    EditText et_mine_setting_amendphoneqd_srxmobile;
    @BindView(R.id.tv_mine_setting_amendphoneqd_qd)
    TextView tv_mine_setting_amendphoneqd_qd;
    private LoginManager userManager;
    private String personalCode;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_setting_amendphoneqd;
    }

    @Override
    public void initPresenter() {
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initView() {
        userManager = LoginManager.getInstance(this);
        // Without extras, personalCode stays null and is still put into the request map; HashMap
        // accepts null values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            personalCode = bundle.getString("mine_personal_code");
        }
        initToolbar("修改手机号");
        tv_mine_setting_amendphoneqd_qd.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                String mobile = et_mine_setting_amendphoneqd_srxmobile.getText().toString();
                // Empty input is reported first, then a malformed number. Only input that passes
                // both checks is sent.
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.show(MineSettingAmendPhoneQdActivity.this, "请输入手机号");
                } else if (StringUtils.isInvalidMobile(mobile)) {
                    ToastUtils.show(MineSettingAmendPhoneQdActivity.this, "手机号格式不正确");
                } else {
                    bindNewMobile(mobile);
                }

            }
        });
    }

    @Override
    public void initData() {
    }


    /**
     * Callbacks for requests this screen never sends are left empty.
     */
    @Override
    public void onRegisterError(String str) {

    }

    private void bindNewMobile(String newmobile) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        // The old number comes from the stored login bean, so LoginManager must hold a logged-in
        // user with info when confirm is pressed.
        params.get().put("mobile", userManager.getLoginBean().getInfo().getMobile());
        params.get().put("new_mobile", newmobile);
        params.get().put("code", personalCode);
        params.get().put("type", "2");
        presenter.bindPhone(RequestBuilder.build(this, "10018", params));
    }


    @Override
    public void onVerifyCodeError(String str) {

    }


    @Override
    public void onPersonalDataError(String str) {

    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onBindPhoneError(String str) {
        ToastUtils.show(this, str);
    }


    @Override
    public void onForgetPwdError(String str) {

    }

    @Override
    public void onSchoolListError(String str) {

    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void showBindPhone(BindPhoneBean bean) {
        ToastUtils.show(MineSettingAmendPhoneQdActivity.this, "修改手机号成功");
        // Logout runs before the login screen opens, and finish removes this screen so back does
        // not return to it.
        userManager.logout();
        openActivity(MemberLoginActivity.class);
        finish();
    }

    @Override
    public void onSetPasswordError(String str) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }

    @Override
    public void onAmendPasswordError(String str) {

    }

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {

    }

    @Override
    public void showLogin(LoginBean bean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {

    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {

    }
}
