/*
 * Shows a paged grid of topic categories for one conversation type, fetched through
 * TopicConversationPresenter with pull-to-refresh and load-more. initView creates the presenter,
 * reads the type and attaches an empty adapter. lazyLoadData then wires the refresh listeners and
 * makes the first request, which needs a login when the type is "2". The presenter answers through
 * showTopicList or showTopicListError. These update the shared topics list, the page counter and
 * the loading layout, and post to handler to close the running gesture. EventBus login events
 * prompt or reload on type "2" tabs.
 */
package com.torvelio.ournewcampus.conversation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationListBean;
import com.torvelio.ournewcampus.event.AuthEvent;
import com.torvelio.ournewcampus.home.MemberLoginActivity;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotFragment extends BaseFragment<TopicConversationPresenter> implements OnRefreshLoadMoreListener,TopicConversationView {

    @BindView(R.id.frg_hot_grid)
    GridView frg_hot_grid;
    @BindView(R.id.frg_hot_refresh)
    SmartRefreshLayout frg_hot_refresh;
    @BindView(R.id.frg_hot_loading)
    LoadingLayout frg_hot_loading;

    private List<TopicConversationListBean> topics;
    private CommonAdapter<TopicConversationListBean> adapter;
    /**
     * refreshing and loadingMore mark which gesture started the current request; they stay set
     * until handler runs, and they decide whether showTopicList and showTopicListError post a
     * finish message at all.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private String conversationType;
    /**
     * page is 1-based; onRefresh and the retry paths reset it to 1, and showTopicList clears
     * topics only when it is 1.
     */
    private int page = 1;
    /**
     * pageSize is sent as the pagesize parameter on each request and is only read, never changed,
     * in this class.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 ends the gesture as successful and what 2 as failed; the layout is told to
            // finish only the gesture whose flag is set.
            switch (msg.what) {
                case 1:
                    if (refreshing) {
                        frg_hot_refresh.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        frg_hot_refresh.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (refreshing) {
                        frg_hot_refresh.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        frg_hot_refresh.finishLoadMore(0, false);
                    }
                    break;
            }
            // Both flags are cleared after any message, so a later response that no gesture
            // started posts nothing.
            refreshing = false;
            loadingMore = false;
        }
    };

    /**
     * The type is read back in initView; later code calls equals on it, so it must not be null.
     */
    public static HotFragment newInstance(String conversationType) {
        HotFragment fragment = new HotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversation_type", conversationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // 初始化控制器
        presenter = new TopicConversationPresenter(this);
        // Read with the view, not at the first showing: a login or logout event reaches the
        // "followed" page before it is shown, and reads the type and the list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            conversationType = bundle.getString("conversation_type");
        }
        // The adapter must exist before lazyLoadData or an auth event can reach showTopicList,
        // which writes into topics and calls adapter.setData.
        initAdapter();
    }

    @Override
    protected void lazyLoadData() {
        // 设置下拉刷新和上拉加载监听
        frg_hot_refresh.setOnRefreshListener((OnRefreshListener) this);
        // Together with the line above, this makes the fragment itself both the refresh and the
        // load-more listener, which it implements through OnRefreshLoadMoreListener.
        frg_hot_refresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        checkLoginAndRequestList();
    }

    private void showNetError(String msg) {
        // The layout text is always the generic network error; msg only becomes a toast, and only
        // when it is non-empty.
        frg_hot_loading.setErrorText(getString(R.string.net_error));
        frg_hot_loading.setErrorImage(R.mipmap.ic_state_no_network);
        frg_hot_loading.showError();
        // Retry restarts from page 1 and calls requestList directly, without the login check.
        frg_hot_loading.setRetryListener(view -> {
            page = 1;
            requestList();
        });
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getActivity(), msg);
        }
    }

    private void checkLoginAndRequestList() {
        // Only type "2" needs a logged-in user; other types request straight away.
        if (conversationType.equals("2")) {
            if (LoginManager.getInstance(getActivity()).isLogin()) {
                requestList();
            } else {
                frg_hot_loading.setErrorText(getString(R.string.login_tv_not));
                frg_hot_loading.setErrorImage(R.mipmap.head_portrait);
                frg_hot_loading.showError();
                // The retry button sends a logged-out user to the login screen; once logged in, it
                // requests whatever page is current without resetting it.
                frg_hot_loading.setRetryListener(view -> {
                    if (!LoginManager.getInstance(getActivity()).isLogin()) {
                        openActivity(MemberLoginActivity.class);
                    } else {
                        requestList();
                    }
                });
            }
        } else {
            requestList();
        }

    }

    private void requestList() {
        // 请求参数
        AtomicReference<Map<String, String>> stringStringMap = new AtomicReference<>(new HashMap<>());
        // The parameters are type, page and pagesize, all as strings; with page 3 and the default
        // size the map holds page 3 and pagesize 10.
        stringStringMap.get().put("type", conversationType);
        stringStringMap.get().put("page", String.valueOf(page));
        // The map goes to RequestBuilder.build with the fixed code "20004", and the presenter
        // reports back later through showTopicList or showTopicListError.
        stringStringMap.get().put("pagesize", String.valueOf(pageSize.get()));
        // 开始请求
        presenter.loadTopicList(RequestBuilder.build(getActivity(), "20004", stringStringMap));
    }

    private void initAdapter() {
        topics = new ArrayList<>();
        adapter = new CommonAdapter<TopicConversationListBean>(getActivity(), topics, R.layout.item_mine_topicconcern) {
            @Override
            public void convert(com.torvelio.base.widgets.ViewHolder holder, TopicConversationListBean topic) {
                ShapeImageView imageView = (ShapeImageView) holder.findView(R.id.item_mine_topicconcern_grid_img);
                // Same square sizing as FocusOnFragment: a 1080 px screen at density 3 gives 330
                // px tiles.
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F), ScreenUtils.getScreenWidth(getActivity()) / 3 - DensityUtils.dp2px(getActivity(), 10.0F)));
                imageView.setRadius(5);
                imageView.setShapeType(1);
                TextView tv = (TextView) holder.findView(R.id.item_mine_topicconcern_grid_tv);
                TextView tv_gz = (TextView) holder.findView(R.id.item_mine_topic_tv_gz);
                TextView tv_tz = (TextView) holder.findView(R.id.item_mine_topic_tv_tz);
                tv.setText(topic.getTitle());
                tv_gz.setText(topic.getFollow());
                tv_tz.setText(topic.getPost());
                // The image address is a fixed base path with the topic's img value appended.
                ImageLoader.with(imageView).load("http://campus.example/data/attachment/TopicCate/" + topic.getImg(), R.mipmap.ic_bg_img_not);
                imageView.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Opening a topic needs a login; the category id travels to
                        // TopicHomePageActivity under conversation_cate_id.
                        if (!LoginManager.getInstance(getActivity()).isLogin()) {
                            openActivity(MemberLoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("conversation_cate_id", topic.getCate_id());
                            openActivity(TopicHomePageActivity.class, bundle);
                        }
                    }
                });
            }
        };
        frg_hot_grid.setAdapter(adapter);
    }

    private void showLoginPrompt() {
        frg_hot_loading.setErrorText(getString(R.string.login_tv_not));
        frg_hot_loading.setErrorImage(R.mipmap.head_portrait);
        frg_hot_loading.showError();
        // Unlike the retry in checkLoginAndRequestList, this one resets page to 1 before
        // requesting.
        frg_hot_loading.setRetryListener(view -> {
            if (!LoginManager.getInstance(getActivity()).isLogin()) {
                openActivity(MemberLoginActivity.class);
            } else {
                page = 1;
                requestList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_hot;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showTopicList(TopicConversationBean t) {
        // A first-page response replaces the list and later pages append. For example, a refresh
        // drops the old ten topics and shows the new ten, while page 2 adds ten more for twenty.
        if (page == 1) {
            topics.clear();
        }
        // A null or empty list is handled as "no data", not as an error.
        if (t.getList() != null && t.getList().size() > 0) {
            frg_hot_loading.showContent();
            topics.addAll(t.getList());
            adapter.setData(topics);
        } else {
            // The empty or login state is shown only when nothing has been loaded, so an empty
            // later page keeps the existing grid.
            if (topics.size() == 0) {
                // A logged-out user on type "2" sees the login prompt; every other empty case
                // shows the empty state.
                if (LoginManager.getInstance(getActivity()).isLogin()) {
                    frg_hot_loading.setEmptyText(getString(R.string.empty_tv));
                    frg_hot_loading.setEmptyImage(R.mipmap.ic_state_empty);
                    frg_hot_loading.showEmpty();
                } else {
                    if (conversationType.equals("2")) {
                        showLoginPrompt();
                    } else {
                        frg_hot_loading.setEmptyText(getString(R.string.empty_tv));
                        frg_hot_loading.setEmptyImage(R.mipmap.ic_state_empty);
                        frg_hot_loading.showEmpty();
                    }
                }
            }
            if (loadingMore) {
                ToastUtils.show(getActivity(), "没有更多");
            }
        }

        // Success posts message 1 only while a gesture is running; the first load posts nothing
        // because neither flag is set.
        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showTopicListError(String msg) {
        // With topics already on screen, a failure leaves them in place; the only visible effect
        // is the gesture ending as failed.
        if (topics.size() == 0) {
            if (conversationType.equals("2")) {
                if (LoginManager.getInstance(getActivity()).isLogin()) {
                    showNetError(msg);
                } else {
                    showLoginPrompt();
                }
            } else {
                showNetError(msg);
            }
        }

        // Undoes the increment from onLoadMore. A failed page 4 goes back to 3, so the next
        // load-more asks for 4 again, and the page > 1 check keeps page from dropping below 1.
        if (loadingMore && page > 1) {
            page--;
        }

        if (refreshing || loadingMore) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * page is incremented before the request and rolled back if the request fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        page++;
        requestList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        page = 1;
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events can arrive around view
        // creation; onLoginEvent touches frg_hot_loading and requestList, which rely on the view
        // and presenter set up in initView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Type 1 shows the login prompt and type 2 reloads from page 1, only
     * for type "2" tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(AuthEvent authEvent) {
        // Codes other than 1 and 2 are ignored.
        switch (authEvent.getCode()) {
            case 1:
                if (conversationType.equals("2")) {
                    showLoginPrompt();
                }
                break;
            case 2:
                if (conversationType.equals("2")) {
                    page = 1;
                    requestList();
                }
                break;
        }
    }

}
