/*
 * Shows a paged list of items for one classification, whose id and title come from the launching
 * Intent's extras. initData loads page 1. Pull-to-refresh resets the page to 1 and clears the
 * list, and load-more advances the page; both then call loadData, which passes page, pagesize and
 * the optional classification to the presenter. Results come back through the ReleaseTypeView
 * callbacks showReleaseTypes and showError. Both post a message to refreshHandler, which ends
 * whichever animation is running and clears the refreshing and loadingMore flags.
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

/**
 * Tapping a row opens VideoGoodDetailsActivity with that item's id, avatar, nickname and a media
 * flag.
 */
public class ReleaseTypeActivity extends BaseActivity<ReleaseTypePresenter> implements OnLoadMoreListener, OnRefreshListener, ReleaseTypeView {

    @BindView(R.id.list_ideo_good)
    ListView list_ideo_good;
    /**
     * Single backing list shared with the adapter. It is emptied on refresh and each returned page
     * is appended, so it holds every page loaded so far.
     */
    private List<ReleaseTypeListBean> releaseList;
    private ReleaseTypeAdapter adapter;

    private String classificationId;
    private String title;
    /**
     * 当前页号
     */
    private int page = 1;
    /**
     * Fixed at 10 rows per request and sent as the "pagesize" parameter.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.release_type_loading)
    LoadingLayout release_type_loading;

    /**
     * Set by onRefresh and onLoadMore so that the handler and showError know which animation to
     * end; refreshHandler resets both.
     */
    private boolean refreshing;
    private boolean loadingMore;

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value of 1 ends the animation as a success and 2 ends it as a failure. Only an
            // animation whose flag is set is finished.
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        mRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            // The flags are reset after every message, so the next gesture starts from a clean
            // state.
            refreshing = false;
            loadingMore = false;
        }
    };

    /**
     * Example: the third page with id "5" sends page=3, pagesize=10 and classification=5. A null
     * or empty classification is left out of the request entirely.
     */
    private void loadData(String classification) {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("page", String.valueOf(page));
        params.get().put("pagesize", String.valueOf(pageSize.get()));
        if (!StringUtils.isEmpty(classification)) {
            params.get().put("classification", classification);
        }
        presenter.loadReleaseTypes(RequestBuilder.build(this, "10030", params));
    }

    private void initReleaseList() {
        releaseList = new ArrayList<>();
        adapter = new ReleaseTypeAdapter(this, releaseList);
        list_ideo_good.setAdapter(adapter);
        list_ideo_good.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Types "0" and "1" map to "img", type "2" maps to "vedio", and any other type
                // falls back to "img".
                if (releaseList.get(position).getType().equals("0") || releaseList.get(position).getType().equals("1")) {
                    bundle.putString("img_flag", "img");
                }else if (releaseList.get(position).getType().equals("2")){
                    bundle.putString("img_flag", "vedio");
                }else {
                    bundle.putString("img_flag", "img");
                }
                bundle.putString("idle_id", releaseList.get(position).getId());
                bundle.putString("head", releaseList.get(position).getAvatar());
                bundle.putString("name", releaseList.get(position).getNickname());
                openActivity(VideoGoodDetailsActivity.class, bundle);
            }
        });
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadingMore = true;
        // The page is advanced before the request. showError moves it back if the load fails, so a
        // retry asks for the same page.
        page = page + 1;
        loadData(classificationId);
    }

    @Override
    public void showReleaseTypes(ReleaseTypeBean releaseTypeBean) {
        // A non-empty page is appended and the whole list is handed to the adapter. An empty page
        // shows the empty state only when nothing is listed yet; during load-more it shows a "no
        // more" toast instead.
        if (releaseTypeBean.getList() != null && releaseTypeBean.getList().size() > 0) {
            release_type_loading.showContent();
            releaseList.addAll(releaseTypeBean.getList());
            adapter.refreshData(releaseList);
        } else {
            if (releaseList.size() == 0) {
                release_type_loading.setEmptyText(getString(R.string.empty_tv));
                release_type_loading.setEmptyImage(R.mipmap.ic_state_empty);
                release_type_loading.showEmpty();
            }
            if (loadingMore) {
                ToastUtils.show(this, "没有更多");
            }
        }
        // Message 1 is sent even for an empty page, so load-more still ends as a success.
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refreshing = true;
        // The page is reset and the list cleared before the request, so the first page replaces
        // the old rows instead of being appended to them.
        page = 1;
        releaseList.clear();
        adapter.refreshData(releaseList);
        loadData(classificationId);
    }

    @Override
    public void showError(String msg) {
        // The full-screen error appears only when no rows are shown. Its retry button reloads from
        // page 1.
        if (releaseList.size() == 0) {
            release_type_loading.setErrorText(getString(R.string.net_error));
            release_type_loading.setErrorImage(R.mipmap.ic_state_no_network);
            release_type_loading.showError();
            release_type_loading.setRetryListener(view -> {
                page = 1;
                loadData(classificationId);
            });
        }
        // Example: if loading page 3 fails, the page drops back to 2, so the next load-more
        // requests page 3 again. The page > 1 guard keeps the page at 1 or higher.
        if (loadingMore && page > 1) {
            page = page - 1;
        }
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, msg);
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
        // Without extras the activity shows a toast and calls finish(). The setup below still runs
        // in that case, with a null classification.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classificationId = bundle.getString("id");
            title = bundle.getString("title");
            initToolbar(title);
        } else {
            ToastUtils.show(this, "加载失败，请稍后重试");
            finish();
        }
        initReleaseList();
        // The activity is registered for both pull-to-refresh and load-more.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        // This is the first load: page 1, with no animation flag set.
        loadData(classificationId);
    }

}
