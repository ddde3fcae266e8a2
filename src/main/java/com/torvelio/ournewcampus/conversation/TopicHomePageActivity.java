/*
 * Displays one topic category: a header with image, title, follower and post counts and a follow
 * toggle, above a paged list of posts. The category id comes from the launching intent and is sent
 * with every request made through TopicHomePagePresenter. Results return through showTopicHome,
 * showFollowResult or showLoadError. The page counter and the isRefreshing/isLoadingMore flags are
 * shared by the pull-to-refresh and load-more listeners and these callbacks. After a
 * gesture-driven response, a handler message closes the refresh layout's animation and clears both
 * flags. A successful return from ReleaseTopicActivity reloads the first page.
 */
package com.torvelio.ournewcampus.conversation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.smartrefres.api.RefreshLayout;
import com.torvelio.base.smartrefres.listener.OnLoadMoreListener;
import com.torvelio.base.smartrefres.listener.OnRefreshListener;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;
import com.torvelio.ournewcampus.home.HelpDetailActivity;
import com.torvelio.ournewcampus.home.ImagePagerActivity;
import com.torvelio.ournewcampus.home.bean.ListBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.MinePersonalHomePageActivity;
import com.torvelio.ournewcampus.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * @描述: 话题首页
 */
public class TopicHomePageActivity extends BaseActivity<TopicHomePagePresenter> implements OnLoadMoreListener, OnRefreshListener, TopicHomePageView {
    @BindView(R.id.topic_homepage_img_header)
    ShapeImageView topic_homepage_img_header;
    @BindView(R.id.topic_homepage_tv_name)
    TextView topic_homepage_tv_name;
    @BindView(R.id.topic_homepage_tv_gz)
    TextView topic_homepage_tv_gz;
    @BindView(R.id.topic_homepage_tv_tz)
    TextView topic_homepage_tv_tz;
    @BindView(R.id.topic_homepage_list)
    ScrollListView topic_homepage_list;
    @BindView(R.id.topic_homepage_refreshLayout)
    SmartRefreshLayout topic_homepage_refreshLayout;
    @BindView(R.id.topic_homepage_loading)
    LoadingLayout topic_homepage_loading;
    @BindView(R.id.topic_homepage_img_release)
    ShapeImageView topic_homepage_img_release;

    /**
     * Follow toggle; it stays disabled until a topic response arrives and is disabled again after
     * a load error, so a follow request cannot go out before the header is known.
     */
    @BindView(R.id.topic_homepage_tv_select_gz)
    TextView topic_homepage_tv_select_gz;

    /**
     * Bound to dataList, which gathers all loaded pages in order; page 1 replaces its contents and
     * later pages append to it.
     */
    private CommonAdapter<ListBean> listAdapter;
    private List<ListBean> dataList;
    /**
     * 1-based page number: load-more increments it, refresh, retry and a returned release reset it
     * to 1, and a failed load-more decrements it.
     */
    private int page = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * Read from the "conversation_cate_id" extra and stays null when the intent has no extras; it
     * serves as both the list filter and the follow target.
     */
    private String cateId;
    /**
     * Set by a gesture listener before its request, read by the result callbacks to decide header
     * and animation handling, and cleared only in the handler.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Matched in onActivityResult to tell a return from the release screen apart.
     */
    private final int requestReleaseCode = 111;

