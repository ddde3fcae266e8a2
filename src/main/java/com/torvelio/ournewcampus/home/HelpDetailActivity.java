/*
 * Shows one campus help post (author, text, up to three thumbnail images) with a paged comment
 * list below it, and lets the user comment, reply to a comment, view a comment's replies and
 * delete a reply. initData creates both adapters and listeners, then reads the intent extras and
 * requests the first page; each presenter result comes back through one of the HelpDetailView
 * callbacks, which update the shared lists and adapters. Every successful write calls
 * reloadFirstPage, so the whole post and its first page are fetched again. The shared fields page,
 * isPullRefresh and isLoadMore tie each response to the gesture that asked for it. replyCommentId
 * and replyMemberId decide whether the send button posts a new comment or a reply.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener;
import com.torvelio.base.status.StatusBarHelper;
import com.torvelio.base.utils.DensityUtils;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollGridView;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiUtils;
import com.torvelio.ournewcampus.emoji.EmotionKeyboard;
import com.torvelio.ournewcampus.emoji.EmotionLayout;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyCommentBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.mine.MinePersonalHomePageActivity;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CommentBackDialog;
import com.torvelio.ournewcampus.widgets.dialog.LongDeleteDialog;
import com.torvelio.ournewcampus.widgets.dialog.ReplyDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 校园求助详情
 */
public class HelpDetailActivity extends BaseActivity<HelpDetailPresenter> implements OnRefreshLoadMoreListener, HelpDetailView {

    @BindView(R.id.help_detail_refreshLayout)
    SmartRefreshLayout help_detail_refreshLayout;
    @BindView(R.id.help_detail_loading)
    LoadingLayout help_detail_loading;
    @BindView(R.id.help_detail_img_header)
    CircleImageView mHelpDetailImgHeader;
    @BindView(R.id.help_detail_tv_name)
    TextView mHelpDetailTvName;
    @BindView(R.id.help_detail_grid)
    ScrollGridView mHelpDetailGrid;
    @BindView(R.id.help_detail_tv_timer)
    TextView mHelpDetailTvTimer;
    @BindView(R.id.help_detail_tv_content)
    TextView mHelpDetailTvContent;
    @BindView(R.id.help_detail_tv_comment)
    TextView mHelpDetailTvComment;
    @BindView(R.id.help_detail_list)
    ScrollListView help_detail_list;
    @BindView(R.id.help_detail_ed_comment)
    EditText help_detail_ed_comment;
    @BindView(R.id.help_detail_lr_release)
    LinearLayout help_detail_lr_release;
    @BindView(R.id.help_detail_tv_lz)
    TextView help_detail_tv_lz;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;//表情区域
    @BindView(R.id.mIvEmo)
    ImageView mIvEmo;
    @BindView(R.id.help_detail_lr_bottom)
    LinearLayout mHelpDetailLrBottom;
    @BindView(R.id.help_detail_rl_content)
    RelativeLayout help_detail_rl_content;
    @BindView(R.id.help_detail_lr_hh)
    LinearLayout help_detail_lr_hh;
    @BindView(R.id.help_detail_lr_top)
    LinearLayout help_detail_lr_top;
    //帖子话题编号
    private String topicId;
    /**
     * Used as the toolbar title for the "my_blog" and "topic" entry paths.
     */
    private String topicTitle;

    //标识是否点击了下拉
    private boolean isPullRefresh;
    //标识是否点击了上拉
    private boolean isLoadMore;
    /**
     * When this or replyMemberId is non-empty, the send button posts a reply instead of a
     * top-level comment. The success and reply-error callbacks clear all three reply fields.
     */
    private String replyCommentId;//评论id
    private String replyMemberId;//被回复人id
    private String topicUid;//校园求助发布人uid
    private String replyNickname;//回复的人昵称
    /**
     * Filled when the reply count link is tapped, and only copied into the reply target if the
     * user then chooses to reply from the reply dialog.
     */
    private String pendingReplyCommentId;//查看回复时的评论id
    private String pendingReplyMemberId;//查看回复时的被回复人id
    /**
     * Stored only when the extra is non-empty, so a later intent without it keeps the earlier
     * value. A non-empty value turns off swipe-back, and back presses then open MainActivity.
     */
    private String jpushContentType;//极光推送类型

