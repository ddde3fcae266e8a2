/*
 * Lists the user's own published items in pages with pull-to-refresh and load-more, and lets each
 * row be edited or deleted. lazyLoadData wires the listeners, builds the adapter and requests page
 * 1, and the presenter replies through showPublishIdleList or showLoadError. A delete tap records
 * the row in deletePosition and confirms through a dialog. On confirm the presenter deletes by id,
 * and removeDeletedItem then drops that row. The page counter and the refresh flags are shared
 * with a Handler that finishes the refresh layout's animations and resets the flags.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.promptlibrary.LoadingDialog;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.ReleaseIdleActivity;
import com.torvelio.ournewcampus.home.VideoGoodDetailsActivity;
import com.torvelio.ournewcampus.mine.bean.PublishIdleListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CommDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 功能描述: 我的发布
 */
public class MyReleaseFragment extends BaseFragment<PublishIdleListPresenter> implements OnRefreshLoadMoreListener, PublishIdleListView {

    public static final String TAG = MyReleaseFragment.class.getSimpleName();
    @BindView(R.id.list_frg_for_service)
    ListView list_frg_for_service;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout mLoadingLayout;
    /**
     * Backing list shared with the adapter. It is replaced on a first-page result, appended on
     * load-more, and shortened by removeDeletedItem.
     */
    private List<PublishIdleListBean.ListBean> dataList = new ArrayList<>();
    private CommonAdapter<PublishIdleListBean.ListBean> adapter = null;
    /**
     * 1-based page number. It is reset to 1 on refresh and retry, advanced on load-more, and
     * stepped back when a load-more fails.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * 用于定位删除的条目项
     */
    private int deletePosition = -1;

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

    /**
     * 删除弹窗
     *
     * @param idleId 发布闲置条目id
     */
    private void showDeleteDialog(String idleId) {
        // The delete request carrying the item id is only sent from the dialog's listener. The
        // presenter then reports back through removeDeletedItem or showDeleteError.
        CommDialog dialog = new CommDialog(getActivity());
        dialog.setTitleText(getString(R.string.delete));
        dialog.setContent(getString(R.string.whether_to_delete_the_current_idle_items));
        dialog.show();
        dialog.setListener(() -> {
            final AtomicReference<Map<String, String>> ref = new AtomicReference<>(new HashMap<>(1));
            ref.get().put("idle_id", idleId);
            presenter.deletePublishIdle(RequestBuilder.build(getActivity(), "10034", ref));

        });
    }

