/*
 * Shows the wallet balance and opens the balance detail, recharge, withdrawal and bank card
 * screens. The balance has no request of its own. onResume calls presenter.login with request code
 * 10008, and so does any AuthEvent with code 8 posted on the default EventBus. showLogin then
 * writes the returned balance into tv_mine_mywallet_price. showMessage and hideLoading show and
 * dismiss the shared promptDialog around each request.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.bean.LoginBean;
import com.torvelio.ournewcampus.location.RequestBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类名：我的钱包页面
 * 描述：
 *          1.展示：余额
 *          2.模块功能跳转：余额明细、充值、提现、我的银行卡
 *          3.其他：余额通过登录接口获取
 *
 */

public class MineMyWalletActivity extends BaseActivity<LoginPresenter> implements MineLoginView{

    @BindView(R.id.ll_mine_mywallet_left)
    LinearLayout ll_mine_mywallet_left;             //左箭头
    @BindView(R.id.tv_mine_mywallet_mx)
    TextView tv_mine_mywallet_mx;                   //明细
    @BindView(R.id.tv_mine_mywallet_price)
    TextView tv_mine_mywallet_price;               //展示余额
    @BindView(R.id.ll_mine_mywallet_cz)
    LinearLayout ll_mine_mywallet_cz;             //充值
    @BindView(R.id.ll_mine_mywallet_tx)
    LinearLayout ll_mine_mywallet_tx;               //提现
    @BindView(R.id.ll_mine_mywallet_bankcard)
    LinearLayout ll_mine_mywallet_bankcard;      //我的银行卡

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_mywallet;
    }

    @Override
    public void initView() {
        // The presenter reports back through the MineLoginView methods of this activity.
        presenter = new LoginPresenter(this);
    }

    @Override
    public void initData() {
        ll_mine_mywallet_left.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                MineMyWalletActivity.this.finish();
                MineMyWalletActivity.this.exitAnimation();
            }
        });

        tv_mine_mywallet_mx.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                MineMyWalletActivity.this.openActivity(MineBalanceDetailActivity.class);
            }
        });
        ll_mine_mywallet_cz.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                MineMyWalletActivity.this.openActivity(MineAccountRechargeActivity.class);
            }
        });
        ll_mine_mywallet_tx.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                MineMyWalletActivity.this.openActivity(MineCashWithdrawalActivity.class);
            }
        });
        ll_mine_mywallet_bankcard.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                MineMyWalletActivity.this.openActivity(MyBankCardActivity.class);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so onWalletEvent receives events
        // only while this activity exists.
        EventBus.getDefault().register(this); // 注册
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解注册
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the recharge or withdrawal screen reads the
        // balance again.
        presenter.login(RequestBuilder.build(this, "10008", null));     //登录
    }

    @Override
    public void showLogin(LoginBean bean) {
        // An empty balance string shows as 0.00; any other value is shown as returned, with no
        // formatting.
        tv_mine_mywallet_price.setText(StringUtils.isEmpty(bean.getInfo().getBalance())?"0.00":bean.getInfo().getBalance());
    }
    /**
     * Delivered on the main thread, so the login it starts and the text update that follows run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletEvent(AuthEvent baseEvent) {
        // Events with any other code are ignored.
        if (baseEvent.getCode() == 8) {
            presenter.login(RequestBuilder.build(this, "10008", null));     //登录
        }
    }


    @Override
    public void showMessage(String msg) {
        promptDialog.showLoading(msg,false);
    }

    @Override
    public void showLoginError(String msg) {
        // A failed login only shows a toast, and the balance text keeps its previous value.
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }
}