    /**
     * The same list object backs commentAdapter, and the long-press handler indexes it directly by
     * the clicked position.
     */
    private List<HelpDetailCommentBean> comments = new ArrayList<>();
    private CommonAdapter<HelpDetailCommentBean> commentAdapter = null;

    private EmotionKeyboard emotionKeyboard;//表情键盘

    //图片网格图片集合
    private CommonAdapter<String> imageAdapter;
    /**
     * Holds at most three full URLs, the first three of previewImageUrls in the same order. That
     * order lets a grid position double as the preview start index.
     */
    private List<String> gridImageUrls = new ArrayList<>();//图片集合--用于item上显示的
    private List<String> previewImageUrls = new ArrayList<>();//图片预览集合
    /**
     * The total count from the server, not the size of the grid list. It drives the "共N张" badge
     * when it is larger than three.
     */
    private int imageCount;//图片张数

    //参数
    private int page = 1;
    /**
     * Fixed at 10 and sent as the pagesize parameter of every detail request.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 结束刷新状态码
            switch (msg.what) {
                case 1: //成功
                    if (isPullRefresh) help_detail_refreshLayout.finishRefresh(0, true);
                    if (isLoadMore) help_detail_refreshLayout.finishLoadMore(0, true);
                    break;
                case 2: //停止刷新
                    if (isPullRefresh) help_detail_refreshLayout.finishRefresh(0, false);
                    if (isLoadMore) help_detail_refreshLayout.finishLoadMore(0, false);
                    break;
            }
            // Both flags are reset after every message, so the next request starts with no gesture
            // recorded.
            isPullRefresh = false;
            isLoadMore = false;
        }
    };

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Configures the status layout through the base class before the header is adjusted for
        // the status bar in initData.
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_help_detail;
    }

    @Override
    public void initView() {
        // loadComments dereferences presenter, so it must exist before initData triggers the first
        // request.
        presenter = new HelpDetailPresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        StatusBarHelper.with(this, help_detail_lr_top).apply();

        // This activity handles both gestures: onRefresh reloads page 1 and onLoadMore requests
        // the next page.
        help_detail_refreshLayout.setOnRefreshLoadMoreListener(this);
        initImageGrid();
        initCommentList();

        // Runs after initImageGrid and initCommentList because the load it starts ends in
        // showHelpDetail, which writes into both adapters.
        handleIntentExtras(getIntent().getExtras());

        //个人详情
        mHelpDetailImgHeader.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.getInstance(HelpDetailActivity.this).isLoggedIn()) { //未登录
                    openActivity(MemberLoginActivity.class);
                } else {//已经登录
                    Bundle bundle = new Bundle();
                    bundle.putString("mine_personal_user_id", topicUid);
                    openActivity(MinePersonalHomePageActivity.class, bundle);
                }
            }
        });

        //点击空白处，隐藏表情
        help_detail_lr_hh.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    hideEmotionPanel();
                    break;
            }
            return false;
        });
        // The emoji panel inserts the chosen emoji into the comment box.
        elEmotion.attachEditText(help_detail_ed_comment);
        // Must follow attachEditText, because hideEmotionPanel and onBackPressed rely on
        // emotionKeyboard being bound to the same views.
        initEmotionKeyboard();

        elEmotion.setEmotionAddVisiable(false);
        elEmotion.setEmotionSettingVisiable(false);
    }


    /**
     * 处理intent传递的extra数据
     */
    private void handleIntentExtras(Bundle bundle) {
        // With no extras, the fields keep their current values and loadComments still runs at the
        // end.
        if (bundle != null) {
            //1.获取加载路径--是否是极光推送
            if (!StringUtils.isEmpty(bundle.getString("jpush_content_type"))) {
                jpushContentType = bundle.getString("jpush_content_type");
                //极光推送禁止滑动返回
                if (!StringUtils.isEmpty(jpushContentType)) {
                    disableSwipeBack();
                }
            }
            // The entry path selects the toolbar title and right-button setup. A value matching no
            // case leaves the toolbar unchanged.
            String from = bundle.getString("release_forhelp_details");
            topicId = bundle.getString("topic_detail_id");
            topicTitle = bundle.getString("topic_detail_title");

            switch (from) {
                case "from_campus_help":
                    initToolbar("求助详情");
                    break;
                // The viewer's own post: the author tag is hidden and the right text button is
                // labelled for deleting the post.
                case "my_turn_to":
                    help_detail_tv_lz.setVisibility(View.GONE);
                    initToolbar("我的求助");
                    tvRight.setText("删除");
                    tvRight.setTextColor(ContextCompat.getColor(this, R.color.black));
                    break;
                case "my_blog":
                    help_detail_tv_lz.setVisibility(View.GONE);
                    initToolbar(topicTitle);
                    tvRight.setVisibility(View.GONE);
                    break;
                // Same as "my_blog" except that the author tag stays visible.
                case "topic":
                    help_detail_tv_lz.setVisibility(View.VISIBLE);
                    initToolbar(topicTitle);
                    tvRight.setVisibility(View.GONE);
                    break;
            }
        }
        // Runs whether or not extras were present, so every intent triggers a fetch of the current
        // page.
        loadComments();
    }

