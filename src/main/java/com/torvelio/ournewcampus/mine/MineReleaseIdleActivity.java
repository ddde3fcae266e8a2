/*
 * Shows a paged list of idle items for the user id passed in the intent, with pull-to-refresh and
 * load-more. requestReleaseList sends page, pagesize and an optional id; the presenter answers
 * with showReleaseTypes or showError. Results are appended to releaseList, which the adapter
 * displays. isRefreshing and isLoadingMore record which gesture is waiting. The handler ends that
 * gesture as a success (message 1) or a failure (message 2) and then clears both flags. Tapping a
 * row opens VideoGoodDetailsActivity with the item's id and author.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.torvelio.ournewcampus.home.ReleaseTypePresenter;
import com.torvelio.ournewcampus.home.ReleaseTypeView;
import com.torvelio.ournewcampus.home.VideoGoodDetailsActivity;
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

public class MineReleaseIdleActivity extends BaseActivity<ReleaseTypePresenter> implements OnLoadMoreListener, OnRefreshListener, ReleaseTypeView {


    @BindView(R.id.list_mine_releaseidle)
    ListView list_mine_releaseidle;
    private ReleaseTypeAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * One-based page number. onLoadMore raises it before requesting, onRefresh resets it to 1, and
     * showError lowers it again when a load-more fails.
     */
    private int page = 1;
    /**
     * Sent as "pagesize"; nothing in this class changes it from 10.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);


    private boolean isRefreshing;
    private boolean isLoadingMore;

    @BindView(R.id.mine_releaseidle_loading)
    LoadingLayout mine_releaseidle_loading;

    private List<ReleaseTypeListBean> releaseList;
    private String userId;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, true);
                    }

                    if (isLoadingMore) {
                        mRefreshLayout.finishLoadMore(0, true);
                    }

                    break;

                case 2:
                    if (isRefreshing) {
                        mRefreshLayout.finishRefresh(0, false);
                    }

                    if (isLoadingMore) {
                        mRefreshLayout.finishLoadMore(0, false);
                    }

                    break;
            }

            isRefreshing = false;
            isLoadingMore = false;
        }
    };


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadingMore = true;
        // For example, after the first page, a load-more requests page=2 and the reply is appended
        // to the existing rows.
        page++;
        requestReleaseList();
    }

    @Override
    public void showReleaseTypes(ReleaseTypeBean result) {
        // A non-empty page is appended and shown. An empty page shows the empty state only if
        // nothing is loaded yet, and shows the "no more" toast only during a load-more.
        if (result.getList() != null && result.getList().size() > 0) {
            mine_releaseidle_loading.showContent();
            releaseList.addAll(result.getList());
            adapter.refreshData(releaseList);
        } else {
            if (releaseList.size() == 0) {
                mine_releaseidle_loading.setEmptyText(getString(R.string.empty_tv));
                mine_releaseidle_loading.setEmptyImage(R.mipmap.ic_state_empty);
                mine_releaseidle_loading.showEmpty();
            }

            if (isLoadingMore) {
                ToastUtils.show(this, "没有更多");
            }
        }

        // The initial load sets neither flag, so it never touches the refresh layout. An empty
        // load-more still ends as a success.
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        page = 1;
        // Clears the old rows before the request, so the first page is not appended after stale
        // data.
        releaseList.clear();
        adapter.refreshData(releaseList);
        requestReleaseList();
    }

    @Override
    public void showError(String errorMsg) {
        // The full-screen error appears only when no rows are shown; otherwise the existing rows
        // stay and only the toast appears. Retry resets page to 1 but sets neither gesture flag.
        if (releaseList.size() == 0) {
            mine_releaseidle_loading.setErrorText(getString(R.string.net_error));
            mine_releaseidle_loading.setErrorImage(R.mipmap.ic_state_no_network);
            mine_releaseidle_loading.showError();
            mine_releaseidle_loading.setRetryListener(view -> {
                page = 1;
                requestReleaseList();
            });
        }


        // Undoes the increment from onLoadMore. For example, a failed request for page 2 sets page
        // back to 1, so the next load-more asks for page 2 again.
        if (isLoadingMore && page > 1) {
            page--;
        }

        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(MineReleaseIdleActivity.this, errorMsg);
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_releaseidle;
    }

    @Override
    public void initView() {
        presenter = new ReleaseTypePresenter(this);


    }

    @Override
    public void initData() {
        initToolbar("她发布的闲置");
        // userId must be read before the first requestReleaseList so that the id param is
        // included.
        readUserId(getIntent().getExtras());//获取user_id
        initReleaseList();
        // The casts select the single-purpose listener overloads for this class.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        requestReleaseList();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates userId; the list reloads with the new id on the next refresh.
        readUserId(intent.getExtras());
    }

    /**
     * 获取其他用户id
     */

    private void readUserId(Bundle extras) {
        if (extras != null) {
            userId = extras.getString("mine_personal_user_id");
        }
    }

    /**
     * 列表
     */

    private void initReleaseList() {
        releaseList = new ArrayList<>();
        adapter = new ReleaseTypeAdapter(this, releaseList);
        list_mine_releaseidle.setAdapter(adapter);
        list_mine_releaseidle.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // An empty type, "0" or "1" sets img_flag to "img", and "2" sets "vedio". Any
                // other type value puts no img_flag in the bundle.
                if (StringUtils.isEmpty(releaseList.get(position).getType())) {
                    mBundle.putString("img_flag", "img");
                } else {
                    switch (releaseList.get(position).getType()) {
                        case "0":
                            mBundle.putString("img_flag", "img");
                            break;
                        case "1":
                            mBundle.putString("img_flag", "img");
                            break;
                        case "2":
                            mBundle.putString("img_flag", "vedio");
                            break;
                    }
                }

                // The row's id, avatar and nickname go to the detail screen as "idle_id", "head"
                // and "name".
                mBundle.putString("idle_id", releaseList.get(position).getId());
                mBundle.putString("head", releaseList.get(position).getAvatar());
                mBundle.putString("name", releaseList.get(position).getNickname());

                openActivity(VideoGoodDetailsActivity.class, mBundle);

            }
        });
    }


    /**
     * 拉取数据
     */


    private void requestReleaseList() {
        AtomicReference<Map<String, String>> params =
                new AtomicReference<>(new HashMap<>());

        params.get().put("page", String.valueOf(page));
        params.get().put("pagesize", String.valueOf(pageSize.get()));

        // When userId is null or empty, the id param is left out of the request.
        if (!StringUtils.isEmpty(userId)) {
            params.get().put("id", userId);
        }

        presenter.loadReleaseTypes(RequestBuilder.build(this, "20029", params));
    }
}
