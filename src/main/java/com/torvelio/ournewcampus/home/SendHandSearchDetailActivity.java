/*
 * Lists second-hand items that match a search key from the launching intent, fetched page by page
 * through the presenter and shown in a grid. initData reads the key, registers this activity with
 * the refresh layout, builds the grid and asks for the first page. onRefresh and onLoadMore each
 * set a mode flag and the page number, then call requestSearchResults. The presenter answers
 * through showSendHandIdleSearch or showError. These use the flags to decide whether rows are
 * replaced or appended, then post to the handler, which ends the layout's animation and clears
 * both flags.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.SendHandIdleSearchBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows paged search results for searchKey in a grid. b reloads from page 1 and a requests the
 * next page, and both reuse requestSearchResults.
 */
public class SendHandSearchDetailActivity extends BaseActivity<SendHandIdleSearchPresenter> implements com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener, SendHandIdleSearchView {

    public static final String TAG = SendHandSearchDetailActivity.class.getSimpleName();

    @BindView(R.id.gv_search_send_hand_commodity_list)
    GridView mGridView;
    @BindView(R.id.common_title_back)
    ImageView commonTitleBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_home_send_hand_idle_search)
    TextView searchEditText;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout mLoadingLayout;

    private CommonAdapter<SendHandIdleSearchBean.ListBean> adapter;
    private List<SendHandIdleSearchBean.ListBean> dataList;
    /**
     * The page number is 1-based and is sent with each request. Refresh and retry reset it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Rows per page, sent as pagesize; nothing here changes it from 10.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    private String searchKey;
    /**
     * isRefreshing is set by onRefresh and isLoadingMore by onLoadMore, and only the handler
     * clears them. The result callbacks read them to decide whether to replace or append rows and
     * which animation to finish.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;


    @Override
    public int getLayoutId() {
        return R.layout.act_sendhand_search_commodity_list;
    }

    @Override
    public void initView() {
        presenter = new SendHandIdleSearchPresenter(this);
    }

    @Override
    public void initData() {
        // The key comes from the "search_key" extra; without extras it stays null and is still
        // shown and sent.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            searchKey = extras.getString("search_key");
        }
        searchEditText.setText(searchKey);
        searchEditText.setTextColor(ContextCompat.getColor(this, R.color.second_hand_spare_heise));

        commonTitleBack.setOnClickListener((v) -> {
            finish();
            exitAnimation();
        });

        // The activity is registered for both pull-to-refresh and load-more.
        mRefreshLayout.setOnRefreshListener((com.torvelio.base.smartrefres.listener.OnRefreshListener) SendHandSearchDetailActivity.this);
        mRefreshLayout.setOnLoadMoreListener((com.torvelio.base.smartrefres.listener.OnLoadMoreListener) SendHandSearchDetailActivity.this);

        // The grid and dataList must exist before the first request, because the result callbacks
        // write into dataList.
        initSearchResultGrid();
        requestSearchResults();
    }

    /**
     * 显示数据加载错误
     *
     * @param errorMessage 请求失败提示信息
     */
    private void showNetworkError(String errorMessage) {
        // The error state always shows the generic network text and image; the server's own
        // message, if non-empty, goes to a toast instead.
        mLoadingLayout.setErrorText(getString(R.string.net_error));
        mLoadingLayout.setErrorImage(R.mipmap.ic_state_no_network);
        mLoadingLayout.showError();
        if (!StringUtils.isEmpty(errorMessage))
            ToastUtils.show(this, errorMessage);
        // Retry starts over from page 1 with an empty list. No flag is set, so the answer is
        // treated as a first load and no animation is finished.
        mLoadingLayout.setRetryListener(view -> {
            page = 1;
            dataList.clear();
            requestSearchResults();
        });
    }

    /**
     * 初始化搜索结果列表
     */
    private void initSearchResultGrid() {
        dataList = new ArrayList<>();
        // The adapter is bound to dataList itself, so the grid is updated by changing that list
        // and then calling notifyDataSetChanged.
        adapter = new CommonAdapter<SendHandIdleSearchBean.ListBean>(this, dataList, R.layout.item_home_send_hand_search_img_list) {
            @Override
            public void convert(ViewHolder helper, SendHandIdleSearchBean.ListBean item) {
                ImageView img = (ImageView) helper.findView(R.id.iv_home_send_hand_search_list); //封面
                TextView title = (TextView) helper.findView(R.id.tv_home_send_hand_search_list_name);//商品名
                TextView price = (TextView) helper.findView(R.id.tv_home_send_hand_search_list_price);//价格
                TextView address = (TextView) helper.findView(R.id.tv_home_send_hand_search_list_address);//地址
                ImageView videoFlag_iv = (ImageView) helper.findView(R.id.iv_home_send_hand_search_img_play); //播放按钮
                title.setText(item.getContent());
                price.setText(String.format(getResources().getString(R.string.format_price), item.getSelling_price()));
                address.setText(item.getAddress());
                // A placeholder is set first so a reused cell does not keep the previous item's
                // picture while the new one loads.
                img.setImageResource(R.mipmap.ic_bg_img_not);
                // Type "2" marks a video item, which shows the play badge and loads its cover from
                // the video folder. Every other type hides the badge and loads from the idle-file
                // folder.
                if ("2".equals(item.getType())) {
                    videoFlag_iv.setVisibility(View.VISIBLE);
                    String url = item.getUrl();
                    ImageLoader.with(img).load("http://campus.example/data/attachment/video/".concat(url), R.mipmap.ic_bg_img_not);
                } else {
                    videoFlag_iv.setVisibility(View.GONE);
                    ImageLoader.with(img).load("http://campus.example/data/attachment/idle_file/" + item.getUrl(), R.mipmap.ic_bg_img_not);
                }
            }

            @Override
            public int getItemViewType(int position) {
                SendHandIdleSearchBean.ListBean item = getItem(position);
                // Video items (type "2") report view type 1 and all others 0; a null item counts
                // as 0.
                return (item != null && "2".equals(item.getType())) ? 1 : 0;
            }

        };
        mGridView.setAdapter(adapter);

        // 跳转到商品详情界面
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // Types "0", "1" and any unknown type open the detail page with img_flag "img", and
            // type "2" with "vedio". The tapped row's id, avatar and nickname go along in the same
            // bundle.
            if (this.dataList.get(position).getType().equals("0") || this.dataList.get(position).getType().equals("1")) {
                bundle.putString("img_flag", "img");
            } else if (this.dataList.get(position).getType().equals("2")) {
                bundle.putString("img_flag", "vedio");
            } else {
                bundle.putString("img_flag", "img");
            }
            bundle.putString("idle_id", this.dataList.get(position).getId());
            bundle.putString("head", this.dataList.get(position).getAvatar());
            bundle.putString("name", this.dataList.get(position).getNickname());
            openActivity(VideoGoodDetailsActivity.class, bundle);
        });

    }


    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        isRefreshing = true;
        // A refresh asks for page 1 again; the old rows are dropped only when the answer arrives,
        // in showSendHandIdleSearch.
        page = 1;
        requestSearchResults();
    }

    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // page is raised before the request is sent.
        page++;
        requestSearchResults();
    }

    // 请求搜索结果
    private void requestSearchResults() {
        // Builds the three request fields, for example search=shoes, page="3", pagesize="10";
        // numbers are sent as strings. RequestBuilder wraps them under the fixed code "19993" for
        // the presenter.
        AtomicReference<Map<String, Object>> paramsMap =
                new AtomicReference<>(new HashMap<>(3));
        paramsMap.get().put("search", searchKey);
        paramsMap.get().put("page", String.valueOf(page));
        paramsMap.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadSendHandIdleSearch(RequestBuilder.build(this, "19993", paramsMap));
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing)
                        mRefreshLayout.finishRefresh(0, true);
                    if (isLoadingMore)
                        mRefreshLayout.finishLoadMore(0, true);
                    break;
                case 2:
                    if (isRefreshing)
                        mRefreshLayout.finishRefresh(0, false);
                    if (isLoadingMore)
                        mRefreshLayout.finishLoadMore(0, false);
                    break;
            }
            isRefreshing = false;
            isLoadingMore = false;
        }
    };

    @OnClick({R.id.et_home_send_hand_idle_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_home_send_hand_idle_search:
                finish();
                exitAnimation();
                break;
        }
    }

    @Override
    public void showSendHandIdleSearch(SendHandIdleSearchBean data) {
        // Any answer that is not a load-more replaces the list; this covers the first load, a
        // refresh and a retry.
        if (!isLoadingMore)
            dataList.clear();

        if (data.getList() != null && data.getList().size() > 0) {
            mLoadingLayout.showContent();
            dataList.addAll(data.getList());
            adapter.notifyDataSetChanged();
        } else {
            // The empty state shows only when nothing is listed at all. An empty load-more page
            // keeps the old rows and only shows a toast: with 20 rows on screen, an empty page 3
            // leaves all 20 and shows 没有更多.
            if (dataList.size() == 0) {
                mLoadingLayout.setEmptyText(getString(R.string.empty_tv));
                mLoadingLayout.setEmptyImage(R.mipmap.ic_state_empty);
                mLoadingLayout.showEmpty();
            }
            if (isLoadingMore)
                ToastUtils.show(this, "没有更多");
        }
        // Only a request started by a gesture needs its animation finished; the first load sends
        // no message.
        if (isRefreshing || isLoadingMore)
            handler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String errorMessage) {
        // The full-screen error replaces the content only when no rows are shown. With rows on
        // screen, a failed refresh or load-more leaves them visible.
        if (dataList.size() == 0)
            showNetworkError(errorMessage);

        // A failed load-more gives its page back so the next load-more asks for it again.
        if (isLoadingMore)
            page--;

        if (isRefreshing || isLoadingMore)
            handler.sendEmptyMessage(2);
    }

    @Override
    public void showMessage(String message) {
        // The loading dialog cannot be cancelled by the user; hideLoading dismisses it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }
}