    /**
     * 用于发表评论
     */
    private void publishComment(String content) {
        // RequestBuilder.build takes the parameter map wrapped in an AtomicReference. Each request
        // method in this class pairs its own action code with its map.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<>());
        atomicReference.get().put("topic_id", topicId);
        atomicReference.get().put("content", content);
        presenter.releaseComment(RequestBuilder.build(this, "20009", atomicReference));
    }

    /**
     * 用于回复评论
     */
    private void replyToComment(String content) {
        // Uses the reply target left by the item comment icon, the long-press dialog or the reply
        // dialog. showAddCommentResult clears that target after success.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<>());
        atomicReference.get().put("comm_id", replyCommentId);
        atomicReference.get().put("re_content", content);
        atomicReference.get().put("commenter_id", replyMemberId);
        presenter.addComment(RequestBuilder.build(this, "20010", atomicReference));
    }

    /**
     * 删除对评论的回复
     */
    private void deleteComment(String commentId) {
        // The server's answer arrives in showDeleteCommentResult or showDeleteCommentError.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<>());
        atomicReference.get().put("comm_id", commentId);
        presenter.deleteComment(RequestBuilder.build(this, "20013", atomicReference));
    }


    /**
     * 加载回复
     */
    private void loadReplies(String commentId) {
        // The reply list arrives in showReplyCommentResult, which reads the pending fields set
        // before this call.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<>());
        atomicReference.get().put("comm_id", commentId);
        presenter.replyComment(RequestBuilder.build(this, "20011", atomicReference));
    }


    /**
     * 初始化表情键盘
     */
    private void initEmotionKeyboard() {
        // Binds the content view, emoji button, edit box and emoji panel so the keyboard helper
        // can switch between the soft keyboard and the panel.
        emotionKeyboard = EmotionKeyboard.with(this);
        emotionKeyboard.bindContentView(help_detail_rl_content);
        emotionKeyboard.bindToEmotionButton(new View[]{mIvEmo});
        emotionKeyboard.bindEditText(help_detail_ed_comment);
        emotionKeyboard.bindEmotionLayout(elEmotion);
    }

    /**
     * 隐藏表情面板
     */
    private void hideEmotionPanel() {
        // The null check matters because this can be called by the touch listener before
        // initEmotionKeyboard has run.
        elEmotion.setVisibility(View.GONE);
        if (emotionKeyboard != null) emotionKeyboard.hide();
    }


