/*
 * Shows one category of items as a paged list, taking the category id and toolbar title from the
 * launch extras. loadList sends the current page and page size to the presenter. Replies arrive in
 * showReleaseTypes or showError, which append items or show an empty or error state.
 * Pull-to-refresh restarts at page 1 with an empty list, while load-more advances the page and
 * steps it back on failure or an empty page. The refreshing and loadingMore flags record which
 * gesture is pending, and refreshHandler uses them to end the matching animation and then clears
 * both.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.adapter.ReleaseTypeAdapter;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeBean;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class DailyProvisionsActivity extends BaseActivity<ReleaseTypePresenter> implements OnLoadMoreListener, OnRefreshListener, ReleaseTypeView {
    @BindView(R.id.list_ideo_good)
    ListView list_ideo_good;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.release_type_loading)
    LoadingLayout release_type_loading;
    /**
     * Holds every item loaded so far across pages; the same list is given to the adapter and read
     * by the item click handler.
     */
    private List<ReleaseTypeListBean> dataList;
    private ReleaseTypeAdapter adapter;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /*日常用品ID*/
    private String cateId;
    /*ToolbarTitle*/
    private String title;

    private boolean refreshing;
    private boolean loadingMore;
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 加载成功
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2://加载失败
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            refreshing = false;
            loadingMore = false;
        }
    };

    /**
     * Requests one page: with page 2 and pagesize 10, for example, the reply should hold items 11
     * to 20. cate_id is left out when cateId is empty.
     */
    private void loadList(String cateId) {
        AtomicReference<Map<String, String>> reference = new AtomicReference<>(new HashMap());
        reference.get().put("page", String.valueOf(page));
        reference.get().put("pagesize", String.valueOf(pageSize.get()));
        if (!StringUtils.isEmpty(cateId)) {
            reference.get().put("cate_id", cateId);
        }
        presenter.loadReleaseTypes(RequestBuilder.build(this, "10030", reference));
    }

    private void initProvisionsList() {
        dataList = new ArrayList<>();
        adapter = new ReleaseTypeAdapter(this, dataList);
        list_ideo_good.setAdapter(adapter);
        // Opens the detail screen for the tapped item. Types "0", "1" and any other value pass
        // img_flag "img", and type "2" passes "vedio"; the item's id, avatar and nickname go along
        // as idle_id, head and name.
        list_ideo_good.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 防止重复点击
                Bundle bundle = new Bundle();
                // 判断商品类型，如果是图片或者是viedo  传入相对应的标识到详情页
                if (dataList.get(position).getType().equals("0") || dataList.get(position).getType().equals("1")) {
                    bundle.putString("img_flag", "img");
                } else if (dataList.get(position).getType().equals("2")) {
                    bundle.putString("img_flag", "vedio");
                } else {
                    bundle.putString("img_flag", "img");
                }
                bundle.putString("idle_id", dataList.get(position).getId());
                bundle.putString("head", dataList.get(position).getAvatar());
                bundle.putString("name", dataList.get(position).getNickname());
                openActivity(VideoGoodDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request so the reply knows to finish the footer. The page
        // number advances here and is stepped back if this load fails or returns nothing.
        loadingMore = true;
        page++;
        loadList(cateId);
    }


    @Override
    public void showReleaseTypes(ReleaseTypeBean bean) {
        // A non-empty page is appended to dataList, so a refresh must clear the list first, as
        // onRefresh does.
        if (bean.getList() != null && bean.getList().size() > 0) {
            release_type_loading.showContent();
            dataList.addAll(bean.getList());
            adapter.refreshData(dataList);
        } else {
            // The empty state appears only when nothing is listed at all. An empty later page
            // keeps the existing items and, during load-more, shows a toast and steps the page back.
            if (dataList.size() == 0) {
                release_type_loading.setEmptyText(getString(R.string.empty_tv));
                release_type_loading.setEmptyImage(R.mipmap.ic_state_empty);
                release_type_loading.showEmpty();
            }
            if (loadingMore) {
                // For example, with page 3 shown, load-more asks for page 4 and gets nothing; page
                // returns to 3, so the next pull asks for 4 again.
                page--;
                ToastUtils.show(this, "没有更多");
            }
        }

        // With no gesture pending (the first load or a retry), there is no animation to end; an
        // empty load-more page still ends its footer as a success.
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        // Clearing before the request makes the reply fill an empty list instead of duplicating
        // the items already shown.
        dataList.clear();
        adapter.refreshData(dataList);
        loadList(cateId);
    }

    @Override
    public void showError(String error) {
        // The full-screen error and its retry appear only when nothing is listed; otherwise the
        // toast at the end is the only sign of the failure.
        if (dataList.size() == 0) {
            release_type_loading.setErrorText(getString(R.string.net_error));
            release_type_loading.setErrorImage(R.mipmap.ic_state_no_network);
            release_type_loading.showError();
            // Retry restarts from page 1 with neither flag set, so its reply ends no animation.
            release_type_loading.setRetryListener(view -> {
                page = 1;
                loadList(cateId);
            });
        }
        if (loadingMore) {
            page--;
        }
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, error);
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
    public int getLayoutId() {
        return R.layout.act_video_good;
    }

    @Override
    public void initView() {
        presenter = new ReleaseTypePresenter(this);
    }

    @Override
    public void initData() {
        // Extras "id" and "title" give the category sent as cate_id and the toolbar title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cateId = bundle.getString("id");
            title = bundle.getString("title");
            initToolbar(title);
        } else {
            ToastUtils.show(DailyProvisionsActivity.this, "加载失败，请稍后重试");
            finish();
        }
        initProvisionsList();
        // Listeners are attached only after initProvisionsList has created dataList and the
        // adapter, which onRefresh relies on.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The first load runs with both flags false, so its reply only fills the list or shows the
        // empty or error state.
        loadList(cateId);
    }
}
