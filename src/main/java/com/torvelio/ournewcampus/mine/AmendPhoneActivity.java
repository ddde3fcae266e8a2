/*
 * Shows the bound phone number and sends the user on to change or bind it. initData fills in the
 * number from the intent extras and sets a debounced click on the change label. Where that click
 * leads depends on the is_mobile flag of the cached login. The activity stays registered with
 * EventBus from onCreate to onDestroy: an AuthEvent with code 1 closes it, and a LoginStatusEvent
 * reporting a login refreshes the shown number from the cached login.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.network.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：修改绑定手机
 */

public class AmendPhoneActivity extends BaseActivity{
    /**
     * Number passed in by the caller; it is set only when extras exist.
     */
    private String bindPhone;
    @BindView(R.id.et_amend_mobile)
    TextView et_amend_mobile;
    @BindView(R.id.tv_amend_ghsjh)
    TextView tv_amend_ghsjh;

    @Override
    public int getLayoutId() {
        return R.layout.act_amend_phone;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            bindPhone = bundle.getString("mine_personal_bind_phone");
            et_amend_mobile.setText(bindPhone);
        }

        initToolbar("手机号");
        tv_amend_ghsjh.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                // An is_mobile value of "1" opens the change-number screen and "0" opens the bind
                // screen. An empty or null flag also opens the bind screen and forwards the
                // original extras. Any other non-empty value does nothing.
                if(!StringUtils.isEmpty(LoginManager.getInstance(AmendPhoneActivity.this).getLoginBean().getInfo().getIs_mobile())){
                    if(LoginManager.getInstance(AmendPhoneActivity.this).getLoginBean().getInfo().getIs_mobile().equals("1")){
                        openActivity(MineAmendMobileActivity.class);
                    }else if(LoginManager.getInstance(AmendPhoneActivity.this).getLoginBean().getInfo().getIs_mobile().equals("0")){
                        openActivity(MineBindMobileActivity.class);
                    }
                }else{
                    openActivity(MineBindMobileActivity.class,bundle);
                }

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events stop reaching the subscriber
        // methods once the activity is destroyed.
        EventBus.getDefault().register(this);//注册eventbus
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent event){
        switch (event.getCode()) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(LoginStatusEvent event) {
        // Only a logged-in status updates the field; other status events leave the shown number as
        // it is.
        if (event.getLoggedIn()) {
            et_amend_mobile.setText(LoginManager.getInstance(this).getLoginBean().getInfo().getMobile());
        }
    }
}
