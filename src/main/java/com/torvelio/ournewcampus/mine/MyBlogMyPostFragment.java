/*
 * Shows the user's own posts as a paged, pull-to-refresh list. lazyLoadData builds the adapter,
 * wires the refresh and load-more gestures and requests page 1 through the presenter, which
 * answers through showMyBlogPosts or showLoadError. Results are appended to dataList, and a
 * Handler message then closes whichever gesture was open and clears both gesture flags. Each post
 * row hosts a nested list of sub-entries, and each sub-entry shows up to three thumbnails sized
 * from the date column width that the outer row measured. Tapping a sub-entry opens its detail
 * screen; tapping a thumbnail opens a pager over all of that entry's images.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

/**
 * 我的博文  我的帖子
 */

public class MyBlogMyPostFragment extends BaseFragment<MyBlogPresenter> implements OnRefreshLoadMoreListener, MyBlogView {

    @BindView(R.id.frg_release_forhelp_list)
    ListView frg_release_forhelp_list;
    @BindView(R.id.frg_release_forhelp_mSmartRefreshLayout)
    SmartRefreshLayout frg_release_forhelp_mSmartRefreshLayout;
    @BindView(R.id.frg_release_forhelp_list_loading)
    LoadingLayout frg_release_forhelp_list_loading;

    /**
     * True from onRefresh until the handler runs; decides whether finishRefresh is called and
     * whether a result belongs to a gesture.
     */
    private boolean refreshing;
    /**
     * True from onLoadMore until the handler runs; it also triggers the "no more" toast on an
     * empty page and the page rollback on failure.
     */
    private boolean loadingMore;
    /**
     * Holds every page received since the last refresh; the adapter is backed by this list, so
     * clearing it and calling setData is how the view is emptied.
     */
    private List<MyBlogMyPostDataBean.ListBean> dataList = new ArrayList<>();
    private CommonAdapter<MyBlogMyPostDataBean.ListBean> adapter = null;

    /**
     * Next page to request, starting at 1: onRefresh resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int page = 1;  //页数
    private final AtomicInteger pageSize = new AtomicInteger(10);  //一页展示数目

    @Override
    protected int getLayoutId() {
        return R.layout.frg_release_forhelp;
    }

    /**
     * Closes the open gesture on the main thread. Message 1 passes true as the result flag and
     * message 2 passes false, and only gestures whose flags are set are finished.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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
            // Both flags are cleared after any message, so a later result that arrives outside a
            // gesture sends no message.
            refreshing = false;
            loadingMore = false;
        }
    };

    @Override
    public void initView() {
        presenter = new MyBlogPresenter(this);
    }

    @Override
    protected void lazyLoadData() {
        // The adapter has to exist before the first request or refresh, because showMyBlogPosts
        // and onRefresh call setData on it.
        initAdapter();
        // The fragment is registered as both listeners, and each cast picks the interface that the
        // setter expects.
        frg_release_forhelp_mSmartRefreshLayout.setOnRefreshListener((com.torvelio.base.smartrefres.listener.OnRefreshListener) this);
        frg_release_forhelp_mSmartRefreshLayout.setOnLoadMoreListener((com.torvelio.base.smartrefres.listener.OnLoadMoreListener) this);
        requestMyPosts();
    }

    // 下拉刷新
    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout mRefreshLayout) {
        refreshing = true;
        page = 1;
        // Emptying the list before asking for page 1 keeps the refreshed rows from being appended
        // after the old ones.
        dataList.clear();
        adapter.setData(dataList);
        requestMyPosts();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout mRefreshLayout) {
        loadingMore = true;
        // The page is advanced before the request. If that request fails, showLoadError rolls it
        // back, for example from 2 to 1.
        page++;
        requestMyPosts();
    }

    /**
     * 懒加载数据
     */
    private void requestMyPosts() {
        // RequestBuilder.build takes the parameters in an AtomicReference; page and pagesize are
        // sent as decimal strings, for example page=2 and pagesize=10.
        AtomicReference<Map<String, String>> paramer = new AtomicReference<>(new HashMap<String, String>());
        paramer.get().put("page", String.valueOf(page));
        paramer.get().put("pagesize", String.valueOf(pageSize.get()));

        // The fixed code string and the map are handed to RequestBuilder, and the presenter
        // reports back through showMyBlogPosts or showLoadError.
        presenter.loadMyBlogPosts(RequestBuilder.build(getActivity(), "20012", paramer));
    }

