/*
 * Lets the user change their nickname. initData prefills the input from the launching intent and
 * labels the toolbar's right text as save; tapping it validates the name and sends it through
 * updateUserInfo to AccountPresenter. Results come back through the AccountView callbacks:
 * showMessage and hideLoading open and close the loading dialog, and onPersonalDataError shows a
 * toast. showPersonalData stores the new name in the cached login, returns it to the caller and
 * closes the screen; the other callbacks do nothing here.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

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
import com.torvelio.ournewcampus.network.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AmendNickNameActivity extends BaseActivity<AccountPresenter> implements AccountView{
    @BindView(R.id.et_amend_nickname)
    EditText et_amend_nickname;
    /**
     * Name passed in by the caller. It prefills the input and is used to reject a save that
     * changes nothing; it stays null when no extras were supplied.
     */
    private String originalNickname;

    @Override
    public void showBindPhone(BindPhoneBean bean) {

    }

    @Override
    public void showForgetPwd(ForgetPwdBean bean) {

    }

    @Override
    public void showLogin(LoginBean bean) {

    }

    @Override
    public void showSetLoginPassword(MineSetLoginPassWordBean bean) {

    }

    @Override
    public void showPersonalData(PersonalDataBean bean) {
        // The response bean is not read here: the name written into the cached login comes from
        // the input field at the time of the reply.
        LoginBean loginBean = LoginManager.getInstance(this).getLoginBean();
        loginBean.getInfo().setNickname(et_amend_nickname.getText().toString());
        LoginManager.getInstance(this).refreshLogin(loginBean);
        Intent intent = new Intent();
        // The result uses the same extra key that the caller used for the old name, so the caller
        // reads the new one back under RESULT_OK.
        intent.putExtra("mine_personal_update_name", et_amend_nickname.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        exitAnimation();
    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {

    }

    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void onRegisterError(String msg) {

    }

    @Override
    public void onVerifyCodeError(String msg) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onPersonalDataError(String error) {
        ToastUtils.showToast(this,error);
    }

    @Override
    public void onSchoolListError(String msg) {

    }

    @Override
    public void onBindPhoneError(String error) {

    }

    @Override
    public void onForgetPwdError(String error) {

    }

    @Override
    public void onAmendPasswordError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amend_nickname;
    }

    @Override
    public void onSetPasswordError(String msg) {

    }

    @Override
    public void initView() {
        // The presenter is created during view setup so it exists before any tap reaches onClick.
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            originalNickname = bundle.getString("mine_personal_update_name");
        }

        initToolbar("修改昵称");
        // isEmpty covers both missing extras (null) and an empty name. setSelection puts the
        // cursor after the last character.
        if(!StringUtils.isEmpty(originalNickname)){
            et_amend_nickname.setText(originalNickname);
            et_amend_nickname.setSelection(originalNickname.length());
        }
        tvRight.setText("保存");
        tvRight.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
    }
    @OnClick({ R.id.tv_right})
    public void onClick(View view){
        String nickname = et_amend_nickname.getText().toString();
        switch (view.getId()){
            case R.id.tv_right:
                // An empty name is rejected first, then one exactly equal to the original
                // (case-sensitive); only otherwise is the update sent. Example: with original
                // "Ann", input "ann" is sent, while input "Ann" shows the duplicate toast.
                if(StringUtils.isEmpty(nickname)){
                    ToastUtils.showToast(this,"昵称不能为空");
                }else if(nickname.equals(originalNickname)){
                    ToastUtils.showToast(this,"昵称重复");
                }else{
                    // Only the nickname argument is non-empty, so the request carries just that
                    // field, and no extra parameter reference is passed on.
                    updateUserInfo("",nickname,"","","","",null);
                }
                break;
        }
    }
    /**
     * Adds only the non-empty arguments to the request map, so callers pass "" for fields they
     * leave unchanged. Example: ("", "Lee", "", "", "", "", null) yields {nickname=Lee}.
     * RequestBuilder.build takes the map wrapped in an AtomicReference.
     */
    private void updateUserInfo(String schoolId, String nickName, String sex, String birthday, String type, String serviceLabel, AtomicReference<Map<String, String>> params) {
        AtomicReference<Map<String, String>> requestParams = new AtomicReference<>(new HashMap<String, String>());
        if (!StringUtils.isEmpty(schoolId)) {
            requestParams.get().put("school_id", schoolId);
        }
        if (!StringUtils.isEmpty(nickName)) {
            requestParams.get().put("nickname", nickName);
        }
        if (!StringUtils.isEmpty(sex)) {
            requestParams.get().put("sex", sex);
        }
        if (!StringUtils.isEmpty(birthday)) {
            requestParams.get().put("birthday", birthday);
        }
        if (!StringUtils.isEmpty(type)) {
            requestParams.get().put("types", type);
        }
        if (!StringUtils.isEmpty(serviceLabel)) {
            requestParams.get().put("service_label", serviceLabel);
        }
        // The request is built with the code 10004, and the caller's params reference is handed to
        // the presenter as given.
        presenter.updatePersonalData(RequestBuilder.build(this, "10004", requestParams), params);
    }
}
