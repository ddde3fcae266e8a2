/*
 * Sets the payment (transaction) password. The header shows the mobile from the cached login in
 * LoginManager, and a click on tv_trade_password_qd checks the two entries and sends them with
 * code "10007" through TradePassWordPresenter. On success it posts an AuthEvent, sets is_zfpw to
 * "1" in the cached login and closes.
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
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.TradePassWordBean;
import com.torvelio.ournewcampus.network.LoginManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * @类名 支付密码设置
 */

public class TradePassWordActivity extends BaseActivity<TradePassWordPresenter> implements TradePassWordView {
    @BindView(R.id.tv_trade_password_phone)
    TextView tv_trade_password_phone;
    @BindView(R.id.et_trade_password_password)
    EditText et_trade_password_password;
    @BindView(R.id.et_trade_password_sure_password)
    EditText et_trade_password_sure_password;
    @BindView(R.id.tv_trade_password_qd)
    TextView tv_trade_password_qd;

    /**
     * Set in initData and read again in showTradePassWord to update the stored login.
     */
    private LoginManager accountCache;

    /**
     * Enables tv_trade_password_qd with the login_shape_tv background when the changed text is
     * non-empty, and disables it with bind_mobile_btn_ljbind otherwise. It looks only at the text
     * it receives, so when both watchers react, the most recent edit decides the button state.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!StringUtils.isEmpty(charSequence.toString())) {
                tv_trade_password_qd.setEnabled(true);
                tv_trade_password_qd.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                tv_trade_password_qd.setEnabled(false);
                tv_trade_password_qd.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private TextWatcher confirmWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!StringUtils.isEmpty(charSequence.toString())) {
                tv_trade_password_qd.setEnabled(true);
                tv_trade_password_qd.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                tv_trade_password_qd.setEnabled(false);
                tv_trade_password_qd.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_trade_password;
    }

    @Override
    public void initView() {
        presenter = new TradePassWordPresenter(this);
    }

    @Override
    public void initData() {
        accountCache = LoginManager.getInstance(this);

        // When the cached mobile is empty, the header shows "--" in place of the number.
        if (!StringUtils.isEmpty(accountCache.getLoginBean().getInfo().getMobile())) {
            tv_trade_password_phone.setText("请为账号" + accountCache.getLoginBean().getInfo().getMobile() + "设置6位数字交易密码");
        } else {
            tv_trade_password_phone.setText("请为账号--设置6位数字交易密码");
        }

        initToolbar("交易密码");
    }

    @Override
    public void showTradePassWord(TradePassWordBean tradePassWordBean) {
        ToastUtils.show(this, "支付密码设置成功");
        EventBus.getDefault().post(new AuthEvent((byte) 5));
        // Updates the cached login bean and saves it with refreshLogin, so later reads of the
        // cache see is_zfpw as "1" without a new login.
        LoginBean accountBean = accountCache.getLoginBean();
        accountBean.getInfo().setIs_zfpw("1");
        accountCache.refreshLogin(accountBean);
        finish();
        exitAnimation();
    }

    @Override
    public void showTradePassWordError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void showMessage(String text) {
        promptDialog.showLoading(text, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    /**
     * Both fields must be non-empty and equal, then of length exactly 6; only the length is
     * tested. For example, "1234567" typed twice reaches the length check and gets the "交易密码为6位数字"
     * toast.
     */
    @OnClick({R.id.tv_trade_password_qd})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_trade_password_qd:
                String password = et_trade_password_password.getText().toString();
                String surepassword = et_trade_password_sure_password.getText().toString();
                if (StringUtils.isEmpty(password)) {
                    ToastUtils.show(this, "密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(surepassword)) {
                    ToastUtils.show(this, "确认密码不能为空");
                    return;
                }
                if (!password.equals(surepassword)) {
                    ToastUtils.show(this, "密码不一致");
                    return;
                }
                if (password.length() == 6) {
                    submitPayPassword(password, surepassword);
                } else {
                    ToastUtils.show(this, "交易密码为6位数字");
                }
                break;

            default:
                break;
        }
    }


    /**
     * type is always "2", and each password key is added only when non-empty. The body is built
     * with code "10007"; its reply goes to showTradePassWord or showTradePassWordError.
     */
    private void submitPayPassword(String password, String surepassword) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        if (!StringUtils.isEmpty(password)) {
            params.get().put("new_password", password);
        }
        if (!StringUtils.isEmpty(surepassword)) {
            params.get().put("renew_password", surepassword);
        }
        params.get().put("type", "2");
        String body = RequestBuilder.build(this, "10007", params);
        presenter.loadTradePassWord(body);
    }
}
