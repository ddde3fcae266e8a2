/*
 * Shows a paged list of posts by one user, whose id comes from the launching intent's
 * "mine_personal_user_id" extra. Each page is requested through the presenter, and the answer
 * arrives in showMyBlogPosts or showLoadError. Those callbacks add rows to postList, switch the
 * LoadingLayout between content, empty and error, and message uiHandler to close any pending pull
 * indicator. The refreshing and loadingMore flags are shared state: the pull listeners set them
 * and the handler clears them after each answer. Each post row holds a nested list of topics, and
 * each topic shows up to three thumbnails and opens a detail screen.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.HelpDetailActivity;
import com.torvelio.ournewcampus.home.ImagePagerActivity;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class MineReleasePostActivity extends BaseActivity<MyBlogPresenter> implements MyBlogView, OnRefreshLoadMoreListener {

    @BindView(R.id.frg_release_forhelp_list)
    ListView frg_release_forhelp_list;
    @BindView(R.id.frg_release_forhelp_mSmartRefreshLayout)
    SmartRefreshLayout frg_release_forhelp_mSmartRefreshLayout;
    @BindView(R.id.frg_release_forhelp_list_loading)
    LoadingLayout frg_release_forhelp_list_loading;

    /**
     * The only backing list for postAdapter. Each non-empty page is appended to it, and refresh or
     * retry empties it.
     */
    private List<MyBlogMyPostDataBean.ListBean> postList = new ArrayList<>();
    private CommonAdapter<MyBlogMyPostDataBean.ListBean> postAdapter = null;
    private String userId;
    /**
     * Natural width of the date column in the most recently bound post row. showImages subtracts
     * it from the screen width to size the thumbnails.
     */
    private int layoutWidth;

    /**
     * onRefresh and onLoadMore set these flags, and the response callbacks read them to decide
     * whether to message uiHandler. The initial load sets neither flag.
     */
    private boolean refreshing;
    private boolean loadingMore;

    /**
     * One-based page number sent as "page". onRefresh and retry reset it to 1, onLoadMore adds
     * one, and a failed load-more takes one back off.
     */
    private int pageIndex = 1;
    /**
     * Fixed page length, sent as "pagesize".
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //1 成功结束，2 失败结束
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        frg_release_forhelp_mSmartRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        frg_release_forhelp_mSmartRefreshLayout.finishLoadMore(0, true);
                    }
                    break;

                case 2:
                    if (refreshing) {
                        frg_release_forhelp_mSmartRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        frg_release_forhelp_mSmartRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            // Both flags are cleared after every message, so a later answer that no pull is
            // waiting on leaves the indicators alone.
            refreshing = false;
            loadingMore = false;
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.act_mine_release_post;
    }

    @Override
    public void initView() {
        // requestPostList calls through this presenter, so it must be set before initData's first
        // request.
        presenter = new MyBlogPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("她发布的帖子");
        // Reads the id before the first request, because requestPostList sends it as "id".
        readUserId(getIntent().getExtras());

        // Builds postAdapter before the first request, because showMyBlogPosts calls setData on
        // it.
        initPostList();


        //下拉刷新
        frg_release_forhelp_mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) MineReleasePostActivity.this);
        //加载更多
        frg_release_forhelp_mSmartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) MineReleasePostActivity.this);


        // Neither flag is set here, so this answer only changes the LoadingLayout and sends
        // nothing to uiHandler.
        requestPostList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the id changes; the rows already shown stay. The new id is used from the next
        // refresh, load-more or retry.
        readUserId(intent.getExtras());
    }

    /**
     * With null extras userId keeps its old value. If the key is missing, Bundle.getString gives
     * null.
     */
    private void readUserId(Bundle extras) {
        if (extras != null) {
            userId = extras.getString("mine_personal_user_id");
        }
    }

    private void requestPostList() {
        // For page 2 the map is {"id": userId, "page": "2", "pagesize": "10"}. RequestBuilder
        // turns it, together with the code "20012", into the argument for the presenter.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("id", userId);
        params.get().put("page", String.valueOf(pageIndex));
        params.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadMyBlogPosts(RequestBuilder.build(this, "20012", params));
    }


    private void initPostList() {
        // Each post row shows its day and month and gets its own TopicAdapter over the item's
        // zlist.
        postAdapter = new CommonAdapter<MyBlogMyPostDataBean.ListBean>(this, postList, R.layout.item_frg_release_forhelp) {
            @Override
            public void convert(ViewHolder mHolder, MyBlogMyPostDataBean.ListBean item) {


                ScrollListView item_frg_release_forhelp_list = (ScrollListView) mHolder.getView(R.id.item_frg_release_forhelp_list);
                item_frg_release_forhelp_list.setAdapter(new TopicAdapter(MineReleasePostActivity.this, item.getZlist(), R.layout.item_mrg_release_forhelp_list_two));
                LinearLayout item_frg_release_forhelp_ll_time = (LinearLayout) mHolder.getView(R.id.item_frg_release_forhelp_ll_time);
                // This getWidth value is replaced at once. The UNSPECIFIED measure below gives the
                // column's content width whether or not the row has been laid out yet.
                layoutWidth = item_frg_release_forhelp_ll_time.getWidth();
                item_frg_release_forhelp_ll_time.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                layoutWidth = item_frg_release_forhelp_ll_time.getMeasuredWidth();
                TextView item_frg_release_forhelp_tv_day = (TextView) mHolder.getView(R.id.item_frg_release_forhelp_tv_day);
                TextView item_frg_release_forhelp_tv_month = (TextView) mHolder.getView(R.id.item_frg_release_forhelp_tv_month);
                item_frg_release_forhelp_tv_day.setText(item.getDate());
                item_frg_release_forhelp_tv_month.setText(item.getMonth());

            }
        };
        frg_release_forhelp_list.setAdapter(postAdapter);
    }


    /**
     * Binds one topic: title, content, comment count and image grid. A tap on the top area opens
     * HelpDetailActivity with the topic id, its title and the marker "topic".
     */
    private class TopicAdapter extends CommonAdapter<MyBlogMyPostDataBean.ListBean.ZlistBean> {

        public TopicAdapter(Context context, List<MyBlogMyPostDataBean.ListBean.ZlistBean> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder mHolder, MyBlogMyPostDataBean.ListBean.ZlistBean item) {
            LinearLayout item_frg_release_forhelp_ll_top = (LinearLayout) mHolder.getView(R.id.item_frg_release_forhelp_ll_top);
            item_frg_release_forhelp_ll_top.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_detail_id", item.getId());
                    bundle.putString("topic_detail_title", item.getCate_title());
                    bundle.putString("release_forhelp_details", "topic");
                    openActivity(HelpDetailActivity.class, bundle);
                }
            });
            TextView item_frg_release_forhelp_tv_title_one = (TextView) mHolder.getView(R.id.item_frg_release_forhelp_tv_title_one);
            TextView item_frg_release_forhelp_tv_info_one = (TextView) mHolder.getView(R.id.item_frg_release_forhelp_tv_info_one);
            item_frg_release_forhelp_tv_title_one.setText(item.getCate_title());
            item_frg_release_forhelp_tv_info_one.setText(item.getContent());
            TextView item_frg_release_forhelp_comments = (TextView) mHolder.getView(R.id.item_frg_release_forhelp_comments);
            // Appending "" turns the count into a String, so setText treats it as text.
            item_frg_release_forhelp_comments.setText(item.getNums() + "");
            ScrollGridView scrollGridView = (ScrollGridView) mHolder.getView(R.id.item_frg_release_forhelp_grid);
            showImages(item.getUrls(), scrollGridView);
        }
    }

    /**
     * dataList gets the full URL of every image, for the pager. thumbList gets only the first
     * three, for the grid. With 5 names, dataList has 5 entries, thumbList has 3, and the grid
     * shows 3 cells; with none, the grid is empty.
     */
    private void showImages(List<String> urls, ScrollGridView scrollGridView) {
        final List<String> dataList = new ArrayList<>();
        final List<String> thumbList = new ArrayList<>();
        if (urls.size() > 3) {
            for (int j = 0, count = urls.size(); j < count; j++) {
                dataList.add("http://campus.example/data/attachment/topic/" + urls.get(j));
                if (j < 3) {
                    thumbList.add("http://campus.example/data/attachment/topic/" + urls.get(j));
                }
            }
        } else {
            for (int j = 0, count = urls.size(); j < count; j++) {
                dataList.add("http://campus.example/data/attachment/topic/" + urls.get(j));
                thumbList.add("http://campus.example/data/attachment/topic/" + urls.get(j));
            }
        }

        scrollGridView.setAdapter(new CommonAdapter<String>(this, thumbList, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder mHolder, String item) {
                ShapeImageView item_home_page_bt_grid_img = (ShapeImageView) mHolder.getView(R.id.item_home_bt_grid_img);
                // Square cells, each a third of the width left beside the date column, minus 10dp.
                // For example: screen 1080px, layoutWidth 120px, 10dp = 30px gives (1080-120)/3-30
                // = 290px.
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(MineReleasePostActivity.this) - layoutWidth) / 3 - DensityUtils.dp2px(MineReleasePostActivity.this, 10f), (ScreenUtils.getScreenWidth(MineReleasePostActivity.this) - layoutWidth) / 3 - DensityUtils.dp2px(MineReleasePostActivity.this, 10f));
                item_home_page_bt_grid_img.setLayoutParams(params);

                TextView item_home_bt_grid_tv_sum = (TextView) mHolder.getView(R.id.item_home_bt_grid_tv_sum);
                // With more than three images, the third cell shows the total. For 7 images it
                // reads "共7张".
                if (urls.size() > 3 && mHolder.getPosition() == 2) {
                    item_home_bt_grid_tv_sum.setVisibility(View.VISIBLE);
                    item_home_bt_grid_tv_sum.setText(String.format("共%d张", urls.size()));
                }
                item_home_page_bt_grid_img.setRadius(5);
                item_home_page_bt_grid_img.setShapeType(1);
                ImageLoader.with(item_home_page_bt_grid_img).load(item, R.mipmap.ic_bg_img_not);
                // The thumbnails are the first entries of dataList, so this cell's position is
                // also its index in the full list the pager opens at. The tapped view's measured
                // size goes along as the ImageSize.
                item_home_page_bt_grid_img.setOnClickListener(view -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(MineReleasePostActivity.this, dataList, mHolder.getPosition(), imageSize);
                });

            }
        });
    }

    @Override
    public void showLoadError(String error) {
        // The error screen appears only when no rows are shown. With rows present, only the pull
        // indicator is closed.
        if (postList.size() == 0) {
            showNetworkError(error);
        }
        // A failed load-more steps back a page, so the next load-more asks for it again.
        if (loadingMore) {
            pageIndex--;
        }
        if (refreshing || loadingMore) {
            // Message 2 closes the pending indicator as failed.
            uiHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showResponseError(String error) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showDeleteError(String error) {

    }

    @Override
    public void showMyBlogPosts(MyBlogMyPostDataBean bean) {

        // A non-empty page is appended to the rows already loaded and the adapter gets the same
        // list again. A null or empty page goes to the else branch.
        if (bean.getList() != null && bean.getList().size() > 0) {
            frg_release_forhelp_list_loading.showContent();
            postList.addAll(bean.getList());
            postAdapter.setData(postList);
        } else {
            if (postList.size() == 0) {
                frg_release_forhelp_list_loading.setEmptyText(getString(R.string.empty_tv));
                frg_release_forhelp_list_loading.setEmptyImage(R.mipmap.ic_state_empty);
                frg_release_forhelp_list_loading.showEmpty();
            }
            // An empty answer to a load-more is reported as "没有更多". pageIndex is not stepped back
            // in this case.
            if (loadingMore) {
                ToastUtils.show(this, "没有更多");
            }
        }

        if (refreshing || loadingMore) {
            // Message 1 closes the indicator as successful, even when the page was empty.
            uiHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showMyBlogResponse(MyResponseBean bean) {

    }

    @Override
    public void showDeleteComment(HelpDetailDeleteCommentBean bean) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and empties the rows before the request, so the answer replaces the old
        // rows instead of adding to them.
        refreshing = true;
        pageIndex = 1;
        postList.clear();
        postAdapter.setData(postList);
        requestPostList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        // Moves to the next page before the request, because requestPostList reads pageIndex.
        pageIndex++;
        requestPostList();
    }

    private void showNetworkError(String error) {
        frg_release_forhelp_list_loading.setErrorText(getString(R.string.net_error));
        frg_release_forhelp_list_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_release_forhelp_list_loading.showError();
        // Retry starts over from page 1 with no rows. It sets neither flag, so its answer sends
        // nothing to uiHandler.
        frg_release_forhelp_list_loading.setRetryListener(v -> {
            pageIndex = 1;
            postList.clear();
            requestPostList();
        });

        // The error text is shown as a toast only when StringUtils.isEmpty reports it as
        // non-empty.
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.show(this, error);
        }
    }
}
