/*
 * Shows a paged list of campus headlines with pull-to-refresh and load-more; tapping a row opens
 * the detail screen for that row's id. Each request sends the current page and page size to the
 * presenter. showHeadlines appends results to headlines, the same list the adapter displays, and
 * showHeadlinesError handles failures. The listeners set the refreshing and loadingMore flags. The
 * result methods use them to post a success or failure message to handler, which ends the matching
 * animation and clears both flags. page is advanced before a load-more and stepped back when that
 * load brings nothing or fails, so the next attempt asks for the same page again.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class CampusHeadlinesActivity extends BaseActivity<CampusHeadlinesPresenter> implements OnLoadMoreListener, OnRefreshListener, CampusHeadlinesView {

    /**
     * True from onRefresh until handler processes the result, and tells the result methods which
     * animation to finish.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * One-based page. Reset to 1 on refresh and retry.
     */
    private int page = 1;
    /**
     * Stays at 10; no code here changes it.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    private CommonAdapter<CampusHeadlinesListBean> adapter;
    /**
     * The single list given to the adapter. It is only cleared and appended to, never replaced.
     */
    private List<CampusHeadlinesListBean> headlines;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.special_service_list)
    ListView mSpecialServiceList;
    @BindView(R.id.special_service_loading)
    LoadingLayout special_service_loading;

    // Requests the current page of headlines.
    private void requestHeadlines() {
        // Page and size are sent as strings; after two load-mores, for example, page is "3" and
        // pagesize is "10".
        AtomicReference<Map<String, String>> mapAtomicReference = new AtomicReference<>(new HashMap<>());
        mapAtomicReference.get().put("page", String.valueOf(page));
        mapAtomicReference.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadHeadlines(RequestBuilder.build(this, "20016", mapAtomicReference));
    }

    // Sets up the headline list adapter and item clicks.
    private void initHeadlinesList() {
        headlines = new ArrayList<>();
        adapter = new CommonAdapter<CampusHeadlinesListBean>(this, headlines, R.layout.item_campus_headlines_list) {
            @Override
            public void convert(ViewHolder holder, CampusHeadlinesListBean item) {
                TextView mInformationTitle = (TextView) holder.findView(R.id.item_campus_headlines_tv_title);
                TextView mInformationTimer = (TextView) holder.findView(R.id.item_campus_headlines_tv_timer);
                ImageView mInformationUpload = (ImageView) holder.findView(R.id.item_campus_headlines_img);
                // The image is a third of the screen width wide and a quarter of it high, e.g. 360
                // by 270 on a 1080-pixel-wide screen. It is set on every bind because rows are
                // reused.
                mInformationUpload.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(CampusHeadlinesActivity.this) / 3, ScreenUtils.getScreenWidth(CampusHeadlinesActivity.this) / 4));
                mInformationTitle.setText(item.getTitle());
                mInformationTimer.setText(StringUtils.formatTime(item.getAdd_time()));
                // The item supplies only the image path, which is appended to a fixed base.
                ImageLoader.with(mInformationUpload).load("http://campus.example/data/attachment/article/" + item.getImg(), R.mipmap.ic_bg_img_not);
            }
        };
        mSpecialServiceList.setAdapter(adapter);
        mSpecialServiceList.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is used as a direct index into headlines, the list the adapter shows.
                bundle.putString("head_line_id", headlines.get(position).getId());
                openActivity(CampusHeadlinesDetailActivity.class, bundle);
            }
        });
    }

    // what == 1: request succeeded, what == 2: request failed
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 finishes the active gestures as successful and message 2 as failed.
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        //正在刷新
                        mRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        //正在加载更多
                        mRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        //正在刷新
                        mRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        //正在加载更多
                        mRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            // Both flags are cleared after any message, so a later result that no gesture is
            // waiting for sends nothing.
            refreshing = false;
            loadingMore = false;
        }
    };

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before page moves on, so an empty or failed result can undo the step;
        // for example, page goes 2 to 3 and back to 2.
        this.loadingMore = true;
        page = page + 1;
        requestHeadlines();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshing = true;
        // Reset to the first page; the existing rows are dropped below so the new page is not
        // appended after them.
        page = 1;
        // Clearing before the request means the response appends to an empty list. The adapter
        // is told of the clear at once.
        headlines.clear();
        adapter.setData(headlines);
        requestHeadlines();
    }

    @Override
    public void showHeadlines(CampusHeadlinesBean campusHeadlinesBean) {
        // A non-empty page is appended and the content view shown. An empty page leaves the rows
        // as they are.
        if (campusHeadlinesBean.getList() != null && campusHeadlinesBean.getList().size() > 0) {
            special_service_loading.showContent();
            headlines.addAll(campusHeadlinesBean.getList());
            adapter.setData(headlines);
        } else {
            // The empty state shows only when nothing is displayed, for example after a refresh,
            // which already cleared the list, returns no rows.
            if (headlines.size() == 0) {
                special_service_loading.setEmptyText(getString(R.string.empty_tv));
                special_service_loading.setEmptyImage(R.mipmap.ic_state_empty);
                special_service_loading.showEmpty();
            }
            if (loadingMore) {
                // An empty load-more rolls page back; if page 3 was empty, page returns to 2 and
                // the next load-more asks for 3 again.
                page = page - 1;
                ToastUtils.show(this, "没有更多");
            }
        }
        // The gesture is finished as a success even when the page was empty.
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * This screen only loads the list, so this and the other detail, like, comment, add and reply
     * callbacks of the view interface are left empty.
     */
    @Override
    public void showHeadlinesDetail(CampusHeadlinesDetailBean campusHeadlinesDetailBean) {

    }

    @Override
    public void showAddDetail(CampusHeadlinesDetailAddBean campusHeadlinesDetailAddBean) {

    }

    @Override
    public void showComments(CampusHeadlinesDetailCommentDataBean campusHeadlinesDetailCommentDataBean) {

    }

    @Override
    public void showGiveALike(CampusHeadlinesDetailGiveALikeBean campusHeadlinesDetailGiveALikeBean) {

    }

    @Override
    public void showReply(CampusHeadlinesDetailReplyBean campusHeadlinesDetailReplyBean) {

    }

    @Override
    public void showHeadlinesError(String error) {
        // The full-screen error view appears only when no rows are shown. With rows already on
        // screen, a failure only ends the gesture and shows the toast.
        if (headlines.size() == 0) {
            special_service_loading.setErrorText(getString(R.string.net_error));
            special_service_loading.setErrorImage(R.mipmap.ic_state_no_network);
            special_service_loading.showError();
            // Retry restarts from page 1 on an empty list. No flag is set, so its result posts no
            // handler message.
            special_service_loading.setRetryListener(v -> {
                page = 1;
                headlines.clear();
                requestHeadlines();
            });
        }
        if (loadingMore) {
            // A failed load-more rolls page back, so the same page is asked for again.
            page = page - 1;
        }
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, error);
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showDetailError(String error) {

    }

    @Override
    public void showLikeError(String error) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showCommentsError(String error) {

    }

    @Override
    public void showAddError(String error) {

    }

    @Override
    public void showReplyError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_special_service;
    }

    @Override
    public void initView() {
        presenter = new CampusHeadlinesPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("校园头条");
        // The casts pick out the listener interfaces this class implements for each setter.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        initHeadlinesList();
        // The first page loads straight away with both flags false, so its result posts no handler
        // message.
        requestHeadlines();
    }
}