    /**
     * Description :图片Grid
     */
    private void showImageGrid(final List<String> images, ScrollGridView gridView) {
        final List<String> imageList = new ArrayList<>();
        final List<String> backList = new ArrayList<>();
        if (images.size() > 3) {
            for (int i = 0, size = images.size(); i < size; i++) {
                backList.add("http://api.campus.example/data/attachment/topic/" + images.get(i));
                if (i < 3) {
                    imageList.add("http://api.campus.example/data/attachment/topic/" + images.get(i));
                }
            }
        } else {
            for (int i = 0, size = images.size(); i < size; i++) {
                backList.add("http://api.campus.example/data/attachment/topic/" + images.get(i));
                imageList.add("http://api.campus.example/data/attachment/topic/" + images.get(i));
            }
        }
        gridView.setAdapter(new CommonAdapter<String>(this, imageList, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder holder, String item) {
                ShapeImageView circleImageView = (ShapeImageView) holder.findView(R.id.item_home_bt_grid_img);
                // Each cell is square, with a side of one third of the screen width minus 10dp.
                circleImageView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(TopicHomePageActivity.this) / 3 - DensityUtils.dp2px(TopicHomePageActivity.this, 10), ScreenUtils.getScreenWidth(TopicHomePageActivity.this) / 3 - DensityUtils.dp2px(TopicHomePageActivity.this, 10)));
                TextView ts = (TextView) holder.findView(R.id.item_home_bt_grid_tv_sum);
                // The total-count label appears only on the third visible cell, and only when some
                // images are hidden.
                if (images.size() > 3 && holder.getPosition() == 2) {
                    ts.setVisibility(View.VISIBLE);
                    ts.setText(String.format("共%d张", images.size()));
                }
                circleImageView.setRadius(5);
                circleImageView.setShapeType(1);
                ImageLoader.with(circleImageView).load(item, R.mipmap.ic_bg_img_not);
                circleImageView.setOnClickListener(v -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    // The grid position indexes backList directly because its first three entries
                    // are the same URLs as imageList.
                    ImagePagerActivity.startImagePagerActivity(TopicHomePageActivity.this, backList, holder.getPosition(), imageSize);
                });
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so requestTopicHome asks for the next page.
        isLoadingMore = true;
        page++;
        requestTopicHome();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefreshing = true;
        // Refresh always restarts at the first page, and showTopicHome then clears the list before
        // adding the reply.
        page = 1;
        requestTopicHome();
    }

    /**
     * Sends cate_id, page and pagesize as strings under request code "20005"; the reply reaches
     * showTopicHome or showLoadError. It reads presenter, so initView must already have run.
     */
    private void requestTopicHome() {
        AtomicReference<Map<String, String>> paramsMap = new AtomicReference<>(new HashMap());
        paramsMap.get().put("cate_id", cateId);
        paramsMap.get().put("page", String.valueOf(page));
        paramsMap.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.getTopicHome(RequestBuilder.build(this, "20005", paramsMap));
    }

    /**
     * Sends only the category id; the reply's ispost value, not the current button text, decides
     * the new state in showFollowResult.
     */
    private void requestFollowTopic() {
        AtomicReference<Map<String, String>> paramsMap = new AtomicReference<>(new HashMap());
        paramsMap.get().put("topic_cate_id", cateId);
        presenter.followTopic(RequestBuilder.build(this, "20006", paramsMap));
    }

    private void initListAdapter() {
        dataList = new ArrayList<>();
        // Each row shows one post: nickname, content clipped to two lines with a trailing
        // ellipsis, a comment count that falls back to "0" when empty, formatted time, avatar and
        // image grid.
        listAdapter = new CommonAdapter<ListBean>(this, dataList, R.layout.item_home_page_list) {
            @Override
            public void convert(ViewHolder holder, ListBean item) {
                LinearLayout lr_top = (LinearLayout) holder.findView(R.id.item_home_page_list_lr_top);
                TextView tv_souse = (TextView) holder.findView(R.id.item_home_page_list_tv_souse);
                CircleImageView img_header = (CircleImageView) holder.findView(R.id.item_home_page_list_img_header);
                TextView name = (TextView) holder.findView(R.id.item_home_page_list_name);
                TextView timer = (TextView) holder.findView(R.id.item_home_page_list_tv_timer);
                View view_liner = holder.findView(R.id.item_home_page_list_view_liner);
                TextView content = (TextView) holder.findView(R.id.item_home_page_list_tv_content);
                ScrollGridView grid_bt = (ScrollGridView) holder.findView(R.id.item_home_page_list_grid);
                content.setLines(2);
                content.setEllipsize(TextUtils.TruncateAt.END);
                // A fresh grid adapter is set on every bind, so a recycled row never keeps the
                // previous post's images.
                showImageGrid(item.getUrl(), grid_bt);
                TextView tv_comment_sum = (TextView) holder.findView(R.id.item_home_page_tv_comment);

                name.setText(item.getNickname());
                content.setText(item.getContent());
                // Source label and divider are always hidden in this list.
                tv_souse.setVisibility(View.GONE);
                view_liner.setVisibility(View.GONE);
                tv_comment_sum.setText(StringUtils.isEmpty(item.getNums()) ? "0" : item.getNums());
                timer.setText(StringUtils.formatTime(item.getCreate_time()));
                ImageLoader.with(img_header).load("http://api.campus.example/data/attachment/avatar/" + item.getAvatar(), R.mipmap.head_portrait);

                lr_top.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topic_detail_id", item.getId());
                        // The detail screen receives the current tvTitle text, which initData sets
                        // to "" and showTopicHome later sets to the topic title.
                        bundle.putString("topic_detail_title", tvTitle.getText().toString());
                        bundle.putString("release_forhelp_details", "topic");
                        openActivity(HelpDetailActivity.class, bundle);
                    }
                });

                img_header.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mine_personal_user_id", item.getUid());
                        openActivity(MinePersonalHomePageActivity.class, bundle);
                    }
                });
            }
        };
        topic_homepage_list.setAdapter(listAdapter);
    }

    /**
     * Message 1 closes the active refresh or load-more as successful and message 2 as failed, both
     * with no delay. Both flags are cleared afterwards whatever the message. Messages are sent
     * only when a flag is set, so a plain initial load never reaches here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isRefreshing)
                        topic_homepage_refreshLayout.finishRefresh(0, true);//传入false表示刷新失败
                    if (isLoadingMore)
                        topic_homepage_refreshLayout.finishLoadMore(0, true);//传入false表示加载失败
                    break;
                case 2:
                    if (isRefreshing)
                        topic_homepage_refreshLayout.finishRefresh(0, false);//传入false表示刷新失败
                    if (isLoadingMore)
                        topic_homepage_refreshLayout.finishLoadMore(0, false);//传入false表示加载失败
                    break;
            }
            isRefreshing = false;
            isLoadingMore = false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_topic_homepage;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData's first requestTopicHome, which dereferences
        // it.
        presenter = new TopicHomePagePresenter(this);
    }

    @Override
    public void initData() {
        // Disabled until showTopicHome confirms the topic header has loaded.
        topic_homepage_tv_select_gz.setEnabled(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cateId = bundle.getString("conversation_cate_id");
        }
        // Empty title for now; showTopicHome replaces it with the topic's title.
        initToolbar("");

        topic_homepage_img_header.setRadius(5);
        topic_homepage_img_header.setShapeType(1);
        topic_homepage_img_release.setVisibility(View.VISIBLE);
        topic_homepage_img_release.setShapeType(2);

        topic_homepage_refreshLayout.setOnRefreshListener(this);
        topic_homepage_refreshLayout.setOnLoadMoreListener(this);
        initListAdapter();

        topic_homepage_img_release.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("conversation_cate_id", cateId);
                openActivityForResult(ReleaseTopicActivity.class, bundle, requestReleaseCode);
            }
        });
        // Initial page-1 load, with both flags false, so the header is filled and no handler
        // message follows.
        requestTopicHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the release screen reloads page 1; any other result leaves
        // the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestReleaseCode:
                    page = 1;
                    requestTopicHome();
                    break;
            }
        }
    }

    @Override
    public void showLoading(String msg) {
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }


    @Override
    public void showTopicHome(TopicHomePageBean topicBen) {
        topic_homepage_tv_select_gz.setEnabled(true);
        // Any page-1 reply, whether initial, refresh, retry or after a release, replaces the list
        // instead of appending to it.
        if (page == 1)
            dataList.clear();
        // Header fields and follow state are refreshed on every reply except load-more, since
        // those pages come with the same header.
        if (!isLoadingMore) {
            ImageLoader.with(topic_homepage_img_header).load("http://api.campus.example/data/attachment/TopicCate/" + topicBen.getHead().getImg(), R.mipmap.ic_bg_img_not);
            topic_homepage_tv_name.setText(topicBen.getHead().getTitle());
            // Empty counts show as "0", which keeps the follower text parseable by
            // showFollowResult.
            topic_homepage_tv_gz.setText(StringUtils.isEmpty(topicBen.getHead().getFollow()) ? "0" : topicBen.getHead().getFollow());
            topic_homepage_tv_tz.setText(StringUtils.isEmpty(topicBen.getHead().getPost()) ? "0" : topicBen.getHead().getPost());
            initToolbar(topicBen.getHead().getTitle());

            // Only ispost "1" shows "已关注" with its own background; an empty or any other value
            // shows "关注".
            if (StringUtils.isEmpty(topicBen.getHead().getIspost())) {
                topic_homepage_tv_select_gz.setText("关注");
                topic_homepage_tv_select_gz.setBackgroundResource(R.drawable.login_shape_tv);
            } else {
                if (topicBen.getHead().getIspost().equals("1")) {
                    topic_homepage_tv_select_gz.setText("已关注");
                    topic_homepage_tv_select_gz.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
                } else {
                    topic_homepage_tv_select_gz.setText("关注");
                    topic_homepage_tv_select_gz.setBackgroundResource(R.drawable.login_shape_tv);
                }
            }

        }

        // An empty body shows the empty state only if nothing is loaded yet. On load-more it shows
        // "没有更多" and leaves page advanced; for example, an empty page 3 keeps page at 3, so the
        // next load-more asks for 4.
        if (topicBen.getBody() != null && topicBen.getBody().size() > 0) {
            topic_homepage_loading.showContent();
            dataList.addAll(topicBen.getBody());
            listAdapter.setData(dataList);
        } else {
            if (dataList.size() == 0) {
                topic_homepage_loading.setEmptyText(getString(R.string.empty_tv));
                topic_homepage_loading.setEmptyImage(R.mipmap.ic_state_empty);
                topic_homepage_loading.showEmpty();
            }
            if (isLoadingMore)
                ToastUtils.show(this, "没有更多");
        }

        // Only gesture-started requests have a refresh or load-more animation to close.
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(1);//发送成功
        }

    }

    @Override
    public void showFollowResult(TopicHomePageFollowBean topicFollowBeen) {
        String gz_num = topic_homepage_tv_gz.getText().toString();
        // Any ispost value other than "1" is treated as unfollowed.
        if (topicFollowBeen.getIspost().equals("1")) {
            ToastUtils.show(this, "已关注");
            topic_homepage_tv_select_gz.setText("已关注");
            topic_homepage_tv_select_gz.setBackgroundResource(R.drawable.bind_mobile_btn_ljbind);
            // The follower count is adjusted locally from the displayed text, for example "12"
            // becomes "13" on follow and "11" on unfollow, with no reload.
            topic_homepage_tv_gz.setText(String.valueOf((Integer.parseInt(gz_num)) + 1));
        } else {
            topic_homepage_tv_gz.setText(String.valueOf(Integer.parseInt(gz_num) - 1));
            ToastUtils.show(this, "已取消关注");
            topic_homepage_tv_select_gz.setText("关注");
            topic_homepage_tv_select_gz.setBackgroundResource(R.drawable.login_shape_tv);
        }
    }

    @Override
    public void showLoadError(String msg) {
        topic_homepage_tv_select_gz.setEnabled(false);
        // A full-screen error with retry appears only when no posts are shown; retry restarts from
        // page 1.
        if (dataList.size() == 0) {
            topic_homepage_loading.setErrorText(getString(R.string.net_error));
            topic_homepage_loading.setErrorImage(R.mipmap.ic_state_no_network);
            topic_homepage_loading.showError();
            topic_homepage_loading.setRetryListener(v -> {
                page = 1;
                requestTopicHome();
            });
        }
        // Undoes onLoadMore's increment so the same page is asked for again; a failure on page 3
        // brings page back to 2, and the next load-more requests 3.
        if (isLoadingMore)
            page--;
        if (isRefreshing || isLoadingMore) {
            handler.sendEmptyMessage(2);//发送失败
        }
        // The server or network message is shown in every failure case, even when the error page
        // is also displayed.
        ToastUtils.show(this, msg);
    }


    /**
     * Reached through the binding's debouncing listener on the follow toggle, its only bound
     * click.
     */
    @OnClick({R.id.topic_homepage_tv_select_gz})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_homepage_tv_select_gz://关注
                requestFollowTopic();
                break;
        }
    }
}