    /**
     * 加载帖子详情
     */
    private void loadComments() {
        // A single request returns the post, its author and one page of comments. page decides
        // whether showHelpDetail replaces or appends.
        AtomicReference<Map<String, String>> atomicReference = new AtomicReference<>(new HashMap<>());
        atomicReference.get().put("topic_id", topicId);
        atomicReference.get().put("page", String.valueOf(page));
        atomicReference.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadHelpDetail(RequestBuilder.build(this, "20007", atomicReference));
    }


    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        // Binds each comment row with item_frg_my_response. Each click listener captures the row's
        // item, so taps act on that comment even after the row is recycled.
        commentAdapter = new CommonAdapter<HelpDetailCommentBean>(this, comments, R.layout.item_frg_my_response) {
            @Override
            public void convert(ViewHolder holder, HelpDetailCommentBean item) {
                LinearLayout item_frg_my_response_lr_timer = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_timer);
                TextView item_frg_my_response_tv_timer = (TextView) holder.findView(R.id.item_frg_my_response_tv_timer);
                CircleImageView userImg = (CircleImageView) holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView userName = (TextView) holder.findView(R.id.item_frg_my_response_tv_title);
                TextView timer = (TextView) holder.findView(R.id.item_frg_my_response_tv_time);
                TextView resContent = (TextView) holder.findView(R.id.item_frg_my_response_tv_info);
                TextView numbers = (TextView) holder.findView(R.id.item_frg_my_response_tv_hfnumber);
                TextView replayName = (TextView) holder.findView(R.id.item_frg_my_response_tv_name);
                TextView replayContent = (TextView) holder.findView(R.id.item_frg_my_response_tv_huifu);
                LinearLayout item_frg_my_response_lr_reply = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_reply);
                ImageView item_frg_my_response_iv_comment = (ImageView) holder.findView(R.id.item_frg_my_response_iv_comment);

                // The inline time view is hidden and the separate time row is shown. Both get the
                // same formatted text below.
                timer.setVisibility(View.GONE);
                item_frg_my_response_lr_timer.setVisibility(View.VISIBLE);

