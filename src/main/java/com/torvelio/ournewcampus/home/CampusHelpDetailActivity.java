/*
 * Shows one campus help post with its images and a paged list of comments, and lets the user
 * comment, reply to a comment, or delete a comment or the whole post. initData wires the adapter
 * and listeners, then handleIntentExtras reads the extras and sends the first list request through
 * the presenter. The presenter answers through the show* callbacks. pageIndex, commentList and
 * imageUrls are shared between the request builders and showDetail. The pullRefreshing and
 * loadingMore flags tell showDetail, showDetailError and uiHandler which kind of load is running.
 * replyTargetId and replyMemberId decide whether the send button posts a new comment or a reply.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHelpDetailCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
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
public class CampusHelpDetailActivity extends BaseActivity<HelpDetailPresenter3> implements OnRefreshLoadMoreListener, HelpDetailView3 {

    @BindView(R.id.help_detail_img_header)
    CircleImageView mHelpDetailImgHeader;
    @BindView(R.id.help_detail_tv_name)
    TextView mHelpDetailTvName;
    @BindView(R.id.help_detail_tv_timer)
    TextView mHelpDetailTvTimer;
    @BindView(R.id.help_detail_grid)
    ScrollGridView mHelpDetailGrid;
    @BindView(R.id.help_detail_tv_content)
    TextView mHelpDetailTvContent;
    @BindView(R.id.help_detail_tv_comment)
    TextView mHelpDetailTvComment;
    @BindView(R.id.help_detail_tv_lz)
    TextView help_detail_tv_lz;
    @BindView(R.id.help_detail_list)
    ScrollListView help_detail_list;
    @BindView(R.id.help_detail_lr_bottom)
    LinearLayout mHelpDetailLrBottom;
    @BindView(R.id.help_detail_lr_top)
    LinearLayout help_detail_lr_top;
    @BindView(R.id.help_detail_lr_release)
    LinearLayout help_detail_lr_release;
    @BindView(R.id.help_detail_lr_hh)
    LinearLayout help_detail_lr_hh;
    @BindView(R.id.help_detail_ed_comment)
    EditText help_detail_ed_comment;
    @BindView(R.id.help_detail_loading)
    LoadingLayout help_detail_loading;
    @BindView(R.id.help_detail_refreshLayout)
    SmartRefreshLayout help_detail_refreshLayout;
    @BindView(R.id.help_detail_rl_content)
    RelativeLayout help_detail_rl_content;
    @BindView(R.id.mIvEmo)
    ImageView mIvEmo;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;

    /**
     * The help post's id. It is sent as help_id when the comments are listed and as seek_help_id
     * for a new comment, and it is the id the toolbar delete removes.
     */
    private String helpId;
    private String helpTitle;
    /**
     * onRefresh and onLoadMore set these two flags before their request, and uiHandler clears both
     * after the refresh layout is finished. While loadingMore is true, showDetail leaves the
     * header alone and only appends comments.
     */
    private boolean pullRefreshing;
    private boolean loadingMore;
    /**
     * When either this or replyMemberId is non-empty, the send button calls submitCommentReply
     * instead of sendHelpContent. showAddCommentResult and showReplyError clear them again.
     */
    private String replyTargetId;
    private String replyMemberId;
    /**
     * The uid of the post's author, taken from the first-page response. The header avatar opens
     * this profile, and ReplyDeleteDialog receives it.
     */
    private String helpOwnerId;
    private String replyNickname;
    /**
     * Set only just before the toolbar delete request and reset by showDeleteError. It decides
     * whether a successful delete reloads the list or closes the screen.
     */
    private boolean deleteAndExit;
    /**
     * Non-empty only when the screen was opened with a jpush_content_type extra. In that case
     * swipe-back is disabled and back opens MainActivity instead of returning.
     */
    private String pushContentType;
    private List<CampusHelpDetailCommentBean> commentList = new ArrayList<>();
    private CommonAdapter<CampusHelpDetailCommentBean> commentAdapter = null;
    private List<String> imageUrls = new ArrayList<>();
    private CommonAdapter<String> imageAdapter;
    /**
     * The 1-based page of comments to request next. Reloads set it to 1, onLoadMore increments it,
     * and showDetailError undoes a failed increment.
     */
    private int pageIndex = 1;
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * The parameter name the toolbar delete puts the help id under. It stays comm_id unless the
     * source extra is my_turn_to.
     */
    private String commentIdKey = "comm_id";
    private EmotionKeyboard emotionHelper;

    /**
     * Message 1 reports success and message 2 reports failure. Either one finishes whichever of
     * the refresh or load-more animations is active, with no delay. Both flags are then cleared
     * whatever the message was, so the next response is treated as a fresh first-page load.
     */
    @SuppressLint("HandlerLeak") private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 加载完成
                    if (pullRefreshing) {
                        help_detail_refreshLayout.finishRefresh(0, true);
                    }
                    if (loadingMore) {
                        help_detail_refreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    // 加载失败
                    if (pullRefreshing) {
                        help_detail_refreshLayout.finishRefresh(0, false);
                    }
                    if (loadingMore) {
                        help_detail_refreshLayout.finishLoadMore(0, false);
                    }
                    break;
                default:
                    break;
            }
            pullRefreshing = false;
            loadingMore = false;
        }
    };

    /**
     * Called from initData and onNewIntent. It always ends by requesting the current comment page,
     * even when there are no extras. A non-null bundle must carry release_forhelp_details, because
     * a switch on a null String throws NullPointerException. An unknown source leaves the toolbar
     * title unset.
     */
    private void handleIntentExtras(Bundle bundle) {
        if (bundle != null) {
            if (!StringUtils.isEmpty(bundle.getString("jpush_content_type"))) {
                pushContentType = bundle.getString("jpush_content_type");
                if (!StringUtils.isEmpty(pushContentType)) {
                    disableSwipeBack();
                }
            }
            String source = bundle.getString("release_forhelp_details");
            helpId = bundle.getString("topic_detail_id");
            helpTitle = bundle.getString("topic_detail_title");
            switch (source) {
                case "from_campus_help":
                    initToolbar("求助详情");
                    commentIdKey = "comm_id";
                    break;
                case "my_turn_to":
                    // In this mode the toolbar delete sends the help's id under "help_id" to
                    // remove the whole help.
                    commentIdKey = "help_id";
                    initToolbar("我的求助");
                    tvRight.setText("删除");
                    break;
                default:
                    break;
            }
        }
        requestCommentList();
    }

    /**
     * 显示求助图片，最多三张缩略图
     */
    private void showHelpImages(List<String> helpImageUrls) {
        List<String> thumbnails = new ArrayList<>();
        List<String> originals = new ArrayList<>();
        if (helpImageUrls.size() > 3) {
            for (int i = 0, size = helpImageUrls.size(); i < size; i++) {
                originals.add("http://campus.example/data/attachment/help/" + helpImageUrls.get(i));
                if (i < 3) {
                    thumbnails.add("http://campus.example/data/attachment/help/" + helpImageUrls.get(i));
                }
            }
        } else {
            for (int i = 0, size = helpImageUrls.size(); i < size; i++) {
                originals.add("http://campus.example/data/attachment/help/" + helpImageUrls.get(i));
                thumbnails.add("http://campus.example/data/attachment/help/" + helpImageUrls.get(i));
            }
        }
        imageAdapter = new CommonAdapter<String>(this, thumbnails, R.layout.item_home_page_bt_grid) {
            @SuppressLint("DefaultLocale")
            @Override
            public void convert(final ViewHolder holder, String showCasePath) {
                ShapeImageView showCase = holder.findView(R.id.item_home_bt_grid_img);
                // Each cell is a square one third of the screen width minus 10dp. On a
                // 1080-pixel-wide screen where 10dp is 30px, that is 360 − 30 = 330px per side.
                showCase.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(CampusHelpDetailActivity.this) / 3 - DensityUtils.dip2px(CampusHelpDetailActivity.this, 10.0f), ScreenUtils.getScreenWidth(CampusHelpDetailActivity.this) / 3 - DensityUtils.dip2px(CampusHelpDetailActivity.this, 10.0f)));
                TextView numberPhoto = holder.findView(R.id.item_home_bt_grid_tv_sum);
                // The total-count badge goes only on the third cell, and only when there are more
                // than three images, because that cell stands in for the images not shown.
                if (helpImageUrls.size() > 3 && holder.getPosition() == 2) {
                    numberPhoto.setVisibility(View.VISIBLE);
                    numberPhoto.setText(String.format("共%d张", helpImageUrls.size()));
                }
                showCase.setRadius(5);
                showCase.setShapeType(1);
                ImageLoader.with(showCase).load(showCasePath, R.mipmap.ic_bg_img_not);
                showCase.setOnClickListener(v -> {
                    // 跳转大图显示界面
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    // Opens the pager on the full list at the tapped cell's position, passing the
                    // cell's measured size.
                    ImagePagerActivity.start(CampusHelpDetailActivity.this, originals, holder.getPosition(), imageSize);
                });
            }
        };
        mHelpDetailGrid.setAdapter(imageAdapter);
    }

    /**
     * 发布求助评论
     */
    private void sendHelpContent(String helpContent) {
        // Posts a top-level comment on the help. The presenter reports success to
        // showReleaseCommentResult and failure to showReleaseError.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("seek_help_id", helpId);
        params.get().put("content", helpContent);
        presenter.releaseComment(RequestBuilder.build(this, "20040", params));
    }

    /**
     * 提交评论回复
     */
    private void submitCommentReply(String commentReply) {
        // Replies to the comment in replyTargetId. member_id carries that comment's getComm_id,
        // which is the same value the avatar tap uses as the commenter's user id. The result
        // arrives in showAddCommentResult or showAddError.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("comm_id", replyTargetId);
        params.get().put("content", commentReply);
        params.get().put("member_id", replyMemberId);
        presenter.addComment(RequestBuilder.build(this, "20025", params));
    }

    /**
     * 删除评论或求助
     */
    private void deleteComment(String idKey, String commentId) {
        // Removes whatever id is given under the given key. A long-press delete passes comm_id
        // with a comment id, and the toolbar passes commentIdKey with helpId.
        // showDeleteCommentResult uses deleteAndExit to choose between reloading and closing.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put(idKey, commentId);
        presenter.deleteComment(RequestBuilder.build(this, "20023", params));
    }

    /**
     * 获取评论回复
     */
    private void requestCommentReplies(String commentId) {
        // Fetches the replies under one comment. showReplyCommentResult shows them in a dialog, or
        // showReplyError clears the reply target.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("comm_id", commentId);
        presenter.replyComment(RequestBuilder.build(this, "20042", params));
    }

    /**
     * Binds the content area, the emoji button, the input box and the panel to one
     * EmotionKeyboard, so the keyboard and the emoji panel swap in place of each other.
     */
    private void initEmotionHelper() {
        emotionHelper = EmotionKeyboard.with(this);
        emotionHelper.bindContentView(help_detail_rl_content);
        emotionHelper.bindToEmotionButton(new View[]{mIvEmo});
        emotionHelper.bindEditText(help_detail_ed_comment);
        emotionHelper.bindEmotionLayout(elEmotion);
    }

    /**
     * The null check covers calls made before initEmotionHelper has run. In that case only the
     * panel is hidden.
     */
    private void hideEmotionPanel() {
        elEmotion.setVisibility(View.GONE);
        if (emotionHelper != null) {
            emotionHelper.reset();
        }
    }

    /**
     * 获取评论列表
     */
    private void requestCommentList() {
        // Sends the current pageIndex and the fixed page size of 10. For example, the first load
        // sends page=1, and after two load-mores page=3. The response goes to showDetail or
        // showDetailError.
        AtomicReference<Map<String, String>> params = new AtomicReference<>(new HashMap<>());
        params.get().put("help_id", helpId);
        params.get().put("page", String.valueOf(pageIndex));
        params.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadDetail(RequestBuilder.build(this, "20024", params));
    }

    /**
     * The adapter is backed by commentList, so showDetail appends to that list and then hands it
     * back through setData.
     */
    private void initCommentAdapter() {
        commentAdapter = new CommonAdapter<CampusHelpDetailCommentBean>(this, commentList, R.layout.item_frg_my_response) {
            @Override
            public void convert(final ViewHolder holder, final CampusHelpDetailCommentBean comment) {
                LinearLayout timerLayout = holder.findView(R.id.item_frg_my_response_lr_timer);
                TextView itemFrgMyResponseTvTimer = holder.findView(R.id.item_frg_my_response_tv_timer);
                CircleImageView itemFrgMyResponseCirleimg = holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView itemFrgMyResponseTvTitle = holder.findView(R.id.item_frg_my_response_tv_title);
                TextView itemFrgMyResponseTvTime = holder.findView(R.id.item_frg_my_response_tv_time);
                TextView itemFrgMyResponseTvInfo = holder.findView(R.id.item_frg_my_response_tv_info);
                TextView itemFrgMyResponseTvHfnumber = holder.findView(R.id.item_frg_my_response_tv_hfnumber);
                TextView itemFrgMyResponseTvName = holder.findView(R.id.item_frg_my_response_tv_name);
                TextView itemFrgMyResponseTvHuifu = holder.findView(R.id.item_frg_my_response_tv_huifu);
                LinearLayout itemFrgMyResponseLrReply = holder.findView(R.id.item_frg_my_response_lr_reply);
                ImageView itemFrgMyResponseIvComment = holder.findView(R.id.item_frg_my_response_iv_comment);
                itemFrgMyResponseTvTime.setVisibility(View.GONE);
                timerLayout.setVisibility(View.VISIBLE);
                // The avatar URL is a fixed prefix plus the file name from the comment, and
                // head_portrait stands in until it loads.
                ImageLoader.with(itemFrgMyResponseCirleimg).load(String.format("%s%s", "http://campus.example/data/attachment/avatar/", comment.getC_avatar()), R.mipmap.head_portrait);
                itemFrgMyResponseTvTime.setText(StringUtils.formatTime(comment.getCreate_time()));
                itemFrgMyResponseTvTimer.setText(StringUtils.formatTime(comment.getCreate_time()));
                itemFrgMyResponseTvTitle.setText(comment.getC_nickname());
                itemFrgMyResponseTvName.setText(String.format("%s:", comment.getR_nickname()));
                // Stored text is emoji-encoded, the counterpart of EmojiUtils.encode in onClick.
                // It is decoded and rendered as emoji spans at 0.6 scale.
                itemFrgMyResponseTvInfo.setText(EmojiUtils.buildEmojiText(CampusHelpDetailActivity.this, EmojiUtils.decode(comment.getContent()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                itemFrgMyResponseTvHuifu.setText(EmojiUtils.buildEmojiText(CampusHelpDetailActivity.this, EmojiUtils.decode(comment.getRe_content()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                // A non-empty re_nums shows the latest reply preview, and it must then be a
                // decimal integer for parseInt. For example, "1" shows only the preview, while "4"
                // also shows the link 共4条回复>.
                if (!StringUtils.isEmpty(comment.getRe_nums())) {
                    itemFrgMyResponseLrReply.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(comment.getRe_nums()) > 1) {
                        itemFrgMyResponseTvHfnumber.setVisibility(View.VISIBLE);
                        itemFrgMyResponseTvHfnumber.setText(String.format("共%s条回复>", comment.getRe_nums()));
                    } else {
                        itemFrgMyResponseTvHfnumber.setVisibility(View.GONE);
                    }
                } else {
                    itemFrgMyResponseLrReply.setVisibility(View.GONE);
                }
                itemFrgMyResponseTvHfnumber.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // replyNickname is set only on this path, because showReplyCommentResult reads
                        // it for the input hint after the replies dialog.
                        replyTargetId = comment.getId();
                        replyMemberId = comment.getComm_id();
                        replyNickname = comment.getC_nickname();
                        requestCommentReplies(comment.getId());
                    }
                });
                // Guests are sent to login first. Otherwise the commenter's profile opens, with
                // comm_id used as the user id.
                itemFrgMyResponseCirleimg.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (!LoginManager.getInstance(CampusHelpDetailActivity.this).isLoggedIn()) {
                            openActivity(MemberLoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("mine_personal_user_id", comment.getComm_id());
                        openActivity(MinePersonalHomePageActivity.class, bundle);
                    }
                });
                // Turns the input box into a reply to this comment. The hint names the commenter
                // and the old text is dropped, so the next send goes through submitCommentReply.
                itemFrgMyResponseIvComment.setOnClickListener(v -> {
                    replyTargetId = comment.getId();
                    replyMemberId = comment.getComm_id();
                    ScreenUtils.showKeyboard(help_detail_ed_comment, CampusHelpDetailActivity.this);
                    help_detail_ed_comment.setHint(String.format("回复%s:", comment.getC_nickname()));
                    help_detail_ed_comment.setText("");
                });
            }
        };
        help_detail_list.setAdapter(commentAdapter);
        // position indexes commentList directly, the same list the adapter shows. Returning true
        // consumes the long click.
        help_detail_list.setOnItemLongClickListener((parent, view, position, id) -> {
            ReplyDeleteDialog deleteDialog = new ReplyDeleteDialog(CampusHelpDetailActivity.this, helpOwnerId);
            deleteDialog.setName(String.format("%s:", commentList.get(position).getC_nickname()));
            deleteDialog.setInfo(String.format("%s", commentList.get(position).getContent()));
            deleteDialog.show();
            deleteDialog.setListener(new ReplyDeleteDialog.OnReplyDeleteListener() {
                @Override
                public void onReplyClick() {
                    // Does the same as the row's comment icon: it sets the reply target, opens the
                    // keyboard and sets the hint.
                    help_detail_ed_comment.setText("");
                    replyTargetId = commentList.get(position).getId();
                    replyMemberId = commentList.get(position).getComm_id();
                    ScreenUtils.showKeyboard(help_detail_ed_comment, CampusHelpDetailActivity.this);
                    help_detail_ed_comment.setHint(String.format("回复%s:", commentList.get(position).getC_nickname()));
                    help_detail_ed_comment.setText("");
                }

                @Override
                public void onSelectClick() {
                    // Always deletes this single comment by its own id under comm_id.
                    // deleteAndExit stays false, so success reloads the list instead of closing.
                    deleteComment("comm_id", commentList.get(position).getId());
                }
            });
            return true;
        });
    }

    /**
     * Restarts paging at the first page. This runs for pull-to-refresh, the error-page retry and
     * every successful comment, reply or delete.
     */
    private void reloadCommentList() {
        pageIndex = 1;
        // The header branch of showDetail appends the help's images to this list on
        // every first-page response, so it must be emptied here or each refresh would repeat them.
        imageUrls.clear();
        commentList.clear();
        requestCommentList();
    }

    /**
     * The page is advanced before the response arrives, and showDetailError rolls it back if the
     * load fails.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        pageIndex++;
        requestCommentList();
    }

    /**
     * Every response except a load-more rebuilds the header, including the owner id and the image
     * grid. Comments are always appended. Because reloads clear commentList first, a first-page
     * response simply fills it.
     */
    @Override
    public void showDetail(CampusHelpDetailBean campusHelpDetail) {
        if (!loadingMore) {
            helpOwnerId = campusHelpDetail.getHelp().getUid();
            ImageLoader.with(mHelpDetailImgHeader).load("http://campus.example/data/attachment/avatar/" + campusHelpDetail.getMember().getAvatar(), R.mipmap.head_portrait);
            mHelpDetailTvName.setText(campusHelpDetail.getMember().getNickname());
            mHelpDetailTvTimer.setText(StringUtils.formatTime(campusHelpDetail.getHelp().getCreate_time()));
            mHelpDetailTvContent.setText(campusHelpDetail.getHelp().getContent());
            // A null or empty url list still reaches showHelpImages, which then builds an empty
            // grid.
            if (campusHelpDetail.getHelp().getUrls() != null && campusHelpDetail.getHelp().getUrls().size() > 0) {
                imageUrls.addAll(campusHelpDetail.getHelp().getUrls());
            }
            showHelpImages(imageUrls);
            mHelpDetailTvComment.setText(String.format("评论　%s", campusHelpDetail.getMember().getComment_nums()));
        }
        if (campusHelpDetail.getComment() != null && campusHelpDetail.getComment().size() > 0) {
            help_detail_loading.showContent();
            commentList.addAll(campusHelpDetail.getComment());
            commentAdapter.setData(commentList);
        } else {
            // The empty state shows only when nothing is loaded. A load-more that comes back empty
            // keeps the existing rows and just shows a toast.
            if (commentList.size() == 0) {
                help_detail_loading.setEmptyText(getString(R.string.comment_empty_tv));
                help_detail_loading.setEmptyImage(R.mipmap.ic_state_empty);
                help_detail_loading.showEmpty();
            }
            if (loadingMore) {
                ToastUtils.show(this, "没有更多评论");
            }
        }
        if (pullRefreshing || loadingMore) {
            uiHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Clears the reply target and restores the default hint, so the next send posts a top-level
     * comment again.
     */
    @Override
    public void showAddCommentResult(HelpDetailAddCommentBean addComment) {
        replyTargetId = null;
        replyMemberId = null;
        replyNickname = null;
        help_detail_ed_comment.setHint("说说你的解决办法");
        help_detail_ed_comment.setText("");
        ToastUtils.show(this, "发布成功");
        reloadCommentList();
    }

    /**
     * A toolbar delete closes the screen with the exit animation. Any other delete reloads the
     * list from the first page.
     */
    @Override
    public void showDeleteCommentResult(HelpDetailDeleteCommentBean deleteComment) {
        ToastUtils.show(this, "删除成功");
        if (!deleteAndExit) {
            reloadCommentList();
        } else {
            finish();
            exitAnimation();
        }
    }

    /**
     * After a top-level comment, the input is reset and the list reloads, so the new comment shows
     * up.
     */
    @Override
    public void showReleaseCommentResult(HelpDetailReleaseCommentBean releaseComment) {
        help_detail_ed_comment.setHint("说说你的解决办法");
        help_detail_ed_comment.setText("");
        ToastUtils.show(this, "评论成功");
        reloadCommentList();
    }

    /**
     * The reply target was already set by the reply-count link. Tapping inside the dialog only
     * opens the keyboard with a hint naming that commenter, so the next send goes through
     * submitCommentReply.
     */
    @Override
    public void showReplyCommentResult(HelpDetailReplyCommentBean replyComment) {
        if (replyComment.getList() != null && replyComment.getList().size() > 0) {
            CommentBackDialog commentBackDialog = new CommentBackDialog(this, replyComment.getList());
            commentBackDialog.setTitleText(String.format("%s条回复", replyComment.getList().size()));
            commentBackDialog.show();
            commentBackDialog.setListener(() -> {
                ScreenUtils.showKeyboard(help_detail_ed_comment, this);
                help_detail_ed_comment.setHint(String.format("回复%s:", replyNickname));
            });
        } else {
            ToastUtils.show(this, "回复为空");
        }
    }

    /**
     * Sets the flag before reloading so the response finishes the pull animation through
     * uiHandler.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pullRefreshing = true;
        reloadCommentList();
    }

    /**
     * The full-screen error and its retry appear only when no comments are shown. If comments are
     * already shown, the user gets only the toast.
     */
    @Override
    public void showDetailError(String msg) {
        if (commentList.size() == 0) {
            help_detail_loading.setErrorText(getString(R.string.net_error));
            help_detail_loading.setErrorImage(R.mipmap.ic_state_no_network);
            help_detail_loading.showError();
            help_detail_loading.setRetryListener(view -> reloadCommentList());
        }
        // Undoes the increment from onLoadMore. For example, if page 3 fails, pageIndex goes back
        // to 2, and the next load-more asks for 3 again.
        if (loadingMore) {
            pageIndex--;
        }
        if (pullRefreshing || loadingMore) {
            uiHandler.sendEmptyMessage(2);
        }
        ToastUtils.show(this, msg);
    }

    /**
     * Shows the shared prompt dialog without letting it be cancelled. hideLoading dismisses it.
     */
    @Override
    public void showMessage(String msg) {
        promptDialog.show(msg, false);
    }

    @Override
    public void showAddError(String errMsg) {
        ToastUtils.show(this, errMsg);
    }

    /**
     * Clears the flag so that a later single-comment delete reloads the list instead of closing
     * the screen.
     */
    @Override
    public void showDeleteError(String errMsg) {
        deleteAndExit = false;
        ToastUtils.show(this, errMsg);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showReleaseError(String errMsg) {
        ToastUtils.show(this, errMsg);
    }

    /**
     * Clears the reply target that the reply-count link set, so the next send posts a top-level
     * comment.
     */
    @Override
    public void showReplyError(String errMsg) {
        replyTargetId = null;
        replyMemberId = null;
        replyNickname = null;
        ToastUtils.show(this, errMsg);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Makes the status bar translucent at 0.4.
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_help_detail;
    }

    @Override
    public void initView() {
        // The presenter must exist before initData sends the first request.
        presenter = new HelpDetailPresenter3(this);
    }

    /**
     * The adapter is created before handleIntentExtras sends the first request, because showDetail
     * calls commentAdapter.setData on the response.
     */
    @Override
    public void initData() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content text fills the width and
        // wraps to its own height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        mHelpDetailTvContent.setLayoutParams(layoutParams);
        help_detail_ed_comment.requestFocus();
        help_detail_refreshLayout.setOnRefreshLoadMoreListener(this);
        initCommentAdapter();
        handleIntentExtras(getIntent().getExtras());
        mHelpDetailImgHeader.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (!LoginManager.getInstance(CampusHelpDetailActivity.this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mine_personal_user_id", helpOwnerId);
                    openActivity(MinePersonalHomePageActivity.class, bundle);
                }
            }
        });
        // Any press or release in this area hides the emoji panel. Returning false lets the touch
        // carry on to the views beneath.
        help_detail_lr_hh.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    hideEmotionPanel();
                    break;
                default:
                    break;
            }
            return false;
        });
        elEmotion.attachEditText(help_detail_ed_comment);
        initEmotionHelper();
        elEmotion.setEmotionAddVisiable(false);
        elEmotion.setEmotionSettingVisiable(false);
    }

    /**
     * The first back press only closes an open emoji panel. When the screen was opened with the
     * push extra, back opens MainActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        if (elEmotion.isShown()) {
            emotionHelper.reset();
        } else {
            if (!StringUtils.isEmpty(pushContentType)) {
                openActivity(MainActivity.class);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick({R.id.help_detail_lr_release, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_detail_lr_release:
                // 发布一条求助评论
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    return;
                }
                // Guests are sent to login, and empty text gets a prompt instead of a request.
                String helpCommentContent = help_detail_ed_comment.getText().toString();
                if (StringUtils.isEmpty(helpCommentContent)) {
                    ToastUtils.show(this, "说说你的解决办法");
                    return;
                }
                // The text is encoded before sending and decoded again by the adapter when shown.
                String commentContent = EmojiUtils.encode(helpCommentContent);
                hideEmotionPanel();
                // An empty reply target on both ids means a new comment. If either id is set, the
                // text goes out as a reply.
                if (StringUtils.isEmpty(replyTargetId) && StringUtils.isEmpty(replyMemberId)) {
                    // 发布求助回复内容
                    sendHelpContent(commentContent);
                } else {
                    // 提交评论回复
                    submitCommentReply(commentContent);
                }
                break;
            case R.id.tv_right:
                // 删除
                LongDeleteDialog deleteDialog = new LongDeleteDialog(this);
                deleteDialog.setTitle("确定删除本条校园求助？");
                deleteDialog.show();
                deleteDialog.setListener(() -> {
                    // The flag must be set before the request, because showDeleteCommentResult reads it
                    // when the response arrives.
                    deleteAndExit = true;
                    deleteComment(commentIdKey, helpId);
                });
                break;
            default:
                break;
        }
    }

    /**
     * A new intent for this activity resets paging and both lists, then handleIntentExtras loads
     * the help named by the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pageIndex = 1;
        imageUrls.clear();
        commentList.clear();
        handleIntentExtras(intent.getExtras());
    }
}
