/*
 * Shows the account settings screen and sends each row to its follow-up screen. initView wires the
 * fixed rows: logout, about, change mobile, and set or change login password. initData then sends
 * the settings request, and showMineSetting uses the reply to pick the visible login-password row,
 * label the trade-password state and attach the trade-password row's listener. The activity is
 * registered with EventBus from onCreate until onDestroy. During that time an AuthEvent with code
 * 1 closes the screen, and code 4 or 5 resends the settings request so the rows are redrawn.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineSettingBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettingActivity extends BaseActivity<MineSettingPresenter> implements MineSettingView {

    @BindView(R.id.ll_setting_set_loginpassword)
    LinearLayout ll_setting_set_loginpassword;
    @BindView(R.id.ll_setting_amend_loginpassword)
    LinearLayout ll_setting_amend_loginpassword;
    @BindView(R.id.ll_setting_amend_jypassword)
    LinearLayout ll_setting_amend_jypassword;
    @BindView(R.id.tv_setting_jypassword_status)
    TextView tv_setting_jypassword_status;
    @BindView(R.id.ll_setting_amend_amendmobile)
    LinearLayout ll_setting_amend_amendmobile;
    @BindView(R.id.tv_setting_amend_amendmobile)
    TextView tv_setting_amend_amendmobile;
    @BindView(R.id.ll_setting_amend_abouts)
    LinearLayout ll_setting_amend_abouts;
    @BindView(R.id.tv_setting_amend_tclogin)
    TextView tv_setting_amend_tclogin;
    /**
     * Holds "0" or "1". It is written only in showMineSetting, and the trade-password row
     * gets its click listener only there, so this field is set before that listener can read it.
     */
    private String payPwdStatus;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_setting;
    }

    @Override
    public void initPresenter() {
        presenter = new MineSettingPresenter(this);
    }

    @Override
    public void initView() {
        initToolbar("设置");
        tv_setting_amend_tclogin.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                CommDialog successDialog = new CommDialog(MineSettingActivity.this);
                successDialog.setTitleText("退出登录");
                successDialog.setContent("是否退出当前账号？");
                successDialog.show();
                // On confirm, the push calls still get this activity as their context because they
                // run before finish. The stored login is cleared through LoginManager, then the
                // screen closes with its exit animation.
                successDialog.setListener(() -> {
                    JPushInterface.stopPush(MineSettingActivity.this);
                    JPushInterface.setAlias(MineSettingActivity.this, "", (i, s, set) -> Log.i("JPush", "Logout"));
                    LoginManager.getInstance(MineSettingActivity.this).logout();
                    finish();
                    exitAnimation();
                });

            }
        });
        ll_setting_amend_abouts.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(MineAboutAsActivity.class);
            }
        });
        ll_setting_amend_amendmobile.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(MineAmendMobileActivity.class);
            }
        });

        // Both login-password rows open the same screen. They differ only in the title string
        // passed under "mine_set_login_pwd".
        ll_setting_amend_loginpassword.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mine_set_login_pwd", "修改登录密码");
                openActivity(MineAmendLoginPassWordActivity.class, bundle);
            }
        });
        ll_setting_set_loginpassword.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("mine_set_login_pwd", "设置登录密码");
                openActivity(MineAmendLoginPassWordActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        loadSettingInfo();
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
    public void showLoadError(String str) {
        ToastUtils.show(this, str);
    }

    /**
     * Sends request code "19998" with no extra parameters. It runs from initData and again from
     * onMineSeetingEvent on codes 4 and 5.
     */
    private void loadSettingInfo() {
        presenter.loadMineSetting(RequestBuilder.build(this, "19998", null));
    }


    @Override
    public void showMineSetting(MineSettingBean bean) {
        // is_pw "0" shows only the set row, and any other value shows only the change row, so
        // after this call exactly one of the two is visible.
        if (bean.getInfo().getIs_pw().equals("0")) {
            ll_setting_set_loginpassword.setVisibility(View.VISIBLE);
            ll_setting_amend_loginpassword.setVisibility(View.GONE);
        } else {
            ll_setting_set_loginpassword.setVisibility(View.GONE);
            ll_setting_amend_loginpassword.setVisibility(View.VISIBLE);
        }
        // is_zfpw is mapped onto payPwdStatus and the status label. "0" gives "0" and the not-set
        // label; anything else, for example "1", gives "1" and the set label.
        if (bean.getInfo().getIs_zfpw().equals("0")) {
            payPwdStatus = "0";
            tv_setting_jypassword_status.setText("未设置");
        } else {
            payPwdStatus = "1";
            tv_setting_jypassword_status.setText("已设置");
        }

        // Each call replaces the previous listener. Example: with is_zfpw "0" a click opens
        // TradePassWordActivity; after a reload that returns "1", the same row opens
        // TransactionPasswordSettingActivity.
        ll_setting_amend_jypassword.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (payPwdStatus.equals("0")) {
                    openActivity(TradePassWordActivity.class);
                } else {
                    openActivity(TransactionPasswordSettingActivity.class);
                }
            }
        });

        // A mobile value of "0" is shown as an empty label; any other value is shown as returned.
        if (bean.getInfo().getMobile().equals("0")) {
            tv_setting_amend_amendmobile.setText("");
        } else {
            tv_setting_amend_amendmobile.setText(bean.getInfo().getMobile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both subscriber methods take AuthEvent, so EventBus hands every posted AuthEvent to each of
     * them on the main thread. This one acts only on code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent authEvent) {
        switch (authEvent.getCode()) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Codes 4 and 5 resend the settings request. Every other code, including 1, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineSeetingEvent(AuthEvent authEvent) {
        if (authEvent.getCode() == 4 || authEvent.getCode() == 5) {
            loadSettingInfo();
        }
    }
}
