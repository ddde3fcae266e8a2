/*
 * Shows the user's own replies as a paged, pull-to-refresh list. lazyLoadData builds the adapter,
 * wires the gesture listeners and requests page 1, and the presenter answers through
 * showMyBlogResponses or showLoadError. Results are appended to dataList, and a Handler message
 * then closes the open gesture and clears both flags. Each row shows the replier's avatar,
 * nickname, formatted time, the emoji-decoded reply and the original post text, and tapping a row
 * opens that post's detail screen.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiUtils;
import com.torvelio.ournewcampus.home.HelpDetailActivity;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyResponseDataBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 我的博文  我的回复
 */

public class MyBlogMyResponseFragment extends BaseFragment<MyBlogResponsePresenter> implements OnRefreshLoadMoreListener, MyBlogResponseView {

    @BindView(R.id.frg_release_forhelp_list)
    ListView frg_release_forhelp_list;
    @BindView(R.id.frg_release_forhelp_mSmartRefreshLayout)
    SmartRefreshLayout frg_release_forhelp_mSmartRefreshLayout;
    @BindView(R.id.frg_release_forhelp_list_loading)
    LoadingLayout frg_release_forhelp_list_loading;

    /**
     * Gesture flags set by onRefresh and onLoadMore and cleared by the handler; they decide which
     * gesture gets finished and whether a result sends a message.
     */
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Holds every page received since the last refresh; it is the adapter's backing list.
     */
    private List<MyBlogMyResponseDataBean.ListBean> dataList = new ArrayList<>();
    private CommonAdapter<MyBlogMyResponseDataBean.ListBean> adapter = null;

    private int page = 1;  //页数
    private final AtomicInteger pageSize = new AtomicInteger(10);  //一页展示数目

    @Override
    protected int getLayoutId() {
        return R.layout.frg_release_forhelp;
    }

    /**
     * Message 1 finishes the open gestures with true and message 2 with false, and both flags are
     * reset afterwards.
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
            refreshing = false;
            loadingMore = false;
        }
    };

    @Override
    public void initView() {
        presenter = new MyBlogResponsePresenter(this);
    }

    @Override
    public void lazyLoadData() {
        initAdapter();
        // The fragment is registered as both listeners, and each cast picks the interface that the
        // setter expects.
        frg_release_forhelp_mSmartRefreshLayout.setOnRefreshListener((com.torvelio.base.smartrefres.listener.OnRefreshListener) this);
        frg_release_forhelp_mSmartRefreshLayout.setOnLoadMoreListener((com.torvelio.base.smartrefres.listener.OnLoadMoreListener) this);
        requestMyResponses();
    }

    // 下拉刷新
    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout mRefreshLayout) {
        refreshing = true;
        page = 1;
        // The list is emptied before page 1 is requested, so the refreshed rows are not appended
        // after the old ones.
        dataList.clear();
        adapter.setData(dataList);
        requestMyResponses();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout mRefreshLayout) {
        loadingMore = true;
        // The page is advanced before the request; showLoadError steps it back if the request
        // fails.
        page++;
        requestMyResponses();
    }

    /**
     * 懒加载数据
     */
    private void requestMyResponses() {
        // page and pagesize are sent as strings inside the AtomicReference that
        // RequestBuilder.build takes, for example page=1 and pagesize=10.
        AtomicReference<Map<String, String>> paramer = new AtomicReference<>(new HashMap<String, String>());
        paramer.get().put("page", String.valueOf(page));
        paramer.get().put("pagesize", String.valueOf(pageSize.get()));

        presenter.loadMyBlogResponses(RequestBuilder.build(getActivity(), "20014", paramer));
    }

    @Override
    public void showMyBlogResponses(MyBlogMyResponseDataBean result) {
        // A non-empty page is appended and shown. A null or empty list shows the empty state only
        // if nothing was loaded before, so earlier rows survive an empty final page.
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
            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }
        // Any open gesture is finished with true, whether or not the page had rows.
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }


    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoadError(String msg) {
        // The full error view is shown only when no rows exist; otherwise the list stays visible.
        if (dataList.size() == 0) {
            showError(msg);
        }
        // Steps page back by one so the next load-more asks for the page that failed, for example
        // from 3 to 2.
        if (loadingMore) {
            page--;
        }
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    private void showError(String msg) {
        frg_release_forhelp_list_loading.setErrorText(getString(R.string.net_error));
        frg_release_forhelp_list_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_release_forhelp_list_loading.showError();
        // Retry reloads from page 1 with an emptied list, outside any gesture, so no handler
        // message follows.
        frg_release_forhelp_list_loading.setRetryListener(view -> {
            page = 1;
            dataList.clear();
            requestMyResponses();
        });
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    private void initAdapter() {
        // Each reply row fills seven views from one ListBean; the reply-count view is hidden in
        // this list.
        adapter = new CommonAdapter<MyBlogMyResponseDataBean.ListBean>(getActivity(), dataList, R.layout.item_frg_my_response) {
            @Override
            public void convert(ViewHolder holder, MyBlogMyResponseDataBean.ListBean bean) {
                CircleImageView cirleimg = (CircleImageView) holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView title = (TextView) holder.findView(R.id.item_frg_my_response_tv_title);
                TextView time = (TextView) holder.findView(R.id.item_frg_my_response_tv_time);
                TextView reply_content = (TextView) holder.findView(R.id.item_frg_my_response_tv_info);
                TextView yuanti = (TextView) holder.findView(R.id.item_frg_my_response_tv_name);
                TextView reply_content_btm = (TextView) holder.findView(R.id.item_frg_my_response_tv_huifu);
                TextView hf_number = (TextView) holder.findView(R.id.item_frg_my_response_tv_hfnumber);

                // The avatar file name is appended to a fixed base path, and ic_bg_img_not is
                // passed to the loader with it.
                ImageLoader.with(cirleimg).load("http://campus.example/data/attachment/avatar/" + bean.getAvatar(), R.mipmap.ic_bg_img_not);
                title.setText(bean.getNickname());
                time.setText(StringUtils.formatTime(bean.getCreate_time()));
                yuanti.setText("原贴:");
                reply_content_btm.setText(bean.getTopic_content());
                // The stored content is first run through EmojiUtils.decode, then turned into a
                // Spannable with 0.6f and an exclusive-exclusive span flag.
                reply_content.setText(EmojiUtils.toSpannable(getActivity(), EmojiUtils.decode(bean.getContent()), 0.6f, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
                hf_number.setVisibility(View.GONE);
            }
        };
        frg_release_forhelp_list.setAdapter(adapter);
        // position indexes dataList directly because the adapter was given that same list. The
        // detail screen receives the post id, its category name and a "my_blog" marker.
        frg_release_forhelp_list.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString("topic_detail_id", dataList.get(position).getId());
            bundle.putString("topic_detail_title", dataList.get(position).getCate_name());
            bundle.putString("release_forhelp_details", "my_blog");
            openActivity(HelpDetailActivity.class, bundle);
        });
    }

}
