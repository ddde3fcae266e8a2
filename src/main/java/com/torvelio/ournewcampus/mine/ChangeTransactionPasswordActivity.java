/*
 * Changes the user's transaction password. The user enters the old password, a new one and its
 * confirmation; onClick validates them, and requestChangePassword sends them through
 * AccountPresenter.amendLoginPassword with type "2". Results come back through AccountView:
 * showAmendLoginPassword shows a success toast, posts an AuthEvent with code 5 and closes the
 * screen, and onAmendPasswordError shows the error text. showMessage and hideLoading open and
 * close the loading dialog; the other callbacks do nothing here.
 */
package com.torvelio.ournewcampus.mine;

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

public class ChangeTransactionPasswordActivity extends BaseActivity<AccountPresenter> implements AccountView {
    @BindView(R.id.change_transaction_pwd_et_old_pwd)
    EditText change_transaction_pwd_et_old_pwd;
    @BindView(R.id.change_transaction_pwd_et_new_pwd)
    EditText change_transaction_pwd_et_new_pwd;
    @BindView(R.id.change_transaction_pwd_et_sure_new_pwd)
    EditText change_transaction_pwd_et_sure_new_pwd;
    @BindView(R.id.change_transaction_pwd_tv_qd)
    TextView change_transaction_pwd_tv_qd;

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

    }

    @Override
    public void showSchoolList(SchoolListBean bean) {

    }

    @Override
    public void showVerifyingCode(VerifyingCodeBean bean) {

    }

    @Override
    public void showAmendLoginPassword(MineAmendLoginPassWordBean bean) {
        ToastUtils.showToast(this,"交易密码修改成功");
        // Screens subscribed to AuthEvent can react to code 5; AmendPhoneActivity in this package
        // acts only on code 1.
        EventBus.getDefault().post(new AuthEvent((byte) 5));
        finish();
        exitAnimation();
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
        // The error text is shown as received, and the screen stays open so the user can try
        // again.
        ToastUtils.showToast(this, error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_change_transaction_password;
    }

    @Override
    public void onSetPasswordError(String msg) {

    }

    @Override
    public void initView() {
        // The presenter takes this activity as its view, so its results arrive at the callbacks
        // above.
        presenter = new AccountPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("修改交易密码");
    }
    /**
     * Enables the confirm button and gives it one background when the old-password text is
     * non-empty, and disables it with another background when the text is empty. The two watchers
     * below apply the same rule to the other fields, so the button's state follows whichever field
     * changed last.
     */
    private TextWatcher oldPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtils.isEmpty(s.toString())) {
                change_transaction_pwd_tv_qd.setEnabled(true);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                change_transaction_pwd_tv_qd.setEnabled(false);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same rule as oldPwdWatcher, applied to the new-password text.
     */
    private TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtils.isEmpty(s.toString())) {
                change_transaction_pwd_tv_qd.setEnabled(true);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                change_transaction_pwd_tv_qd.setEnabled(false);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Same rule again, for the confirmation text.
     */
    private TextWatcher sureNewPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringUtils.isEmpty(s.toString())) {
                change_transaction_pwd_tv_qd.setEnabled(true);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                change_transaction_pwd_tv_qd.setEnabled(false);
                change_transaction_pwd_tv_qd.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.change_transaction_pwd_tv_qd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_transaction_pwd_tv_qd:
                String oldPwd = change_transaction_pwd_et_old_pwd.getText().toString();
                String newPwd = change_transaction_pwd_et_new_pwd.getText().toString();
                String sureNewPwd = change_transaction_pwd_et_sure_new_pwd.getText().toString();
                // The checks run in this order and stop at the first failure: empty old, empty
                // new, empty confirmation, new differing from confirmation, new equal to old, then
                // length.
                if (StringUtils.isEmpty(oldPwd)) {
                    ToastUtils.showToast(this, "原密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast(this, "新密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(sureNewPwd)) {
                    ToastUtils.showToast(this, "确认密码不能为空");
                    return;
                }
                if (!newPwd.equals(sureNewPwd)) {
                    ToastUtils.showToast(this, "密码不一致");
                    return;
                }
                if (oldPwd.equals(newPwd)) {
                    ToastUtils.showToast(this, "与原密码相同");
                    return;
                }
                // Each of the three must be exactly six characters long. Example: old "123456",
                // new "654321" and confirm "654321" pass every check and are sent, while a
                // five-character new password reaches the else branch.
                if (oldPwd.length()==6 && newPwd.length()==6 && sureNewPwd.length()==6 ) {
                    requestChangePassword(oldPwd, newPwd, sureNewPwd);
                }else{
                    ToastUtils.showToast(this,"交易密码为6位数字");
                    return;
                }
                break;
        }

    }

    /**
     * Puts each non-empty value under its request key. When called from onClick, all three are
     * non-empty, so the map holds password, new_password and renew_password. The map is built with
     * request code 10006.
     */
    private void requestChangePassword(String oldPwd, String newPwd, String sureNewPwd) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<String, String>());
        if (!StringUtils.isEmpty(oldPwd)) {
            params.get().put("password", oldPwd);
        }
        if (!StringUtils.isEmpty(newPwd)) {
            params.get().put("new_password", newPwd);
        }
        if (!StringUtils.isEmpty(sureNewPwd)) {
            params.get().put("renew_password", sureNewPwd);
        }
        // type is fixed at "2" on this screen and is the only field not taken from user input.
        params.get().put("type", "2");
        presenter.amendLoginPassword(RequestBuilder.build(this, "10006", params));
    }
}
