/*
 * Shows the transaction-password menu screen, whose two rows open the change-password and
 * retrieve-password screens. It registers with EventBus for its lifetime and closes itself when an
 * AuthEvent with a matching code arrives.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionPasswordSettingActivity extends BaseActivity {

    /**
     * Both fields are filled by TransactionPasswordSettingActivity_ViewBinding, so they are null
     * before binding and again after unbind.
     */
    @BindView(R.id.transaction_pwd_set_ll_amend_jy_mm)
    LinearLayout transaction_pwd_set_ll_amend_jy_mm;
    @BindView(R.id.transaction_pwd_set_ll_back_jy_mm)
    LinearLayout transaction_pwd_set_ll_back_jy_mm;

    @Override
    public int getLayoutId() {
        return R.layout.act_transaction_password_setting;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initToolbar("交易密码");
        // DebounceClickListener calls onSingleClick, so a fast double tap opens only one screen.
        transaction_pwd_set_ll_amend_jy_mm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(ChangeTransactionPasswordActivity.class);
            }
        });
        transaction_pwd_set_ll_back_jy_mm.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(RetrieveTransactionPasswordActivity.class);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes after super.onCreate and is paired with the unregister in onDestroy;
        // a second register on the same instance would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // still deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    // 事件码为 5 或 6 时关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineSeetingEvent(AuthEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, where finish() and the exit animation
        // run; other codes are ignored.
        if (event.getCode() == 5 || event.getCode() == 6) {
            finish();
            exitAnimation();
        }
    }
}