                //加载头像
                ImageLoader.load(userImg).display(String.format("%s%s", "http://campus-app.example/data/attachment/avatar/", item.getAvatar()), R.mipmap.head_portrait);
                timer.setText(StringUtils.formatTime(item.getCreate_time()));
                item_frg_my_response_tv_timer.setText(StringUtils.formatTime(item.getCreate_time()));
                userName.setText(item.getNickname());
                replayName.setText(String.format("%s:", item.getR_nickname()));
                // Content is stored in encoded form, so it is decoded first and emoji codes are
                // then turned into image spans scaled to 0.6.
                resContent.setText(EmojiUtils.toEmojiText(HelpDetailActivity.this, EmojiUtils.decode(item.getContent()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                replayContent.setText(EmojiUtils.toEmojiText(HelpDetailActivity.this, EmojiUtils.decode(item.getRe_content()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                // nums is the reply count as a string. Empty hides the reply preview. "1" shows
                // the preview without a count link. "3" also shows "共3条回复>", which opens all
                // replies.
                if (!StringUtils.isEmpty(item.getNums())) {
                    item_frg_my_response_lr_reply.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getNums()) > 1) {
                        numbers.setVisibility(View.VISIBLE);
                        numbers.setText(String.format("共%s条回复>", item.getNums()));
                    } else {
                        numbers.setVisibility(View.GONE);
                    }
                } else {
                    item_frg_my_response_lr_reply.setVisibility(View.GONE);
                }
                //查看二级回复
                numbers.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        // The target is kept aside before the request because the reply dialog's
                        // callback later uses it and replyNickname for the input hint.
                        pendingReplyCommentId = item.getId();
                        pendingReplyMemberId = item.getMember_id();
                        replyNickname = item.getNickname();
                        loadReplies(item.getId());
                    }
                });
                //跳转个人页面
                userImg.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (!LoginManager.getInstance(HelpDetailActivity.this).isLoggedIn()) { //未登录
                            openActivity(MemberLoginActivity.class);
                        } else {//已经登录
                            Bundle bundle = new Bundle();
                            bundle.putString("mine_personal_user_id", item.getMember_id());
                            openActivity(MinePersonalHomePageActivity.class, bundle);
                        }
                    }
                });
                //评论
                item_frg_my_response_iv_comment.setOnClickListener(v -> {
                    replyCommentId = item.getId();
                    replyMemberId = item.getMember_id();
                    ScreenUtils.showKeyboard(help_detail_ed_comment, HelpDetailActivity.this);
                    help_detail_ed_comment.setHint(String.format("回复%s:", item.getNickname()));
                    help_detail_ed_comment.setText("");
                });
            }
        };
        help_detail_list.setAdapter(commentAdapter);

        //长按删除二级评论
        help_detail_list.setOnItemLongClickListener((parent, view, position, id) -> {
            //弹出dialog
            ReplyDeleteDialog replyDeleteDialog = new ReplyDeleteDialog(this, topicUid);
            replyDeleteDialog.setName(String.format("%s:", comments.get(position).getNickname()));
            replyDeleteDialog.setInfo(String.format("%s", comments.get(position).getContent()));
            replyDeleteDialog.show();

            // The listener is attached after show(), but its callbacks only fire when the user
            // taps, so the order has no effect.
            replyDeleteDialog.setListener(new ReplyDeleteDialog.OnReplyDeleteListener() {
                @Override
                public void onReplyClick() {
                    replyCommentId = comments.get(position).getId();
                    replyMemberId = comments.get(position).getMember_id();
                    ScreenUtils.showKeyboard(help_detail_ed_comment, HelpDetailActivity.this);
                    help_detail_ed_comment.setText("");
                    help_detail_ed_comment.setHint(String.format("回复%s:", comments.get(position).getNickname()));
                }

                @Override
                public void onSelectClick() {
                    // Deletes the comment at this position. On success the list is rebuilt from
                    // page 1.
                    deleteComment(comments.get(position).getId());
                }
            });

            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        });


    }


    /**
     * 初始化图片网格
     */
    @SuppressLint("DefaultLocale")
    private void initImageGrid() {
        // Each cell is a square a third of the screen width minus 10dp. For example, a 1080px-wide
        // screen at density 3 gives 360 − 30 = 330px per side.
        imageAdapter = new CommonAdapter<String>(this, gridImageUrls, R.layout.item_home_page_bt_grid) {
            @Override
            public void convert(ViewHolder holder, String item) {
                ShapeImageView item_home_bt_grid_img = (ShapeImageView) holder.findView(R.id.item_home_bt_grid_img);
                item_home_bt_grid_img.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(HelpDetailActivity.this) / 3 -
                        DensityUtils.dp2px(HelpDetailActivity.this, 10.0f), ScreenUtils.getScreenWidth(HelpDetailActivity.this) / 3 -
                        DensityUtils.dp2px(HelpDetailActivity.this, 10.0f)));
                TextView item_home_bt_grid_tv_sum = (TextView) holder.findView(R.id.item_home_bt_grid_tv_sum);
                Log.e("size=", item + "==");

                // With more than three images only three are shown, and the third cell (position
                // 2) carries the total. Five images show "共5张" on the third thumbnail.
                if (imageCount > 3) {//总的张数大于三
                    if ((holder.getPosition() == 2)) {
                        item_home_bt_grid_tv_sum.setVisibility(View.VISIBLE);
                        item_home_bt_grid_tv_sum.setText(String.format("共%d张", imageCount));
                    }
                }

                item_home_bt_grid_img.setRadius(5);
                item_home_bt_grid_img.setShapeType(1);
                ImageLoader.load(item_home_bt_grid_img).display(item,R.mipmap.ic_bg_img_not);

                //大图
                item_home_bt_grid_img.setOnClickListener(view -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.startImagePager(HelpDetailActivity.this, previewImageUrls, holder.getPosition(), imageSize);
                });
            }
        };
        mHelpDetailGrid.setAdapter(imageAdapter);
    }


    /**
     * 重新加载第一页
     */
    private void reloadFirstPage() {
        // Resetting page to 1 makes showHelpDetail clear all lists before filling them again.
        page = 1;
        loadComments();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the increment. showDetailError uses it to roll page back if the
        // request fails.
        isLoadMore = true;
        page = page + 1;
        loadComments();
    }

    @Override
    public void showAddCommentResult(HelpDetailAddCommentBean bean) {
        // Clearing the target makes the next send a top-level comment again. The hint is reset to
        // the default prompt.
        replyCommentId = null;
        replyMemberId = null;
        replyNickname = null;
        help_detail_ed_comment.setHint("说说你的解决办法");
        help_detail_ed_comment.setText("");
        ToastUtils.show(this, "发布成功");
        reloadFirstPage();
    }

    @Override
    public void showHelpDetail(HelpDetailBean bean) {
        // On page 1 all three lists are emptied so a reload replaces the content instead of
        // appending to it.
        if (page == 1) {//如果当前是第一页就清楚list
            comments.clear();
            gridImageUrls.clear();
            previewImageUrls.clear();
        }

        // Load-more responses only append comments; the author, text and images are refreshed on
        // every other response.
        if (!isLoadMore) {//不是上拉加载时刷新帖子信息
            topicUid = bean.getTopic().getUid();
            //加载头像
            ImageLoader.load(mHelpDetailImgHeader).display("http://campus-app.example/data/attachment/avatar/" + bean.getMember().getAvatar(),R.mipmap.head_portrait);

            mHelpDetailTvName.setText(bean.getMember().getNickname());
            mHelpDetailTvTimer.setText(StringUtils.formatTime(bean.getTopic().getCreate_time()));
            mHelpDetailTvContent.setText(bean.getTopic().getContent());

            //拼接图片完整路径
            if (bean.getTopic().getUrls() != null && bean.getTopic().getUrls().size() > 0) {
                imageCount = bean.getTopic().getUrls().size();

                if (imageCount > 3) {//大于3张就不全显示
                    for (int i = 0, size = imageCount; i < size; i++) {
                        previewImageUrls.add("http://campus-app.example/data/attachment/topic/" + bean.getTopic().getUrls().get(i));
                        if (i < 3)
                            gridImageUrls.add("http://campus-app.example/data/attachment/topic/" + bean.getTopic().getUrls().get(i));
                    }
                } else {//肯定小于9张
                    for (int i = 0, size = imageCount; i < size; i++) {
                        previewImageUrls.add("http://campus-app.example/data/attachment/topic/" + bean.getTopic().getUrls().get(i));
                        gridImageUrls.add("http://campus-app.example/data/attachment/topic/" + bean.getTopic().getUrls().get(i));
                    }
                }
                // Both URL lists were emptied on page 1, so the grid holds exactly this post's
                // images.
                imageAdapter.setData(gridImageUrls);
            }

            // The count shown comes from the member part of the response.
            mHelpDetailTvComment.setText(String.format("评论　%s", bean.getMember().getComment_nums()));
        }

        //处理评论
        if (bean.getComment() != null && bean.getComment().size() > 0) {
            help_detail_loading.showContent();
            comments.addAll(bean.getComment());
            commentAdapter.setData(comments);
        } else {
            if (comments.size() == 0) {
                help_detail_loading.setEmptyText(getString(R.string.comment_empty_tv));
                help_detail_loading.setEmptyImage(R.mipmap.ic_state_empty);
                help_detail_loading.showEmpty();
            }

            if (isLoadMore) ToastUtils.show(this, "没有更多评论");
        }

        // Message 1 is sent even when load-more returned no comments, so the footer finishes as
        // successful.
        if (isPullRefresh || isLoadMore) {
            refreshHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showDeleteCommentResult(HelpDetailDeleteCommentBean bean) {
        // The list is fetched again from page 1, so the deleted comment disappears together with
        // any count changes.
        ToastUtils.show(this, "删除成功");
        reloadFirstPage();
    }


    @Override
    public void showReleaseCommentResult(HelpDetailReleaseCommentBean bean) {
        // After a new top-level comment the box is reset and page 1 is reloaded so the comment
        // shows up.
        help_detail_ed_comment.setHint("说说你的解决办法");
        help_detail_ed_comment.setText("");
        ToastUtils.show(this, "评论成功");
        reloadFirstPage();
    }


    @Override
    public void showReplyCommentResult(HelpDetailReplyCommentBean bean) {
        // An empty or missing reply list shows a toast instead of the dialog. The dialog title
        // shows the reply count, for example "4条回复".
        if (bean.getList() != null && bean.getList().size() > 0) {
            CommentBackDialog commentBackDialog = new CommentBackDialog(this, bean
                    .getList());
            commentBackDialog.setTitleText(String.format("%s条回复", bean.getList().size()));
            commentBackDialog.show();
            // Replying from the dialog copies the pending comment and member into the reply
            // target. The hint uses the nickname stored when the count link was tapped.
            commentBackDialog.setListener(() -> {
                replyCommentId = pendingReplyCommentId;
                replyMemberId = pendingReplyMemberId;
                ScreenUtils.showKeyboard(help_detail_ed_comment, HelpDetailActivity.this);
                help_detail_ed_comment.setHint(String.format("回复%s:", replyNickname));
            });
        } else {
            ToastUtils.show(this, "回复为空");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag lets showHelpDetail or showDetailError finish the pull-down animation through
        // refreshHandler.
        isPullRefresh = true;
        reloadFirstPage();
    }

    @Override
    public void showDetailError(String message) {
        // The full-page error with a retry button appears only when no comments are on screen.
        // Otherwise the existing list stays and only the toast shows.
        if (comments.size() == 0) {
            help_detail_loading.setErrorText(getString(R.string.net_error));
            help_detail_loading.setErrorImage(R.mipmap.ic_state_no_network);
            help_detail_loading.showError();
            help_detail_loading.setRetryListener(view -> reloadFirstPage());
        }
        // Undoes the increment from onLoadMore so the next attempt asks for the same page. For
        // example, if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        if (isLoadMore) page = page - 1;
        if (isPullRefresh || isLoadMore) {
            refreshHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, message);
    }

    @Override
    public void showMessage(String message) {
        // Shows a blocking loading dialog with the message; hideLoading dismisses it.
        promptDialog.showLoading(message, false);
    }

    @Override
    public void showReleaseError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showAddCommentError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showDeleteCommentError(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showReplyError(String message) {
        // Clears the reply target and nickname, so the next send posts a top-level comment.
        replyCommentId = null;
        replyMemberId = null;
        replyNickname = null;
        ToastUtils.show(this, message);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel. When opened from a push message, it opens
        // MainActivity and finishes this screen. Otherwise it behaves normally.
        if (elEmotion.isShown()) {
            emotionKeyboard.hide();
        } else if (!StringUtils.isEmpty(jpushContentType)) {
            openActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.help_detail_lr_release, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_detail_lr_release://发布或者回复
                // Sending needs a login. Empty text only shows the prompt as a toast. Text is
                // encoded before it is sent, to match the decode done when comments are shown.
                if (!LoginManager.getInstance(this).isLoggedIn()) { //未登录
                    openActivity(MemberLoginActivity.class);
                } else {//已经登录
                    String content = help_detail_ed_comment.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.show(this, "说说你的解决办法");
                        return;
                    }
                    content = EmojiUtils.encode(content);
                    hideEmotionPanel();
                    // Both target fields empty means a new comment on the post. For example, after
                    // tapping a comment's reply icon, replyCommentId is set and the text goes to
                    // replyToComment instead.
                    if (StringUtils.isEmpty(replyCommentId) && StringUtils.isEmpty(replyMemberId)) {
                        //说明当前是发布评论
                        publishComment(content);
                    } else {
                        //说明回复用户
                        replyToComment(content);
                    }
                }
                break;
            // The right text button is only labelled for deletion on the "my_turn_to" path; here
            // it opens a confirmation dialog.
            case R.id.tv_right://删除求助
                LongDeleteDialog longDeleteDialog = new LongDeleteDialog(this);
                longDeleteDialog.setTitle("确定删除本条校园求助？");
                longDeleteDialog.show();
                longDeleteDialog.setListener(() -> {
                    Log.e("确定","点了确定666");
                });

                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // page is reset before the extras are read again, so the new topic's first response clears
        // the previous post's lists.
        page = 1;
        handleIntentExtras(intent.getExtras());
    }
}
