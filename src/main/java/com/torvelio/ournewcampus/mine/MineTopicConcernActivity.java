/*
 * Shows, in a grid, the topics followed by the user whose id comes with the launching intent,
 * loaded page by page through the presenter. initData reads the id, creates the list and adapter,
 * attaches the refresh listener and asks for page 1. The presenter's answer comes back through
 * showTopicList or showTopicListError, which append rows or switch the loading layout to its empty
 * or error state. Pull-to-refresh and load-more set a flag and move page before each request, and
 * mHandler later closes the matching gesture and clears both flags.
 */
package com.torvelio.ournewcampus.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.conversation.TopicConversationPresenter;
import com.torvelio.ournewcampus.conversation.TopicConversationView;
import com.torvelio.ournewcampus.conversation.TopicHomePageActivity;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationListBean;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class MineTopicConcernActivity extends BaseActivity<TopicConversationPresenter> implements OnRefreshLoadMoreListener, TopicConversationView {

    @BindView(R.id.grid_mine_topicconcern)
    GridView grid_mine_topicconcern;

    @BindView(R.id.grid_mine_refresh)
    SmartRefreshLayout grid_mine_refresh;
    @BindView(R.id.grid_mine_loading)
    LoadingLayout grid_mine_loading;

    private CommonAdapter<TopicConversationListBean> listAdapter;
    private List<TopicConversationListBean> dataList;
    /**
     * Gesture flags set by onRefresh and onLoadMore and cleared only in handleMessage. The
     * response callbacks read them to decide whether to roll page back and whether to post a
     * message to mHandler.
     */
    private boolean isLoadingMore;
    private boolean isRefreshing;

    private String userId;
    /**
     * 当前页
     */
    private int page = 1;
    /**
     * 每页大小
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent by showTopicList and message 2 by showTopicListError. In both cases it
            // is sent only while a gesture flag is set, so the first load from initData never
            // reaches these calls.
            switch (msg.what) {
                case 1:
                    if (isRefreshing) {
                        grid_mine_refresh.finishRefresh(0, true);//传入false表示加载失败
                    }
                    if (isLoadingMore) {
                        grid_mine_refresh.finishLoadMore(0, true);//传入false表示加载失败
                    }
                    break;
                case 2:
                    if (isRefreshing) {
                        grid_mine_refresh.finishRefresh(0, false);//传入false表示加载失败
                    }
                    if (isLoadingMore) {
                        grid_mine_refresh.finishLoadMore(0, false);//传入false表示加载失败
                    }
                    break;
                default:
                    break;
            }
            // Both flags are cleared whatever msg.what was, so the next gesture starts clean even
            // if a refresh and a load-more overlapped.
            isRefreshing = false;
            isLoadingMore = false;
        }
    };

    /**
     * With no extras, userId keeps its old value. A missing key gives null, which is then sent as
     * the id parameter.
     */
    private void loadUserId(Bundle extra) {
        if (null != extra) {
            userId = extra.getString("mine_personal_user_id");
        }
    }

    /**
     * 加载错误
     */
    private void showLoadError(String error) {
        // The network-error text and image are shown whatever error says. The incoming string
        // reaches the user only as a toast, and only when it is non-empty.
        grid_mine_loading.setErrorText(getString(R.string.net_error));
        grid_mine_loading.setErrorImage(R.mipmap.ic_state_no_network);
        grid_mine_loading.showError();

        // Retry does the same reset as onRefresh but leaves isRefreshing false, so its response
        // posts no handler message.
        grid_mine_loading.setRetryListener(v -> {
            page = 1;
            dataList.clear();
            requestTopicList();
        });
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.show(this, error);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_topicconcern;
    }

    @Override
    public void initView() {
        presenter = new TopicConversationPresenter(this);
    }

    @Override
    public void initData() {
        initToolbar("她关注的话题");
        // userId must be read before requestTopicList, because the request carries it.
        // initTopicList must create dataList before any response can arrive.
        loadUserId(getIntent().getExtras());
        initTopicList();
        grid_mine_refresh.setOnRefreshLoadMoreListener(this);

        requestTopicList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadUserId(intent.getExtras());
    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * Every value goes in as a string. page must already hold the wanted page, because it is read
     * here, not passed in. The built request for code 20004 goes straight to the presenter.
     */
    private void requestTopicList() {
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("type", String.valueOf("2"));
        params.get().put("id", userId);
        params.get().put("page", String.valueOf(page));
        params.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadTopicList(RequestBuilder.build(this, "20004", params));
    }

    private void initTopicList() {
        dataList = new ArrayList<>();
        listAdapter = new CommonAdapter<TopicConversationListBean>(this, dataList, R.layout.item_mine_topicconcern) {
            @Override
            public void convert(ViewHolder holder, final TopicConversationListBean item) {
                ShapeImageView shapeImageView = (ShapeImageView) holder.findView(R.id.item_mine_topicconcern_grid_img);

                // Makes the image square, with a side of a third of the screen width minus
                // dp2px(10). On a 1080-pixel-wide screen where dp2px returns 30, width and height
                // are both 360 − 30 = 330.
                shapeImageView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(MineTopicConcernActivity.this) / 3 - DensityUtils.dp2px(MineTopicConcernActivity.this, 10.0F), ScreenUtils.getScreenWidth(MineTopicConcernActivity.this) / 3 - DensityUtils.dp2px(MineTopicConcernActivity.this, 10.0F)));
                // 设置圆角半径
                shapeImageView.setRadius(5);
                // 设置图片形状
                shapeImageView.setShapeType(1);
                TextView txt_tittle = (TextView) holder.findView(R.id.item_mine_topicconcern_grid_tv);
                TextView txt_chief_tittle = (TextView) holder.findView(R.id.item_mine_topic_tv_gz);
                TextView txt_message_tittle = (TextView) holder.findView(R.id.item_mine_topic_tv_tz);
                txt_tittle.setText(item.getTitle());
                txt_chief_tittle.setText(item.getFollow());
                txt_message_tittle.setText(item.getPost());
                ImageLoader.with(shapeImageView).load("http://campus.example/data/attachment/TopicCate/" + item.getImg(), R.mipmap.ic_bg_img_not);
                shapeImageView.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Logged-out users are sent to MemberLoginActivity. Logged-in users open
                        // TopicHomePageActivity with the item's cate_id under
                        // conversation_cate_id.
                        if (!LoginManager.getInstance(MineTopicConcernActivity.this).isLoggedIn()) {
                            openActivity(MemberLoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("conversation_cate_id", item.getCate_id());
                            openActivity(TopicHomePageActivity.class, bundle);
                        }
                    }
                });

            }
        };
        grid_mine_topicconcern.setAdapter(listAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is emptied and handed to the adapter before page 1 is requested. The old rows
        // vanish at once, and the response is appended to an empty list instead of after stale
        // rows.
        isRefreshing = true;
        page = 1;
        dataList.clear();
        listAdapter.setData(dataList);
        requestTopicList();
    }

    @Override
    public void showTopicList(TopicConversationBean conversationBean) {
        // A non-empty page shows the content and is appended. A null or empty list shows the empty
        // state only when nothing is loaded yet. During load-more it also undoes the page++, so if
        // page 2 comes back empty, page returns to 1 and the next pull asks for page 2 again.
        if (conversationBean.getList() != null && conversationBean.getList().size() > 0) {
            grid_mine_loading.showContent();
            this.dataList.addAll(conversationBean.getList());
            listAdapter.setData(dataList);
        } else {
            if (dataList.size() == 0) {
                grid_mine_loading.setEmptyText((getString(R.string.empty_tv)));
                grid_mine_loading.setEmptyImage((R.mipmap.ic_state_empty));
                grid_mine_loading.showEmpty();
            }

            if (isLoadingMore) {
                page--;
                ToastUtils.show(this, "没有更多");
            }
        }
        if (isRefreshing || isLoadingMore) mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadingMore = true;
        page++;
        requestTopicList();
    }

    @Override
    public void showTopicListError(String error) {
        // Refresh clears the list first, so rows are on screen here only during load-more. In that
        // case the error layout is skipped and the gesture is closed as failed through message 2.
        if (dataList.size() == 0) {
            showLoadError(error);
        }
        if (isLoadingMore) {
            page--;
        }
        if (isRefreshing || isLoadingMore) {
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void hideLoading() {

    }


}