    @Override
    public void showMyBlogPosts(MyBlogMyPostDataBean result) {
        // A non-empty page is appended and the content view is shown. A null or empty list shows
        // the empty state only when nothing was loaded before, so an empty final page keeps the
        // earlier rows.
        if (result.getList() != null && result.getList().size() > 0) {
            //加载内容显示
            frg_release_forhelp_list_loading.showContent();
            dataList.addAll(result.getList());
            adapter.setData(dataList);
        } else {
            if (dataList.size() == 0) {
                //加载ui显示
                frg_release_forhelp_list_loading.setEmptyText(getString(R.string.empty_tv));
                frg_release_forhelp_list_loading.setEmptyImage(R.mipmap.ic_state_empty);
                frg_release_forhelp_list_loading.showEmpty();
            }
            // During load-more an empty page means the end was reached, so the user is told there
            // is nothing more.
            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        // Message 1 finishes the open gesture with true, even when the page was empty.
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showMyBlogResponse(MyResponseBean result) {

    }

    @Override
    public void showDeleteComment(HelpDetailDeleteCommentBean result) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadError(String msg) {
        // The full error view replaces the list only when nothing has been loaded; otherwise the
        // existing rows stay and only the gesture is closed.
        if (dataList.size() == 0) {
            showError(msg);
        }
        // Undoes the increment from onLoadMore so that the next pull asks for the same page again;
        // the page > 1 check keeps the value from going below 1.
        if (loadingMore && page > 1) {
            page--;
        }
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showResponseError(String msg) {

    }

    @Override
    public void showDeleteError(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    private void showError(String msg) {
        frg_release_forhelp_list_loading.setErrorText(getString(R.string.net_error));
        frg_release_forhelp_list_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_release_forhelp_list_loading.showError();
        // Retry restarts from page 1 with an emptied list, outside any gesture, so the result that
        // follows sends no handler message.
        frg_release_forhelp_list_loading.setRetryListener(v -> {
            page = 1;
            dataList.clear();
            requestMyPosts();
        });
        // The server message is toasted only when it is non-empty; the error view itself always
        // shows the fixed network-error text.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    private void initAdapter() {
        // Each post row binds its nested sub-entry list and its day and month, and measures the
        // date column for the thumbnail grids.
        adapter = new CommonAdapter<MyBlogMyPostDataBean.ListBean>(getActivity(), dataList, R.layout.item_frg_release_forhelp) {
            @Override
            public void convert(ViewHolder holder, final MyBlogMyPostDataBean.ListBean bean) {
                ScrollListView zlistview = (ScrollListView) holder.findView(R.id.item_frg_release_forhelp_list);
                // A new adapter is set on every bind, so a recycled row always shows the
                // sub-entries of the post it is currently bound to.
                zlistview.setAdapter(new ZlistAdapter(getActivity(), bean.getZlist(), R.layout.item_mrg_release_forhelp_list_two));
                /** 计算时间布局宽度，用于图片网格的尺寸*/
                LinearLayout timeLayout = (LinearLayout) holder.findView(R.id.item_frg_release_forhelp_ll_time);
                timeLayoutWidth = timeLayout.getWidth();
                // getWidth is 0 until the view has been laid out, so the column is measured with
                // unspecified specs to get its natural width. The result goes into the shared
                // timeLayoutWidth that showImageGrid reads.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                timeLayout.measure(w, h);
                timeLayoutWidth = timeLayout.getMeasuredWidth();


                TextView day = (TextView) holder.findView(R.id.item_frg_release_forhelp_tv_day);
                TextView month = (TextView) holder.findView(R.id.item_frg_release_forhelp_tv_month);
                day.setText(bean.getDate());
                month.setText(bean.getMonth());
            }
        };
        frg_release_forhelp_list.setAdapter(adapter);
    }

    /**
     * Binds each sub-entry's title, content, comment count and thumbnail grid; a tap on the top
     * area opens the detail screen.
     */
    private class ZlistAdapter extends CommonAdapter<MyBlogMyPostDataBean.ListBean.ZlistBean> {

        public ZlistAdapter(Context context, List<MyBlogMyPostDataBean.ListBean.ZlistBean> dataList, int layoutId) {
            super(context, dataList, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MyBlogMyPostDataBean.ListBean.ZlistBean bean) {
            LinearLayout topContainer = (LinearLayout) holder.findView(R.id.item_frg_release_forhelp_ll_top);
            topContainer.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The detail screen receives the entry id, its category title and a "topic"
                    // marker in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_detail_id", bean.getId());
                    bundle.putString("topic_detail_title", bean.getCate_title());
                    bundle.putString("release_forhelp_details", "topic");
                    openActivity(HelpDetailActivity.class, bundle);
                }
            });
            TextView tvtitle_one = (TextView) holder.findView(R.id.item_frg_release_forhelp_tv_title_one);
            tvtitle_one.setText(bean.getCate_title());
            TextView tvinfo_one = (TextView) holder.findView(R.id.item_frg_release_forhelp_tv_info_one);
            tvinfo_one.setText(bean.getContent());
            TextView tvComments = (TextView) holder.findView(R.id.item_frg_release_forhelp_comments);
            // Concatenating with an empty string passes the count to setText as a String, whatever
            // type getNums returns.
            tvComments.setText("" + bean.getNums());
            ScrollGridView grid = (ScrollGridView) holder.findView(R.id.item_frg_release_forhelp_grid);
            showImageGrid(bean.getUrls(), grid);
        }
    }

    /**
     * Natural width of the date column from the most recent post-row bind; thumbnail cells read it
     * when they are sized.
     */
    private int timeLayoutWidth;

    /**
     * Turns the file names into full URLs. dialogList holds all of them for the pager, and
     * displayList holds only the first three for the grid. With 5 names the grid shows 3 cells and
     * the pager has 5 pages, so any grid position is also a valid pager index.
     */
    private void showImageGrid(final List<String> picList, ScrollGridView grid) {
        final List<String> displayList = new ArrayList<>();  //展示的集合
        final List<String> dialogList = new ArrayList<>();  //dialog展示的集合
        if (picList.size() > 3) {
            for (int i = 0, size = picList.size(); i < size; i++) {
                String picUrl = "http://campus.example/data/attachment/topic/" + picList.get(i);
                dialogList.add(picUrl);
                if (i < 3) {
                    displayList.add(picUrl);
                }
            }
        } else {
            for (int i = 0, size = picList.size(); i < size; i++) {
                String picUrl = "http://campus.example/data/attachment/topic/" + picList.get(i);
                dialogList.add(picUrl);
                displayList.add(picUrl);
            }
        }
        grid.setAdapter(new CommonAdapter<String>(getActivity(), displayList, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder holder, String item) {
                ShapeImageView itemHomeBtGridImg = (ShapeImageView) holder.findView(R.id.item_home_bt_grid_img);
                // Cells are square: the screen width left after the date column is split in three,
                // minus 10dp. For a 1080 px screen, a 180 px column and 10dp of 30 px, each side
                // is 900 / 3 - 30 = 270 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (ScreenUtils.getScreenWidth(getActivity()) - timeLayoutWidth) / 3 - DensityUtils.dp2px(getActivity(), 10.0F),
                        (ScreenUtils.getScreenWidth(getActivity()) - timeLayoutWidth) / 3 - DensityUtils.dp2px(getActivity(), 10.0F)
                );
                itemHomeBtGridImg.setLayoutParams(params);
                final TextView itemHomeBtGridTvSum = (TextView) holder.findView(R.id.item_home_bt_grid_tv_sum);
                // Only when images were cut off does the third cell (position 2) show the total
                // count, for example "共5张" for five images.
                if (picList.size() > 3) {
                    if (holder.getPosition() == 2) {
                        itemHomeBtGridTvSum.setVisibility(View.VISIBLE);
                        itemHomeBtGridTvSum.setText("共" + picList.size() + "张");
                    }
                }
                itemHomeBtGridImg.setRadius(5);
                itemHomeBtGridImg.setShapeType(1);
                ImageLoader.with(itemHomeBtGridImg).load(item, R.mipmap.ic_bg_img_not);
                // The pager receives every URL, the tapped cell's position as its start index and
                // the cell's measured size.
                itemHomeBtGridImg.setOnClickListener(v -> {
                    int viewWidth = v.getMeasuredWidth();
                    int viewHeight = v.getMeasuredHeight();
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(viewWidth, viewHeight);
                    ImagePagerActivity.start(getActivity(), dialogList, holder.getPosition(), imageSize);
                });
            }
        });
    }

}
