/*
 * Shows the withdrawal screen. On start it asks the presenter for the balance and bound bank card,
 * and showWithdrawalInfo fills the views from that reply. The user can pick another card in
 * MineSelectBankCardActivity under request code 15, and onActivityResult replaces the shown card
 * and bankId. On confirm, onClick checks that a card and an amount are present, then either opens
 * TradePassWordActivity or shows a PayPasswordPopup whose completed password triggers
 * submitWithdrawal. bankId is shared state: the info reply and the card picker both write it, and
 * it is read only at submit time.
 */
package com.torvelio.ournewcampus.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.adapter.PayPasswordPopup;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.DecimalInputFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;

/**
 * reason:提现
 */

public class MineCashWithdrawalActivity extends BaseActivity<CashWithdrawalPresenter> implements CashWithdrawalView {

    /**
     * Hidden as soon as a card name is known, from the server reply or from the picker. Tapping it
     * opens the same picker as the card row.
     */
    @BindView(R.id.ll_mine_cashwithdrawal_null_add_bankcard)
    LinearLayout ll_mine_cashwithdrawal_null_add_bankcard;//添加银行卡
    /**
     * Card row. It opens the picker through a debounced listener set in initData, and it is made
     * visible when a card is known and also when the all-balance link is used.
     */
    @BindView(R.id.ll_mine_cashwithdrawal_xzyh)
    LinearLayout ll_mine_cashwithdrawal_xzyh;//选择银行
    @BindView(R.id.tv_mine_cashwithdrawal_bank_name)
    TextView tv_mine_cashwithdrawal_bank_name;//银行名称
    @BindView(R.id.tv_mine_cashwithdrawal_bankcard_wh)
    TextView tv_mine_cashwithdrawal_bankcard_wh;//银行卡尾号
    /**
     * Its text is the source for the all-balance fill. It holds "0.00" when the server sends no
     * balance, and that text is treated as nothing to withdraw.
     */
    @BindView(R.id.tv_mine_cashwithdrawal_balance)
    TextView tv_mine_cashwithdrawal_balance;//账户余额
    @BindView(R.id.tv_mine_cashwithdrawal_all_balance)
    TextView tv_mine_cashwithdrawal_all_balance;//提现到账户全部余额
    /**
     * Amount typed by the user. initData attaches DecimalInputFilter to it, and its text is read
     * again when the password is completed, not when confirm is tapped.
     */
    @BindView(R.id.et_mine_cashwithdrawal_balance)
    EditText et_mine_cashwithdrawal_balance;//提现金额
    /**
     * Confirm button. Its text is never read; the view is also passed as the anchor for
     * PayPasswordPopup.
     */
    @BindView(R.id.tv_mine_cashwithdrawal_sure_tx)
    TextView tv_mine_cashwithdrawal_sure_tx;//确定提现
    //银行卡id
    private String bankId;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_cashwith_drawal;
    }

    @Override
    public void initView() {
        // initData calls the presenter, so the presenter has to be assigned before initData runs.
        presenter = new CashWithdrawalPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("提现");
        // Replaces any filters already on the amount field with this single DecimalInputFilter.
        InputFilter[] filters = {new DecimalInputFilter()};
        et_mine_cashwithdrawal_balance.setFilters(filters);
        ll_mine_cashwithdrawal_xzyh.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                //选择银行卡
                openActivityForResult(MineSelectBankCardActivity.class, 15);
            }
        });
        requestWithdrawalInfo();
    }


    //进入提现获取数据
    private void requestWithdrawalInfo() {
        // Sends no extra parameters. The reply arrives in showWithdrawalInfo or in
        // showWithdrawalInfoError.
        presenter.loadWithdrawalInfo(RequestBuilder.build(this, "20046", null));
    }

    @Override
    public void showWithdrawalInfo(MineCashWithdrawalBean data) {
        // A null or empty balance shows as "0.00". Any other value is shown as sent, for example
        // "12.50".
        if (!StringUtils.isEmpty(data.getList().getBalance())) {
            tv_mine_cashwithdrawal_balance.setText(data.getList().getBalance());
        } else {
            tv_mine_cashwithdrawal_balance.setText("0.00");
        }
        // The card is shown only when the name is non-empty. Otherwise bankId keeps its earlier
        // value, which is null on first load, and the add-card row is left as the layout defines
        // it.
        if (!StringUtils.isEmpty(data.getList().getName())) {
            //显示选择的银行卡
            ll_mine_cashwithdrawal_null_add_bankcard.setVisibility(View.GONE);
            ll_mine_cashwithdrawal_xzyh.setVisibility(View.VISIBLE);
            tv_mine_cashwithdrawal_bank_name.setText(data.getList().getName());//银行卡名字
            tv_mine_cashwithdrawal_bankcard_wh.setText(data.getList().getNums());//银行卡尾号
            bankId = data.getList().getId();
        }

        // The listener is set here rather than in initData, so it exists only after the balance
        // text has been filled. Each info reply replaces it.
        tv_mine_cashwithdrawal_all_balance.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Compares against the exact text "0.00" written by the fallback above. Any other
                // text, for example "12.50", is copied into the amount field.
                if (tv_mine_cashwithdrawal_balance.getText().toString().equals("0.00")) {
                    ToastUtils.show(MineCashWithdrawalActivity.this, "金额有误");
                } else {
                    et_mine_cashwithdrawal_balance.setText(tv_mine_cashwithdrawal_balance.getText().toString());
                    ll_mine_cashwithdrawal_xzyh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //提交提现
    private void submitWithdrawal(String bankId, String money, String tradePassWord) {
        // RequestBuilder.build takes the parameters wrapped in an AtomicReference, so the map is
        // filled through get().
        AtomicReference<Map<String, String>> stringAtomicReference = new AtomicReference<>(new HashMap<>());
        //银行卡id
        stringAtomicReference.get().put("bank_id", bankId);
        //提现金额
        stringAtomicReference.get().put("money", money);
        //交易密码
        stringAtomicReference.get().put("pay_pwd", tradePassWord);
        // The outcome arrives in showWithdrawalResult on success or in showWithdrawalError on
        // failure.
        presenter.submitWithdrawal(RequestBuilder.build(this, "20003", stringAtomicReference));
    }

    @Override
    public void showWithdrawalResult(MineCashWithdrawalBean data) {
        ToastUtils.show(this, "提现申请成功");
        // Posts an AuthEvent with code 8 on the default EventBus before the activity finishes,
        // then closes with the exit animation.
        EventBus.getDefault().post(new AuthEvent((byte) 8));
        finish();
        exitAnimation();
    }

    @Override
    public void showWithdrawalInfoError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message in the base class's loading dialog; hideLoading dismisses it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showWithdrawalError(String e) {
        ToastUtils.show(this, e);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 15 updates the card. A cancelled picker leaves the
        // previous card and bankId as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 15) {
                ll_mine_cashwithdrawal_null_add_bankcard.setVisibility(View.GONE);
                ll_mine_cashwithdrawal_xzyh.setVisibility(View.VISIBLE);
                tv_mine_cashwithdrawal_bank_name.setText(data.getStringExtra("tx_select_bank_name"));
                tv_mine_cashwithdrawal_bankcard_wh.setText(data.getStringExtra("tx_select_bank_right_number"));
                //银行卡id
                bankId = data.getStringExtra("tx_select_bank_id");
            }
        }
    }

    /**
     * Both ids are wired by MineCashWithdrawalActivity_ViewBinding, whose debounced listeners call
     * this method.
     */
    @OnClick({R.id.ll_mine_cashwithdrawal_null_add_bankcard, R.id.tv_mine_cashwithdrawal_sure_tx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_cashwithdrawal_null_add_bankcard:
                //选择银行卡
                openActivityForResult(MineSelectBankCardActivity.class, 15);
                break;
            case R.id.tv_mine_cashwithdrawal_sure_tx:
                // The bank name text stands in for "a card is selected". It is set only by the
                // info reply or by the picker result.
                if (tv_mine_cashwithdrawal_bank_name.getText().toString().equals("") || StringUtils.isEmpty(tv_mine_cashwithdrawal_bank_name.getText().toString())) {
                    ToastUtils.show(this, "请选择银行卡");
                    return;
                }
                String cash = et_mine_cashwithdrawal_balance.getText().toString();
                if (StringUtils.isEmpty(cash)) {
                    ToastUtils.show(this, "请输入提现金额");
                    return;
                }
                // Is_zfpw is read from the login bean. If it is empty or "0", the user goes to
                // TradePassWordActivity and nothing is submitted. Any other value, for example
                // "1", opens the password popup.
                if (!StringUtils.isEmpty(LoginManager.getInstance(MineCashWithdrawalActivity.this).getLoginBean().getInfo().getIs_zfpw())) {
                    if (LoginManager.getInstance(MineCashWithdrawalActivity.this).getLoginBean().getInfo().getIs_zfpw().equals("0")) {
                        //未设置交易密码
                        openActivity(TradePassWordActivity.class);
                    } else {
                        // context2 comes from the base class. The popup is anchored to the confirm
                        // button.
                        new PayPasswordPopup(context2, tv_mine_cashwithdrawal_sure_tx, 1, new PayPasswordPopup.PasswordCompleteListener() {
                            @Override
                            public void onPasswordComplete(String password) {
                                // Amount and bankId are read when the password is completed, so an
                                // edit made while the popup is open is what gets sent.
                                submitWithdrawal(bankId, et_mine_cashwithdrawal_balance.getText().toString(), password);
                            }
                        });
                    }
                } else {
                    openActivity(TradePassWordActivity.class);
                }
                break;
        }
    }
}
