/*
 * Shows a paged list of the user's replies, each with its original post text, with
 * pull-to-refresh, load-more and long-press delete. lazyLoadData builds the adapter over
 * responseList, hooks up the refresh layout and asks for the first page. Requests go through the
 * presenter, which answers through showMyBlogResponse, showResponseError, showDeleteComment or
 * showDeleteError. Those callbacks append rows to responseList and post to refreshHandler so a
 * running gesture is closed. pageNumber, refreshing and loadingMore are shared state, and every
 * entry point resets or steps them before it calls requestResponses.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torvelio.ournewcampus.home.CampusHelpDetailActivity;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyPostDataBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseBean;
import com.torvelio.ournewcampus.mine.bean.MyResponseListBean;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.LongDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 类名：我的回复fragment
 */

public class MineMyResponseFragment extends BaseFragment<MyBlogPresenter> implements OnRefreshLoadMoreListener, MyBlogView {

    /**
     * Filled in by MineMyResponseFragment_ViewBinding from the views of frg_release_forhelp.
     */
    @BindView(R.id.frg_release_forhelp_list)
    ListView frg_release_forhelp_list;
    @BindView(R.id.frg_release_forhelp_list_loading)
    LoadingLayout frg_release_forhelp_list_loading;
    @BindView(R.id.frg_release_forhelp_mSmartRefreshLayout)
    SmartRefreshLayout frg_release_forhelp_mSmartRefreshLayout;

    /**
     * True from onRefresh until refreshHandler handles the result, and decides whether
     * finishRefresh runs.
     */
    private boolean refreshing;
    /**
     * True from onLoadMore until refreshHandler handles the result, and also gates the no-more
     * toast and the page rollback on error.
     */
    private boolean loadingMore;
    /**
     * Set after the first lazyLoadData so later calls skip the initial request, and read by
     * setUserVisibleHint to reload on each later showing.
     */
    private boolean loadedOnce;
    /**
     * Backing list shared with responseAdapter; pages are appended here and the item listeners
     * index into it, so its order must match the rows on screen.
     */
    private List<MyResponseListBean> responseList = new ArrayList<>();
    private CommonAdapter<MyResponseListBean> responseAdapter = null;
    /**
     * 1-based page sent as "page"; set back to 1 on refresh, reload, delete and retry, and stepped
     * by load more.
     */
    private int pageNumber = 1;
    /**
     * Rows per page, sent as "pagesize"; nothing here changes it.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);

    @Override
    protected int getLayoutId() {
        return R.layout.frg_release_forhelp;
    }

    @Override
    public void initView() {
        // The presenter reports back through this fragment's MyBlogView methods.
        presenter = new MyBlogPresenter(this);
    }

    @Override
    public void lazyLoadData() {
        // The adapter has to exist before any response comes back, because showMyBlogResponse and
        // setUserVisibleHint call responseAdapter.setData.
        setupList();
        // The fragment is both listeners, so it is passed in twice.
        frg_release_forhelp_mSmartRefreshLayout.setOnRefreshListener((com.torvelio.base.smartrefres.listener.OnRefreshListener) this);
        frg_release_forhelp_mSmartRefreshLayout.setOnLoadMoreListener((com.torvelio.base.smartrefres.listener.OnLoadMoreListener) this);
        // Only the first call requests data; later calls just rebuild the adapter and listeners
        // over the same responseList.
        if (!loadedOnce) {
            requestResponses();
        }
        loadedOnce = true;
    }

    /**
     * 在这里请求数据
     */

    private void requestResponses() {
        // Parameters for page pageNumber; with the defaults the first call sends type 2, page 1,
        // pagesize 10.
        AtomicReference<Map<String,String>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("type","2");
        map.get().put("page",String.valueOf(pageNumber));
        map.get().put("pagesize",String.valueOf(pageSize.get()));
        // The result comes back in showMyBlogResponse or showResponseError.
        presenter.loadMyBlogResponse(RequestBuilder.build(getActivity(), "20022", map));
    }