    private void initAdapter() {

        adapter = new CommonAdapter<PublishIdleListBean.ListBean>(getActivity(), dataList, R.layout.item_frg_my_release) {
            @Override
            public void convert(ViewHolder holder, final PublishIdleListBean.ListBean listBean) {
                ImageView item_mine_myspare_img = holder.findView(R.id.item_mine_myspare_img);
                ImageView item_mine_myspare_video_img_play = holder.findView(R.id.item_mine_myspare_video_img_play);
                TextView item_mine_myspare_tv_title = holder.findView(R.id.item_mine_myspare_tv_title);
                TextView item_mine_myspare_tv_price = holder.findView(R.id.item_mine_myspare_tv_price);
                TextView item_mine_myspare_tv_ly = holder.findView(R.id.item_mine_myspare_tv_ly);
                TextView item_mine_myspare_browse = holder.findView(R.id.item_mine_myspare_browse);
                TextView item_mine_myspare_tv_sc = holder.findView(R.id.item_mine_myspare_tv_sc);
                TextView item_mine_myspare_tv_bj = holder.findView(R.id.item_mine_myspare_tv_bj);


                item_mine_myspare_tv_title.setText(listBean.getContent());
                item_mine_myspare_tv_price.setText(listBean.getSelling_price());
                // Counts are appended to fixed labels. For example, a comment count of "3" shows
                // as "留言3" and a view count of "12" as "浏览12".
                item_mine_myspare_tv_ly.setText("留言".concat(listBean.getPl_count()));
                item_mine_myspare_browse.setText("浏览".concat(listBean.getBrowsing_volume()));

                // Types 0 and 1 load the url as an image with no play icon. Type 2 loads it from
                // the video path with the play icon shown. An empty type behaves like 0.
                if (!StringUtils.isEmpty(listBean.getType())) {
                    switch (Integer.parseInt(listBean.getType())) {
                        case 0:
                        case 1:
                            item_mine_myspare_video_img_play.setVisibility(View.GONE);
                            ImageLoader.with(item_mine_myspare_img).load("http://campus.example/data/attachment/idle_file/" + listBean.getUrl(), R.mipmap.ic_bg_img_not);
                            break;
                        case 2:
                            item_mine_myspare_video_img_play.setVisibility(View.VISIBLE);
                            ImageLoader.with(item_mine_myspare_img).load("http://campus.example/data/attachment/video/" + listBean.getUrl(), R.mipmap.ic_bg_img_not);
                            break;
                    }
                } else {
                    item_mine_myspare_video_img_play.setVisibility(View.GONE);
                    ImageLoader.with(item_mine_myspare_img).load("http://campus.example/data/attachment/idle_file/" + listBean.getUrl(), R.mipmap.ic_bg_img_not);
                }

                item_mine_myspare_tv_sc.setOnClickListener(v -> {
                    // The row index is recorded at tap time and used by removeDeletedItem(), the view
                    // callback that the presenter calls once the delete has succeeded.
                    deletePosition = holder.getPosition();
                    showDeleteDialog(listBean.getId());

                });
                // Opens the publishing screen for editing, passing the item id under
                // "bundle_key_idle_item_id".
                item_mine_myspare_tv_bj.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_key_idle_item_id", listBean.getId());
                    openActivity(ReleaseIdleActivity.class, bundle);
                });
            }
        };
        list_frg_for_service.setAdapter(adapter);
        // The click is debounced and opens the detail screen with the item's id, avatar and
        // nickname, using the clicked position as an index into dataList.
        list_frg_for_service.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("img_flag", "vedio");
                bundle.putString("idle_id", dataList.get(position).getId());
                bundle.putString("head", dataList.get(position).getAvatar());
                bundle.putString("name", dataList.get(position).getNickname());
                openActivity(VideoGoodDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * 数据获取失败
     *
     * @param error 错误信息
     */
    private void showError(String error) {
        mLoadingLayout.setErrorText(getString(R.string.net_error));
        mLoadingLayout.setErrorImage(R.mipmap.ic_state_no_network);
        mLoadingLayout.showError();
        mLoadingLayout.setRetryListener(v -> {

            page = 1;
            dataList.clear();
            requestData();
        });
        if (!StringUtils.isEmpty(error)) {

            ToastUtils.show(getActivity(), error);
        }
    }

    /**
     * 请求我的发布列表
     */

    private void requestData() {
        // Uses the same request code "10031" as the collection list but with type "1", plus the
        // current page and page size.
        AtomicReference<Map<String, String>> ref = new AtomicReference<>(new HashMap<>());
        ref.get().put("type", "1");
        ref.get().put("page", String.valueOf(page));
        ref.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadPublishIdleList(RequestBuilder.build(getActivity(), "10031", ref));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request so the reply is appended. The page advances first,
        // for example from 2 to 3.
        isLoadingMore = true;
        page++;
        requestData();
    }

    @Override
    public void showPublishIdleList(PublishIdleListBean bean) {
        // A result that is not from load-more replaces the list; a load-more result appends to it.
        if (!isLoadingMore) {
            dataList.clear();
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            mLoadingLayout.showContent();
            dataList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // The empty state only appears when no rows remain. An empty load-more page on a
            // non-empty list only toasts "没有更多".
            if (dataList.size() == 0) {
                //数据为空
                mLoadingLayout.setEmptyText(getString(R.string.empty_tv));
                mLoadingLayout.setEmptyImage(R.mipmap.ic_state_empty);
                mLoadingLayout.showEmpty();
            }
            if (isLoadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        // Only a user-started refresh or load-more has an animation to finish. The initial load
        // and retry skip the handler.
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_for_service;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        page = 1;
        requestData();
    }

    @Override
    public void showMessage(String message) {
        promptDialog.showLoading(message, false);
    }

    @Override
    public void initView() {
        presenter = new PublishIdleListPresenter(this);
    }

    @Override
    public void showLoadError(String message) {
        // The error screen is shown only when there are no rows to keep visible.
        if (dataList.size() == 0) {
            showError(message);
        }
        // Undoes the increment of a failed load-more, for example page 3 back to 2, so the next
        // attempt repeats that page.
        if (isLoadingMore) {
            page--;
        }
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void lazyLoadData() {
        // promptDialog is created first so showMessage and hideLoading have a dialog. The adapter
        // exists before requestData's reply reaches showPublishIdleList.
        promptDialog = new LoadingDialog(getActivity());
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        initAdapter();
        requestData();
    }

    @Override
    public void showDeleteError(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void removeDeletedItem() {
        // Skips removal when no row is recorded. Resetting to -1 afterwards means a repeated
        // callback cannot remove a second row. For example, deleting row 2 of 5 leaves 4 rows,
        // with the later rows shifted up by one.
        if (deletePosition != -1) {
            dataList.remove(deletePosition);
            adapter.notifyDataSetChanged();
            deletePosition = -1;
        }
        // The empty state appears once the last row has been deleted.
        if (dataList.size() == 0) {
            //数据为空
            mLoadingLayout.setEmptyText(getString(R.string.empty_tv));
            mLoadingLayout.setEmptyImage(R.mipmap.ic_state_empty);
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

}
