/*
 * Shows the user's paged income and expense records in a pull-to-refresh list.
 * requestBalanceDetail asks for page pageNum with a fixed page size; showBalanceDetail appends
 * each page to balanceList, and showBalanceDetailError reports failures. The flags isPullRefresh
 * and isLoadMore record which gesture is pending; refreshHandler ends that gesture as a success or
 * a failure and then clears both flags. Tapping a row opens MineBalanceDetailParticularsActivity
 * with that row's title and id.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailListBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 类描述：余额明细
 */
public class MineBalanceDetailActivity extends BaseActivity<BalanceDetailPresenter> implements OnRefreshLoadMoreListener, BalanceDetailView {

    @BindView(R.id.balance_details_refresh)
    SmartRefreshLayout balance_details_refresh;
    @BindView(R.id.list_mine_balance_details)
    ListView list_mine_balance_details;
    @BindView(R.id.balance_details_loading)
    LoadingLayout balance_details_loading;

    /**
     * balanceList is shared with balanceAdapter and grows by one page per successful load; a
     * refresh or retry clears it.
     */
    private List<MineBalanceDetailListBean> balanceList = new ArrayList<>();
    private CommonAdapter<MineBalanceDetailListBean> balanceAdapter = null;
    /**
     * pageNum starts at 1; load-more raises it before the request and a failed load-more lowers it
     * again, so the same page is asked for next time.
     */
    private int pageNum = 1;
    /**
     * The page size stays at 10 because nothing here changes it.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * Both flags are set by a gesture and cleared only in refreshHandler, so a plain first load
     * sets neither flag and sends no message.
     */
    private boolean isLoadMore;//是否加载更多
    private boolean isPullRefresh;//是否刷新

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_balance_detail;
    }

    @Override
    public void initView() {
        presenter = new BalanceDetailPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("收支明细");

        //添加刷新监听
        balance_details_refresh.setOnRefreshLoadMoreListener(this);

        // The adapter must exist before the first request, because the reply and onRefresh both
        // call balanceAdapter.setData.
        initBalanceList();

        requestBalanceDetail();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: after page 1 has loaded, pulling up requests page 2.
        isLoadMore = true;
        pageNum++;
        requestBalanceDetail();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isPullRefresh = true;
        pageNum = 1;
        // The list is emptied in the adapter before the request, so the rows vanish while page 1
        // reloads.
        balanceList.clear();
        balanceAdapter.setData(balanceList);
        requestBalanceDetail();
    }

    @Override
    public void showBalanceDetails(MineBalanceDetailsBean mineBalanceDetailsBean) {

    }

    @Override
    public void showBalanceDetailError(String message) {
        // The error screen appears only when no rows are shown; its retry resets to page 1 without
        // setting either flag.
        if (balanceList.size() == 0) {
            balance_details_loading.setErrorText(getString(R.string.net_error));
            balance_details_loading.setErrorImage(R.mipmap.ic_state_no_network);
            balance_details_loading.showError();
            balance_details_loading.setRetryListener((v) -> {
                pageNum = 1;
                balanceList.clear();
                requestBalanceDetail();
            });
        }


        // Example: a load-more from page 2 to 3 that fails sets pageNum back to 2, then finishes
        // the gesture as a failure.
        if (isPullRefresh || isLoadMore) {
            if (isLoadMore) {
                pageNum--;
            }
            refreshHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, message);
    }

    @Override
    public void showBalanceDetail(MineBalanceDetailBean mineBalanceDetailBeas) {
        // A non-empty page is appended and the content view is shown. An empty reply shows the
        // empty state only if nothing is loaded, and during a load-more it shows the "no more"
        // toast.
        if (mineBalanceDetailBeas.getList() != null && mineBalanceDetailBeas.getList().size() > 0) {
            balance_details_loading.showContent();
            balanceList.addAll(mineBalanceDetailBeas.getList());
            balanceAdapter.setData(balanceList);
        } else {
            if (balanceList.size() == 0) {
                balance_details_loading.setEmptyText(getString(R.string.empty_tv));
                balance_details_loading.setEmptyImage(R.mipmap.ic_state_empty);
                balance_details_loading.showEmpty();
            }
            if (isLoadMore) {
                ToastUtils.show(MineBalanceDetailActivity.this, "没有更多");
            }
        }

        // Message 1 finishes whichever gesture is pending as successful.
        if (isPullRefresh || isLoadMore) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is shown in the inherited promptDialog's loading view, and hideLoading
        // dismisses that dialog.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showLoadDetailsError(String error) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    /**
     * The handler is built while the activity is being created, so it uses that thread's looper.
     * Message 1 ends the pending gesture as a success and message 2 as a failure, each with no
     * delay; every message clears both flags.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    if (isPullRefresh) {
                        balance_details_refresh.finishRefresh(0, true);
                    }
                    if (isLoadMore) {
                        balance_details_refresh.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (isPullRefresh) {
                        balance_details_refresh.finishRefresh(0, false);
                    }
                    if (isLoadMore) {
                        balance_details_refresh.finishLoadMore(0, false);
                    }
                    break;
                default:
                    break;
            }

            isPullRefresh = false;
            isLoadMore = false;
        }
    };

    /**
     * The request parameters are the current page and the page size, both sent as strings.
     */
    private void requestBalanceDetail() {
        AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap<>());
        reference.get().put("page", String.valueOf(pageNum));
        reference.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadBalanceDetail(RequestBuilder.build(MineBalanceDetailActivity.this, "20031", reference));
    }

    private void initBalanceList() {
        // convert fills one row with the change description, the formatted time and the amount
        // followed by "元".
        balanceAdapter = new CommonAdapter<MineBalanceDetailListBean>(this, balanceList, R.layout.item_mine_balance_details) {
            @Override
            public void convert(ViewHolder helper, MineBalanceDetailListBean item) {
                TextView item_mine_balance_details_title = (TextView) helper.findView(R.id.item_mine_balance_details_title);
                TextView item_mine_balance_details_time = (TextView) helper.findView(R.id.item_mine_balance_details_time);
                TextView item_mine_balance_details_price = (TextView) helper.findView(R.id.item_mine_balance_details_price);

                item_mine_balance_details_title.setText(item.getChange_desc());
                item_mine_balance_details_time.setText(StringUtils.formatTime(item.getAdd_time()));
                item_mine_balance_details_price.setText(String.format("%s元", item.getTotalprices()));
                // The price colour depends only on the row position: odd positions use the theme
                // colour and even positions use the other colour.
                if (helper.getPosition() % 2 != 0) {
                    item_mine_balance_details_price.setTextColor(ContextCompat.getColor(MineBalanceDetailActivity.this, R.color.theme_color));
                } else {
                    item_mine_balance_details_price.setTextColor(ContextCompat.getColor(MineBalanceDetailActivity.this, R.color.mine_account_recharge_hongse));
                }

            }
        };
        list_mine_balance_details.setAdapter(balanceAdapter);

        // The row index i is used directly in balanceList, which depends on the list having no
        // header rows.
        list_mine_balance_details.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("mine_balance_detail_title", balanceList.get(i).getChange_desc());
                bundle.putString("mine_balance_detail_id", balanceList.get(i).getId());
                openActivity(MineBalanceDetailParticularsActivity.class, bundle);
            }
        });


    }
}
