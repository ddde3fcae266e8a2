/*
 * Shows a paged, pull-to-refresh list of collected items and opens a detail screen when a row is
 * tapped. lazyLoadData builds the adapter, registers this fragment for refresh and load-more, and
 * requests page 1. The presenter answers through showCollectIdle or showLoadError. The page
 * counter and the isRefreshing/isLoadingMore flags are shared by the request, those callbacks and
 * a Handler that finishes the refresh layout's animations and then clears both flags. Each row
 * picks one of three layouts from its item's type, and bindView fills it.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.bases.DebounceItemClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.promptlibrary.LoadingDialog;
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
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.VideoGoodDetailsActivity;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 功能描述:我的收藏
 */
public class MyCollectionFragment extends BaseFragment<CollectIdlePresenter> implements OnRefreshLoadMoreListener, CollectIdleView {

    @BindView(R.id.list_frg_my_release)
    ListView list_frg_my_release;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.FindPopThings_loading)
    LoadingLayout mLoadingLayout;
    /**
     * Backing list shared with the adapter. It is created in initAdapter, so it is null until
     * lazyLoadData has run. It is cleared before each first-page result is added.
     */
    private List<CollectIdleBean.ListBean> collectList;
    private CommonAdapter<CollectIdleBean.ListBean> adapter;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and retry,
     * incremented on load-more, and decremented again when a load-more fails.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * True while a pull-to-refresh request is pending. Together with isLoadingMore it decides
     * whether showCollectIdle replaces or appends, and which animation the handler finishes.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;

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
     * Fills a row's grid with at most the first three image names; a null list gives an empty
     * grid. For example, five images show the first three, and the third cell carries the label
     * "共5张".
     */
    private void showImageGrid(List<String> data, ScrollGridView mGridView) {
        List<String> imgList = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                for (int i = 0; i < data.size(); i++) {
                    if (i < 3) {
                        imgList.add(data.get(i));
                    }
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    imgList.add(data.get(i));
                }
            }
        }
        mGridView.setAdapter(new CommonAdapter<String>(getActivity(), imgList, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder holder, final String s) {
                ShapeImageView img = holder.findView(R.id.item_home_bt_grid_img);
                // Each cell is square, one third of the screen width minus 10 dp. On a 1080 px
                // wide screen at density 3 that is 360 - 30 = 330 px per side.
                img.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F), ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F)));
                TextView tv_sum = holder.findView(R.id.item_home_bt_grid_tv_sum);
                // convert only runs when imgList has entries, so data is non-null here. The count
                // label reads the full list, not the trimmed one, and appears only on the third
                // cell when there are more than three images.
                if (data.size() > 3) {
                    if (holder.getPosition() == 2) {
                        tv_sum.setVisibility(View.VISIBLE);
                        tv_sum.setText(String.format("共%d张", data.size()));
                    }
                }
                img.setRadius(5);
                img.setShapeType(1);
                ImageLoader.with(img).load("http://campus.example/data/attachment/idle_file/" + s, R.mipmap.ic_bg_img_not);
            }
        });
    }

    /**
     * 数据获取失败
     */
    private void showError(String error) {
        // The network-error state is shown whatever the message says. Retry restarts from page 1
        // with an emptied list, and the message is only toasted when it is non-empty.
        mLoadingLayout.setErrorText(getString(R.string.net_error));
        mLoadingLayout.setErrorImage(R.mipmap.ic_state_no_network);
        mLoadingLayout.showError();
        mLoadingLayout.setRetryListener(v -> {

            page = 1;
            collectList.clear();
            requestData();
        });
        if (!StringUtils.isEmpty(error)) {

            ToastUtils.show(getActivity(), error);
        }
    }

    private void initAdapter() {
        collectList = new ArrayList<>();
        // convert stays empty because getView is overridden to choose a layout per item and call
        // bindView itself.
        adapter = new CommonAdapter<CollectIdleBean.ListBean>(getActivity(), collectList, R.layout.item_home_page_list) {
            @Override
            public void convert(final ViewHolder holder, final CollectIdleBean.ListBean listBean) {

            }

            @Override
            public int getItemViewType(int position) {
                // Maps item type "2" to view type 1 and "0" to view type 2. Any other value, a
                // null type or a null item gives 0, which keeps the constructor's default layout.
                CollectIdleBean.ListBean listBean = getItem(position);
                if (listBean != null) {
                    if ("2".equals(listBean.getType())) {
                        return 1;
                    } else if ("0".equals(listBean.getType())) {
                        return 2;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }

            @Override
            public int getViewTypeCount() {
                // Must equal the number of distinct values getItemViewType returns, so ListView
                // only hands back recycled rows of the same kind.
                return 3;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Starts from the layout given to the constructor and swaps it for view types 1
                // and 2. Because recycling stays within one view type, convertView already matches
                // the chosen layout.
                int layoutId = this.layoutId;
                switch (getItemViewType(position)) {
                    case 0:
                        break;
                    case 1:
                        layoutId = R.layout.item_home_page_video_list;

                        break;
                    case 2:
                        layoutId = R.layout.item_home_page_text_list;

                        break;
                }
                ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
                bindView(holder, getItem(position), position);
                return holder.getConvertView();
            }

            // The lookups and texts below are common to all three layouts. The switch at the end
            // adds the media part that depends on the view type.
            public void bindView(final ViewHolder holder, final CollectIdleBean.ListBean listBean, int position) {
                CircleImageView header = holder.findView(R.id.item_home_page_list_img_header);
                TextView tv_name = holder.findView(R.id.item_home_page_list_name);
                holder.findView(R.id.item_home_page_list_view_liner).setVisibility(View.GONE);
                TextView tv_distance = holder.findView(R.id.item_home_page_list_tv_timer);
                TextView tv_content = holder.findView(R.id.item_home_page_list_tv_content);
                TextView tv_comment = holder.findView(R.id.item_home_page_tv_comment);
                tv_comment.setVisibility(View.GONE);
                TextView tv_comment_num = holder.findView(R.id.item_home_page_tv_comment_num);
                tv_comment_num.setText(listBean.getPl_count());
                TextView tv_price = holder.findView(R.id.item_home_page_tv_price);
                tv_price.setVisibility(View.VISIBLE);
                TextView tv_location = holder.findView(R.id.item_home_page_tv_address);
                tv_location.setText(listBean.getAddress());
                LinearLayout mLlBottom = holder.findView(R.id.item_home_page_ll_bottom);
                mLlBottom.setVisibility(View.VISIBLE);
                tv_name.setText(listBean.getNickname());
                tv_distance.setText(listBean.getDistance_time());
                tv_content.setText(listBean.getContent());
                // A selling price of "25" is shown as "¥25".
                tv_price.setText(String.format("¥%s", listBean.getSelling_price()));
                ImageLoader.with(header).load("http://campus.example/data/attachment/avatar/" + listBean.getAvatar(), R.mipmap.ic_bg_img_not);


                // View type 0 shows up to three images. Type 1 shows the first url as a video
                // thumbnail with the play icon. Type 2 adds nothing more.
                switch (getItemViewType(position)) {
                    case 0:
                        ScrollGridView mGridView = holder.findView(R.id.item_home_page_list_grid);
                        showImageGrid(listBean.getUrl_list(), mGridView);
                        break;

                    case 1:
                        ImageView video_img = holder.findView(R.id.item_home_page_list_video_img);
                        ImageView img_play = holder.findView(R.id.item_home_page_list_video_img_play);
                        img_play.setVisibility(View.VISIBLE);


                        // A null or empty url list sets the local image, so a recycled row does
                        // not keep the previous item's thumbnail.
                        if (listBean.getUrl_list() != null && listBean.getUrl_list().size() > 0) {
                            String s = listBean.getUrl_list().get(0);
                            ImageLoader.with(video_img).load("http://campus.example/data/attachment/video/".concat(s), R.mipmap.ic_bg_img_not);
                        } else {
                            video_img.setImageResource(R.mipmap.ic_bg_img_not);
                        }

                        break;
                    case 2:

                        break;
                }

            }
        };
        list_frg_my_release.setAdapter(adapter);
        // The click is debounced and opens the detail screen with the item's id, avatar and
        // nickname. The position indexes collectList directly, which matches only while the list
        // has no header views.
        list_frg_my_release.setOnItemClickListener(new DebounceItemClickListener() {
            @Override
            public void onSingleItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("img_flag", "vedio");
                bundle.putString("idle_id", collectList.get(i).getId());
                bundle.putString("head", collectList.get(i).getAvatar());
                bundle.putString("name", collectList.get(i).getNickname());
                openActivity(VideoGoodDetailsActivity.class, bundle);
            }
        });
    }


    /**
     * 请求收藏列表
     */
    private void requestData() {
        // Sends type "2" with the current page and page size under request code "10031". The reply
        // arrives in showCollectIdle or showLoadError.
        AtomicReference<Map<String, String>> ref = new AtomicReference<>(new HashMap<>());
        ref.get().put("type", "2");
        ref.get().put("page", String.valueOf(page));
        ref.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadCollectIdle(RequestBuilder.build(getActivity(), "10031", ref));

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the request so the reply is appended rather than replacing the
        // list. The page advances first, for example from 1 to 2.
        isLoadingMore = true;
        page++;
        requestData();
    }

    @Override
    public void showCollectIdle(CollectIdleBean bean) {
        // A result that is not from load-more (initial load, refresh or retry) replaces the list;
        // a load-more result appends to it.
        if (!isLoadingMore) {
            collectList.clear();
        }
        if (bean.getList() != null && bean.getList().size() > 0) {
            mLoadingLayout.showContent();
            collectList.addAll(bean.getList());
            adapter.notifyDataSetChanged();
        } else {
            // Notifying even when nothing was added keeps the view in step with a list just
            // cleared above.
            adapter.notifyDataSetChanged();
            // The empty state only appears when no rows remain. An empty load-more page on a
            // non-empty list only toasts "没有更多".
            if (collectList.size() == 0) {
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
        // and retry set neither flag and skip the handler.
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_my_release;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        // Resetting to page 1 with isRefreshing set makes showCollectIdle replace the list.
        page = 1;
        requestData();
    }

    @Override
    public void showMessage(String message) {
        // promptDialog is created in lazyLoadData, so this method and hideLoading depend on that
        // having run first.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void initView() {
        presenter = new CollectIdlePresenter(this);
    }

    @Override
    public void showLoadError(String message) {
        // Undoes the increment of a failed load-more, for example page 3 back to 2, so the next
        // attempt asks for the same page. The check keeps page from dropping below 1.
        if (isLoadingMore && page > 1) {
            page--;
        }
        // The full error screen only replaces the list when there are no rows; otherwise the
        // existing rows stay visible.
        if (collectList.size() == 0) {
            showError(message);
        }
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void lazyLoadData() {
        // The adapter and collectList must exist before the first reply reaches showCollectIdle,
        // so initAdapter runs before requestData.
        initAdapter();
        // The casts select the single-interface setter overloads; this fragment implements both
        // interfaces through OnRefreshLoadMoreListener.
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        promptDialog = new LoadingDialog(getActivity());

        requestData();
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();

    }
}