    /**
     * 评论删除接口
     *
     */
    private void deleteComment(String comment_id) {
        // The comment id goes out as comm_id; success comes back in showDeleteComment and failure
        // in showDeleteError.
        AtomicReference<Map<String,String>> map = new AtomicReference<>(new HashMap<>());
        map.get().put("comm_id",comment_id);
        presenter.deleteMyBlogComment(RequestBuilder.build(getActivity(), "20023", map));
    }

    /**
     * 展示列表
     */
    private void setupList() {
        // convert binds one MyResponseListBean to the views of one row each time the list draws
        // it.
        responseAdapter = new CommonAdapter<MyResponseListBean>(getActivity(), responseList, R.layout.item_frg_my_response) {
            @Override
            public void convert(ViewHolder holder, MyResponseListBean bean) {
                LinearLayout item_frg_my_response_lr_timer = holder.findView(R.id.item_frg_my_response_lr_timer);
                TextView item_frg_my_response_tv_timer = holder.findView(R.id.item_frg_my_response_tv_timer);
                CircleImageView roundedImageView = holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView nicename = holder.findView(R.id.item_frg_my_response_tv_title);
                TextView timer = holder.findView(R.id.item_frg_my_response_tv_time);
                TextView content = holder.findView(R.id.item_frg_my_response_tv_info);
                TextView text = holder.findView(R.id.item_frg_my_response_tv_name);
                TextView help_content = holder.findView(R.id.item_frg_my_response_tv_huifu);
                TextView tv_hfnumber = holder.findView(R.id.item_frg_my_response_tv_hfnumber);
                LinearLayout item_frg_my_response_lr_reply = holder.findView(R.id.item_frg_my_response_lr_reply);
                ImageView item_frg_my_response_iv_comment = holder.findView(R.id.item_frg_my_response_iv_comment);
                // Of the two time views, only the one inside item_frg_my_response_lr_timer is
                // shown, and the reply count and comment icon are hidden.
                timer.setVisibility(View.GONE);
                item_frg_my_response_lr_timer.setVisibility(View.VISIBLE);
                item_frg_my_response_iv_comment.setVisibility(View.GONE);
                tv_hfnumber.setVisibility(View.GONE);
                // The avatar address is a fixed prefix plus getC_avatar(), with
                // R.mipmap.head_portrait handed to the loader as the default image.
                ImageLoader.load(roundedImageView).display(String.format("%s%s", "http://avatar-host.example/data/attachment/avatar/", bean.getC_avatar()), R.mipmap.head_portrait);

                timer.setText(StringUtils.formatTime(bean.getCreate_time()));
                item_frg_my_response_tv_timer.setText(StringUtils.formatTime(bean.getCreate_time()));
                nicename.setText(bean.getNickname());
                text.setText("原贴:");
                help_content.setText(bean.getHelp_content());

                // The stored content is run through EmojiUtils.decode first, and that result is
                // what EmojiUtils.toSpannable renders.
                content.setText(EmojiUtils.toSpannable(getActivity(), EmojiUtils.decode(bean.getContent()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            }
        };
        frg_release_forhelp_list.setAdapter(responseAdapter);
        // A tap opens the post detail with that row's help id and text; position i indexes
        // responseList directly, since no header views are added to this list.
        frg_release_forhelp_list.setOnItemClickListener((adapterView, view, i, l) -> {
            Bundle bundle = new Bundle();
            bundle.putString("topic_detail_id", responseList.get(i).getHelp_id());
            bundle.putString("topic_detail_title", responseList.get(i).getHelp_content());
            bundle.putString("release_forhelp_details", "my_turn_to");
            openActivity(CampusHelpDetailActivity.class, bundle);
        });

        // Returning true consumes the long press, so the tap listener does not also open the
        // detail.
        frg_release_forhelp_list.setOnItemLongClickListener((adapterView, view, i, l) -> {
            LongDeleteDialog longDeleteDialog = new LongDeleteDialog(getActivity());
            longDeleteDialog.setTitle("确定删除本条评论？");
            longDeleteDialog.show();
            longDeleteDialog.setListener(() -> {
                // The row's comment is deleted only after the user confirms in the dialog.
                deleteComment(responseList.get(i).getId());
            });
            return true;
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super, whose first load sets loadedOnce: that showing is not loaded twice.
        boolean reload = isVisibleToUser && loadedOnce;
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint=", isVisibleToUser + "=");
        // Each later showing restarts from page 1 with an empty list, and initView replaces the
        // presenter first.
        if (reload) {
            initView();
            pageNumber = 1;
            responseList.clear();
            responseAdapter.setData(responseList);
            requestResponses();
        }
    }

    /**
     * Message 1 follows a response with data or an empty page, and passes true. Message 2 follows
     * an error and passes false. The value goes to finishRefresh or finishLoadMore, depending on which gesture is running.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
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
                default:
                    break;
            }
            // Both flags are cleared after every message, so the next gesture starts clean and
            // later loads are not treated as load more.
            refreshing = loadingMore = false;
        }
    };
    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout refreshlayout) {
        // Pull to refresh drops what is loaded and asks for page 1 again; the emptied adapter
        // shows no rows until the response arrives.
        refreshing = true;
        pageNumber = 1;
        responseList.clear();
        responseAdapter.setData(responseList);
        requestResponses();

    }

    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout refreshlayout) {
        // Example: with pages 1 and 2 shown, pageNumber becomes 3; if that request fails,
        // showResponseError steps it back to 2, so the next pull asks for page 3 again.
        loadingMore = true;
        pageNumber += 1;
        requestResponses();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showMyBlogPosts(MyBlogMyPostDataBean bean) {

    }

    /**
     * 我的回复
     */
    @Override
    public void showMyBlogResponse(MyResponseBean bean) {
        // A missing or empty list means this page had no rows: the empty state appears only when
        // nothing is loaded at all, and during load more a toast is shown instead.
        if(bean.getList() == null || bean.getList().size() <= 0){
            if (responseList.size() == 0) {
                frg_release_forhelp_list_loading.setEmptyText(getString(R.string.empty_tv));
                frg_release_forhelp_list_loading.setEmptyImage(R.mipmap.ic_state_empty);
                frg_release_forhelp_list_loading.showEmpty();
            }
            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }else{
            frg_release_forhelp_list_loading.showContent();
            // Rows are appended, so every path that restarts from page 1 clears responseList
            // first, or page 1 would appear twice.
            responseList.addAll(bean.getList());
            responseAdapter.setData(responseList);
        }
        // A message is needed only while a gesture runs; the first load, retry and the reload on
        // showing leave both flags false.
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showResponseError(String msg) {
        // The full error view covers the list only when nothing is loaded yet, and rows already
        // shown stay visible.
        if (responseList.size() == 0) {
            showNetworkError(msg);
        }
        // Undoes the step taken in onLoadMore, so the failed page is asked for again next time.
        if (loadingMore) {
            pageNumber -= 1;
        }
        if (refreshing || loadingMore) {
            refreshHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showDeleteComment(HelpDetailDeleteCommentBean bean) {
        ToastUtils.show(getActivity(),"删除成功");
        // After a delete the list is rebuilt from page 1, so rows past the first page need load
        // more again.
        pageNumber = 1;
        responseList.clear();
        requestResponses();
    }

    @Override
    public void showDeleteError(String msg) {
        ToastUtils.show( getActivity(), msg);
    }

    private void showNetworkError(String msg) {
        frg_release_forhelp_list_loading.setErrorText(getString(R.string.net_error));
        frg_release_forhelp_list_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_release_forhelp_list_loading.showError();
        // Retry restarts from page 1 like a refresh but without setting refreshing, so no handler
        // message follows the response.
        frg_release_forhelp_list_loading.setRetryListener(view -> {
            pageNumber = 1;
            responseList.clear();
            requestResponses();
        });
        // The passed message, when not empty, is toasted on top of the fixed network error text.
        if (!StringUtils.isEmpty(msg))
            ToastUtils.show(getActivity(), msg);
    }
}
