/*
 * Shows the user's own help posts as a paged, pull-to-refresh list grouped by date. Each date row
 * holds a nested list of posts, and each post shows a grid of up to three thumbnails. Requests go
 * through the presenter with the current page index and page size, and the results come back
 * through showMyBlogPosts or showLoadError, which append rows or switch the LoadingLayout to an
 * empty or error state. The refreshPending and loadMorePending flags record which gesture started
 * a request. The result callback then posts a message to messageHandler, which finishes that
 * gesture as a success or a failure and clears both flags. The first load happens in lazyLoadData,
 * and each later time the fragment becomes visible it reloads from page one.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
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
import com.torvelio.ournewcampus.home.CampusHelpDetailActivity;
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

public class ReleaseForHelpFragment extends BaseFragment<MyBlogPresenter> implements OnRefreshLoadMoreListener, MyBlogView {

    @BindView(R.id.frg_release_forhelp_list)
    ListView frg_release_forhelp_list;
    @BindView(R.id.frg_release_forhelp_list_loading)
    LoadingLayout frg_release_forhelp_list_loading;
    @BindView(R.id.frg_release_forhelp_mSmartRefreshLayout)
    SmartRefreshLayout frg_release_forhelp_mSmartRefreshLayout;

    /**
     * Width in pixels of a row's date column. A global-layout listener in setupListAdapter sets
     * it, and image cells subtract it from the screen width. It stays zero until the first row has
     * been laid out, so cells bound before that are sized from the full screen width.
     */
    private int timeColumnWidth;
    /**
     * Set by onRefresh or onLoadMore just before the request and cleared by messageHandler. The
     * result callbacks read both flags to decide whether a gesture still has to be finished and
     * which one.
     */
    private boolean refreshPending;
    private boolean loadMorePending;
    /**
     * Becomes true at the end of the first lazyLoadData, so later lazy loads skip the request.
     * From then on, setUserVisibleHint reloads each time the fragment is shown.
     */
    private boolean dataRequested;
    /**
     * Shared with listAdapter. Each page is appended here, and the list is cleared on refresh, on
     * error retry and when the fragment is shown again.
     */
    private List<MyBlogMyPostDataBean.ListBean> dataList = new ArrayList<>();
    private CommonAdapter<MyBlogMyPostDataBean.ListBean> listAdapter = null;
    /**
     * 1-based page number sent as "page". Load-more increments it, refresh, retry and re-show
     * reset it to 1, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);


    // what == 1 finishes the pending refresh/load-more as successful, what == 2 as failed
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (refreshPending) {
                        frg_release_forhelp_mSmartRefreshLayout.finishRefresh(0, true);
                    }
                    if (loadMorePending) {
                        frg_release_forhelp_mSmartRefreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshPending) {
                        frg_release_forhelp_mSmartRefreshLayout.finishRefresh(0, false);
                    }
                    if (loadMorePending) {
                        frg_release_forhelp_mSmartRefreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            // Both flags are cleared for any message, so one message ends whichever gesture was
            // pending.
            refreshPending = false;
            loadMorePending = false;
        }
    };

    /**
     * Fills a post's grid with at most three thumbnails, while the full-screen pager gets every
     * image. Each name in explo gets the same base URL prefix: lists2 holds the first three and
     * lists3 holds all of them. For example, five names give three grid cells, and tapping any
     * cell opens the pager at that cell's position over all five URLs.
     */
    private void setupImageGrid(List<String> explo, ScrollGridView blog_topic_grid1) {
        List<String> lists2 = new ArrayList<>();
        List<String> lists3 = new ArrayList<>();
        if (explo.size() > 3) {
            int len = explo.size();
            for (int j = 0; j < len; j++) {
                lists3.add("http://media.example/data/attachment/help/" + explo.get(j));
                if (j < 3) {
                    lists2.add("http://media.example/data/attachment/help/" + explo.get(j));
                }
            }
        } else {
            int len = explo.size();
            for (int j = 0; j < len; j++) {
                lists2.add("http://media.example/data/attachment/help/" + explo.get(j));
                lists3.add("http://media.example/data/attachment/help/" + explo.get(j));
            }
        }
        blog_topic_grid1.setAdapter(new CommonAdapter<String>(getActivity(), lists2, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder holder, String item) {
                ShapeImageView shapeImageView = (ShapeImageView) holder.getView(R.id.item_home_bt_grid_img);
                // Each cell is square: (screen width − date column width) / 3, minus 10dp. For
                // example, a 1080 px screen with a 180 px column and 10dp = 30 px gives 900 / 3 −
                // 30 = 270 px per side.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ScreenUtils.getScreenWidth(ReleaseForHelpFragment.this.getActivity()) - timeColumnWidth) / 3 - DensityUtils.dp2px(ReleaseForHelpFragment.this.getActivity(), 10.0F), (ScreenUtils.getScreenWidth(ReleaseForHelpFragment.this.getActivity()) - timeColumnWidth) / 3 - DensityUtils.dp2px(ReleaseForHelpFragment.this.getActivity(), 10.0F));
                shapeImageView.setLayoutParams(params);
                TextView item_home_bt_grid_tv_sum = (TextView) holder.getView(R.id.item_home_bt_grid_tv_sum);
                // Only the third cell shows the total count label, and only when there are more
                // than three images, so the count stands for the images that are not shown.
                if (explo.size() > 3 && holder.getPosition() == 2) {
                    item_home_bt_grid_tv_sum.setVisibility(View.VISIBLE);
                    item_home_bt_grid_tv_sum.setText("共" + explo.size() + "张");
                }
                shapeImageView.setRadius(5);
                shapeImageView.setShapeType(1);
                ImageLoader.with(shapeImageView).load(item, R.mipmap.ic_bg_img_not);
                shapeImageView.setOnClickListener(v -> {
                    // The pager receives the tapped view's measured size together with the full
                    // URL list and the tapped position.
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.startImagePagerActivity(ReleaseForHelpFragment.this.getActivity(), lists3, holder.getPosition(), imageSize);
                });
            }
        });
    }

    /**
     * Builds the query from type 1, the current pageIndex and pageSize, and hands it to the
     * presenter. Callers must set pageIndex, and clear dataList when starting over, before
     * calling, because this method reads the fields as they are.
     */
    private void requestHelpPosts() {
        AtomicReference<Map<String, String>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("type", "1");
        map.get().put("page", String.valueOf(pageIndex));
        map.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadMyBlogPosts(RequestBuilder.build(getActivity(), "20022", map));
    }

    /**
     * Shows the full-page network error. Its retry restarts from page one with an emptied list.
     * The message s is also shown as a toast, but only when it is not empty.
     */
    private void showErrorState(String s) {
        frg_release_forhelp_list_loading.setErrorText(getString(R.string.net_error));
        frg_release_forhelp_list_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_release_forhelp_list_loading.showError();
        frg_release_forhelp_list_loading.setRetryListener(v -> {
            pageIndex = 1;
            dataList.clear();
            requestHelpPosts();
        });
        if (!StringUtils.isEmpty(s)) {
            ToastUtils.show(getActivity(), s);
        }
    }

    /**
     * Binds dataList to the outer list. Each row shows the day and month and gets a fresh
     * ZlistAdapter over that date's posts, so nested rows are rebuilt on every bind.
     */
    private void setupListAdapter() {
        listAdapter = new CommonAdapter<MyBlogMyPostDataBean.ListBean>(getActivity(), dataList, R.layout.item_frg_release_forhelp) {
            @Override
            public void convert(ViewHolder holder, MyBlogMyPostDataBean.ListBean listBean) {
                ScrollListView scrollListView = (ScrollListView) holder.getView(R.id.item_frg_release_forhelp_list);
                scrollListView.setAdapter(new ZlistAdapter(getActivity(), listBean.getZlist(), R.layout.item_mrg_release_forhelp_list_two));
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.item_frg_release_forhelp_ll_time);
                // A new listener is added on each bind and none is removed. Every layout pass
                // overwrites the shared timeColumnWidth with the latest row's column width.
                linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {timeColumnWidth = linearLayout.getWidth();});
                TextView textViewDay = (TextView) holder.getView(R.id.item_frg_release_forhelp_tv_day);
                TextView textViewMonth = (TextView) holder.getView(R.id.item_frg_release_forhelp_tv_month);
                textViewDay.setText(listBean.getDate());
                textViewMonth.setText(listBean.getMonth());
            }
        };
        frg_release_forhelp_list.setAdapter(listAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_release_forhelp;
    }

    @Override
    public void initView() {
        presenter = new MyBlogPresenter(this);
    }

    /**
     * The adapter and both gesture listeners are attached on every call, but the initial request
     * happens only once, guarded by dataRequested.
     */
    @Override
    protected void lazyLoadData() {
        setupListAdapter();
        frg_release_forhelp_mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        frg_release_forhelp_mSmartRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        if (!dataRequested) {
            requestHelpPosts();
        }
        dataRequested = true;
    }

    /**
     * Empties the list and shows it empty at once, then fetches page one. messageHandler finishes
     * the refresh when the result arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshPending = true;
        pageIndex = 1;
        dataList.clear();
        listAdapter.setData(dataList);
        requestHelpPosts();
    }

    /**
     * Advances the page before requesting it. If the request fails, showLoadError steps the page
     * back, so the next load-more asks for the same page again.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMorePending = true;
        pageIndex += 1;
        requestHelpPosts();
    }
    /**
     * A non-empty page is appended to dataList. An empty page shows the empty state only when
     * nothing has been loaded yet, and shows a toast when it came from load-more. Either way, a
     * pending gesture is finished as successful through message 1.
     */
    @Override
    public void showMyBlogPosts(MyBlogMyPostDataBean myBlogPostDataBean) {
        if (myBlogPostDataBean.getList() != null && myBlogPostDataBean.getList().size() > 0) {
            frg_release_forhelp_list_loading.showContent();
            dataList.addAll(myBlogPostDataBean.getList());
            listAdapter.setData(dataList);
        } else {
            if (dataList.size() == 0) {
                frg_release_forhelp_list_loading.setEmptyText(getString(R.string.empty_tv));
                frg_release_forhelp_list_loading.setEmptyImage(R.mipmap.ic_state_empty);
                frg_release_forhelp_list_loading.showEmpty();
            }
            if (loadMorePending) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        if (this.refreshPending || this.loadMorePending) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showMyBlogResponse(MyResponseBean myResponseBean) {

    }

    @Override
    public void showDeleteComment(HelpDetailDeleteCommentBean myResponseBean) {

    }

    @Override
    public void showResponseError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDeleteError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoadError(String s) {
        // The full-page error is shown only when no rows exist. Otherwise the loaded rows stay and
        // the gesture is finished. A failed load-more steps back to the page it had requested from.
        if (dataList.size() == 0) {
            showErrorState(s);
        }
        if (this.loadMorePending) {
            pageIndex -= 1;
        }
        if (this.refreshPending || this.loadMorePending) {
            messageHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Runs only after the first lazy load. Each time the fragment becomes visible, it creates a
     * new presenter and reloads page one into an emptied list. Before the first lazy load,
     * visibility changes request nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint=", isVisibleToUser + "=");
        if (isVisibleToUser && dataRequested) {
            initView();
            pageIndex = 1;
            dataList.clear();
            requestHelpPosts();
        }
    }

    /**
     * Binds one post inside a date row: type as the title, content, the getNums count as text, and
     * the image grid. Tapping the top area opens CampusHelpDetailActivity with the post id, its
     * category title and a fixed marker value in a Bundle.
     */
    private class ZlistAdapter extends CommonAdapter<MyBlogMyPostDataBean.ListBean.ZlistBean> {

        public ZlistAdapter(Context context, List<MyBlogMyPostDataBean.ListBean.ZlistBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, MyBlogMyPostDataBean.ListBean.ZlistBean zlistBean) {
            LinearLayout item_frg_release_forhelp_item_ll_top = (LinearLayout) holder.getView(R.id.item_frg_release_forhelp_ll_top);
            item_frg_release_forhelp_item_ll_top.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_detail_id", zlistBean.getId());
                    bundle.putString("topic_detail_title", zlistBean.getCate_title());
                    bundle.putString("release_forhelp_details", "my_turn_to");
                    ReleaseForHelpFragment.this.openActivity(CampusHelpDetailActivity.class, bundle);
                }
            });
            TextView item_frg_release_forhelp_tv_title_one = (TextView) holder.getView(R.id.item_frg_release_forhelp_tv_title_one);
            TextView item_frg_release_forhelp_tv_info_one = (TextView) holder.getView(R.id.item_frg_release_forhelp_tv_info_one);
            TextView item_frg_release_forhelp_comments = (TextView) holder.getView(R.id.item_frg_release_forhelp_comments);
            item_frg_release_forhelp_tv_title_one.setText(zlistBean.getType());
            item_frg_release_forhelp_tv_info_one.setText(zlistBean.getContent());
            // Appending "" turns the count into text. Passing a bare int to setText would be read
            // as a string resource id.
            item_frg_release_forhelp_comments.setText(zlistBean.getNums()+"");
            ScrollGridView blog_topic_grid1 = (ScrollGridView) holder.getView(R.id.item_frg_release_forhelp_grid);
            setupImageGrid(zlistBean.getUrls(), blog_topic_grid1);
        }
    }
}
