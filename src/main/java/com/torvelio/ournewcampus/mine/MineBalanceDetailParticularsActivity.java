/*
 * Shows one balance record's details. initData reads an id and a title from the launching intent's
 * extras, shows the title, and asks BalanceDetailPresenter for the record through a request built
 * by RequestBuilder. The presenter answers through the BalanceDetailView callbacks:
 * showBalanceDetails fills the bound text views, showLoadDetailsError toasts the error, and
 * showMessage and hideLoading open and close the inherited promptDialog.
 */
package com.torvelio.ournewcampus.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class MineBalanceDetailParticularsActivity extends BaseActivity<BalanceDetailPresenter> implements BalanceDetailView {

    @BindView(R.id.balance_detail_tv_type)
    TextView mBalanceDetailTvType;
    @BindView(R.id.balance_detail_tv_timer)
    TextView mBalanceDetailTvTimer;
    @BindView(R.id.balance_detail_tv_bz)
    TextView mBalanceDetailTvBz;
    @BindView(R.id.balance_detail_tv_zf)
    TextView mBalanceDetailTvZf;
    @BindView(R.id.balance_detail_tv_bh)
    TextView mBalanceDetailTvBh;
    @BindView(R.id.balance_detail_tv_title)
    TextView balance_detail_tv_title;
    @BindView(R.id.balance_detail_tv_price)
    TextView balance_detail_tv_price;

    /**
     * Both stay null when the intent has no extras or lacks the key, and that null is then shown
     * as the title and sent as the request id.
     */
    private String detailId;
    private String detailTitle;

    /**
     * Left empty, since this screen's request is answered through showBalanceDetails.
     */
    @Override
    public void showBalanceDetail(MineBalanceDetailBean mineBalanceDetailBean) {

    }

    /**
     * Every value comes from the bean's getList() record. The payment-method label changes only
     * for codes "1", "2" and "3", and any other code leaves the label as the layout set it.
     */
    @Override
    public void showBalanceDetails(MineBalanceDetailsBean balanceDetailsBean) {
        mBalanceDetailTvType.setText("在线支付");
        // An empty add_time shows a fixed placeholder and is never passed to
        // StringUtils.formatDate.
        mBalanceDetailTvTimer.setText(StringUtils.isEmpty(balanceDetailsBean.getList().getAdd_time())?"暂无日期":StringUtils.formatDate(balanceDetailsBean.getList().getAdd_time()));
        mBalanceDetailTvBz.setText(balanceDetailsBean.getList().getChange_desc());
        switch (balanceDetailsBean.getList().getZftype()){//1_微信支付2_支付宝支付3_余额支付
            case "1":
                mBalanceDetailTvZf.setText("微信支付");
                break;
            case "2":
                mBalanceDetailTvZf.setText("支付宝支付");
                break;
            case "3":
                mBalanceDetailTvZf.setText("余额支付");
                break;
            default:
        }
        mBalanceDetailTvBh.setText(balanceDetailsBean.getList().getDingdan());
        // Appends the yuan suffix to the total as given, with no rounding, so "12.5" shows as
        // "12.5元" and an empty total shows as "0.00元".
        balance_detail_tv_price.setText(StringUtils.isEmpty(balanceDetailsBean.getList().getTotalprices())?"0.00元":balanceDetailsBean.getList().getTotalprices()+"元");
    }

    @Override
    public void showBalanceDetailError(String message) {

    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message,false);
    }

    @Override
    public void showLoadDetailsError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_balance_detail_particulars;
    }

    @Override
    public void initView() {
        // This must run before initData, because requestBalanceDetails calls through presenter.
        presenter = new BalanceDetailPresenter(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            detailId = extras.getString("mine_balance_detail_id");
            detailTitle = extras.getString("mine_balance_detail_title");
        }

        balance_detail_tv_title.setText(detailTitle);
        initToolbar("收支明细");
        requestBalanceDetails();
    }

    /**
     * The map is set into the reference before the id is put, because get() on a fresh
     * AtomicReference returns null. RequestBuilder then builds the request from it under the code
     * "20035".
     */
    private void requestBalanceDetails() {
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>();
        atomicReference.set(new HashMap<String, String>());
        atomicReference.get().put("id", detailId);
        presenter.loadBalanceDetailList(RequestBuilder.build(this, "20035", atomicReference));
    }
}
