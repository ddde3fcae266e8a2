/*
 * Shows one campus headline article with its paged comment list, and lets the user like the
 * article, comment on it and reply to comments. Intent extras give the article id and, when the
 * screen is opened from a push, a type that changes how back navigation works. Each request puts
 * its parameters in a map, passes them through RequestBuilder to the presenter, and its results
 * are handled in the CampusHeadlinesView methods this class implements. The fields commId and
 * commenterId hold the reply target: when both are empty, a send posts a top-level comment, and
 * otherwise it posts a reply. Paging flags are set before each detail request and read in its
 * success or error callback, which ends the refresh animation through a Handler message.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.utils.ToastUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ScrollListView;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiUtils;
import com.torvelio.ournewcampus.emoji.EmotionKeyboard;
import com.torvelio.ournewcampus.emoji.EmotionLayout;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailAddBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailCommentDataBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailGiveALikeBean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailList1Bean;
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.ScrollWebview;
import com.torvelio.ournewcampus.widgets.dialog.CommentBackDialog2;
import com.torvelio.ournewcampus.widgets.dialog.ReplyDeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 校园头条详情
 */
public class CampusHeadlinesDetailActivity extends BaseActivity<CampusHeadlinesPresenter> implements com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener, CampusHeadlinesView {
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.campus_headlines_detail_img_bq)
    ImageView mCampusHeadlinesDetailImgBq;
    @BindView(R.id.campus_headlines_detail_ed)
    EditText mCampusHeadlinesDetailEd;
    @BindView(R.id.campus_headlines_detail_lr_send)
    LinearLayout mCampusHeadlinesDetailLrSend;
    @BindView(R.id.campus_headlines_detail_tv_timer)
    TextView mCampusHeadlinesDetailTvTimer;
    @BindView(R.id.campus_headlines_detail_tv_start)
    TextView mCampusHeadlinesDetailTvStart;
    @BindView(R.id.campus_headlines_detail_tv_comment)
    TextView mCampusHeadlinesDetailTvComment;
    @BindView(R.id.campus_headlines_detail_tv_look)
    TextView mCampusHeadlinesDetailTvLook;
    @BindView(R.id.campus_headlines_detail_lr_start_list)
    ScrollListView mCampusHeadlinesDetailLrStartList;
    @BindView(R.id.campus_headlines_detail_tv_title)
    TextView mCampusHeadlinesDetailTvTitle;
    @BindView(R.id.campus_headlines_detail_lr_top)
    LinearLayout campus_headlines_detail_lr_top;
    @BindView(R.id.campus_headlines_detail_loading)
    LoadingLayout campus_headlines_detail_loading;
    @BindView(R.id.campus_headlines_refreshLayout)
    SmartRefreshLayout campus_headlines_refreshLayout;
    @BindView(R.id.campus_headlines_rl_bind)
    RelativeLayout campus_headlines_rl_bind;
    @BindView(R.id.campus_headlines_lr_touch)
    LinearLayout campus_headlines_lr_touch;
    @BindView(R.id.campus_headlines_detail_web_view)
    ScrollWebview campus_headlines_detail_web_view;

    /**
     * Backing list shared with commentAdapter. Pages are appended to it, and it is cleared only by
     * reloadComments and onNewIntent.
     */
    private List<CampusHeadlinesDetailList1Bean> commentList = new ArrayList<>();
    private CommonAdapter<CampusHeadlinesDetailList1Bean> commentAdapter = null;
    /**
     * The 1-based page sent with each detail request. onLoadMore raises it, showDetailError lowers
     * it again when a load-more fails, and reloads reset it to 1.
     */
    private int pageNo = 1;
    /**
     * Number of comments asked for per page, sent as "pagesize".
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    // 头部刷新
    private boolean isHeaderRefresh;
    // 尾部刷新
    private boolean isFooterRefresh;
    // 文章id
    private String headLineId;
    // 评论id
    private String commId;
    // 被评论人id
    private String commenterId;
    // 区分推送消息
    private String pushContentType;
    // 列表对话框状态
    private String dialogMode;
    // 点赞
    private boolean liked;
    // 回复id
    private String replyId;
    /**
     * Created in bindEmotionPanel, which initData calls, so it is only set after initData has run.
     */
    private EmotionKeyboard emotionHelper;

    /**
     * Ends the pull-to-refresh animation. Message 1 finishes it as a success and message 2 as a
     * failure, for whichever of the header or footer refresh is active. Both flags are then
     * cleared, so showHeadlinesDetail and showDetailError can still read them in the same call
     * that posts the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (isHeaderRefresh) {
                        campus_headlines_refreshLayout.finishRefresh(0, true);
                    }
                    if (isFooterRefresh) {
                        campus_headlines_refreshLayout.finishLoadMore(0, true);
                    }
                    break;
                case 2:
                    if (isHeaderRefresh) {
                        campus_headlines_refreshLayout.finishRefresh(0, false);
                    }
                    if (isFooterRefresh) {
                        campus_headlines_refreshLayout.finishLoadMore(0, false);
                    }
                    break;
            }
            isHeaderRefresh = false;
            isFooterRefresh = false;
        }
    };

    /**
     * 推送消息的方式
     *
     * @param bundle
     */
    private void handleExtras(Bundle bundle) {
        // With a null bundle, nothing is read, but the detail request below still runs with the
        // current headLineId.
        if (bundle != null) {
            if (!StringUtils.isEmpty(bundle.getString("jpush_content_type"))) {
                pushContentType = bundle.getString("jpush_content_type");
                if (!StringUtils.isEmpty(pushContentType)) {
                    Log.e("jpush_type", pushContentType + "==");
                    // Swipe-back is turned off for screens opened from a push. onBackPressed sends
                    // these screens to MainActivity instead.
                    disableSwipeBack();
                }
            }
            headLineId = bundle.getString("head_line_id");
        }
        // Runs on every call, so both initData and onNewIntent trigger the first page load through
        // this method.
        requestDetail();
    }

    /**
     * 发送评论
     *
     * @param des
     */
    private void sendHeadlineComment(String des) {
        AtomicReference<Map<String, String>> parameters = new AtomicReference<>(new HashMap<>());
        // A top-level comment needs only the article id and the text, which onClick has already
        // passed through EmojiUtils.encode.
        parameters.get().put("head_id", headLineId);
        parameters.get().put("content", des);
        presenter.loadComments(RequestBuilder.build(this, "20018", parameters));
    }

    /**
     * 发送回复
     *
     * @param des
     */
    private void sendReply(String des) {
        AtomicReference<Map<String, String>> parameters = new AtomicReference<>(new HashMap<>());
        // Uses the reply target set by a comment row's reply icon or by the long-press dialog. Its
        // server fields are the comment's own id and that comment's comm_id.
        parameters.get().put("comm_id", commId);
        parameters.get().put("content", des);
        parameters.get().put("commenter_id", commenterId);
        presenter.addDetail(RequestBuilder.build(this, "20019", parameters));
    }

    /**
     * 请求回复列表
     *
     * @param des
     */
    private void requestReplies(String des) {
        AtomicReference<Map<String, String>> parameters = new AtomicReference<>(new HashMap<>());
        // The argument is the comment id whose replies are wanted, taken from the tapped row.
        parameters.get().put("comm_id", des);
        presenter.loadReply(RequestBuilder.build(this, "20037", parameters));
    }

    /**
     * 绑定表情面板
     */
    private void bindEmotionPanel() {
        emotionHelper = EmotionKeyboard.with(this);
        // The helper is given the content area, the emoji button, the input field and the panel,
        // so it can switch between the soft keyboard and the emoji panel.
        emotionHelper.bindToContent(campus_headlines_rl_bind);
        emotionHelper.bindToEmotionButton(new View[]{mCampusHeadlinesDetailImgBq});
        emotionHelper.bindToEditText(mCampusHeadlinesDetailEd);
        emotionHelper.bindEmotionLayout(elEmotion);
    }

    /**
     * 隐藏表情面板
     */
    private void hideEmotionPanel() {
        // The panel view is hidden directly even before emotionHelper exists, so the touch
        // listener can call this method safely at any time.
        elEmotion.setVisibility(View.GONE);
        if (emotionHelper != null) {
            emotionHelper.hideEmotionLayout();
        }
    }

    /**
     * 请求校园头条详情
     */
    private void requestDetail() {
        AtomicReference<Map<String, String>> parameters = new AtomicReference<>(new HashMap<>());
        // Every detail request returns both the article header and one page of comments. On a
        // load-more, showHeadlinesDetail skips rebuilding the header.
        parameters.get().put("id", headLineId);
        parameters.get().put("page", String.valueOf(pageNo));
        parameters.get().put("pagesize", String.valueOf(pageSize.get()));
        presenter.loadHeadlinesDetail(RequestBuilder.build(this, "20017", parameters));
    }

    /**
     * 点赞
     */
    private void requestLike() {
        AtomicReference<Map<String, String>> parameters = new AtomicReference<>(new HashMap<>());
        parameters.get().put("id", headLineId);
        // The type is taken from the current state: "2" is sent while liked is true and "1" while
        // it is false. showGiveALike flips liked only after the request succeeds.
        if (liked) {
            parameters.get().put("type", "2");
        } else {
            parameters.get().put("type", "1");
        }
        presenter.giveALike(RequestBuilder.build(this, "20020", parameters));
    }

    /**
     * 初始化列表adapter
     */
    private void initCommentList() {
        commentAdapter = new CommonAdapter<CampusHeadlinesDetailList1Bean>(this, commentList, R.layout.item_frg_my_response) {
            @Override
            public void convert(ViewHolder holder, CampusHeadlinesDetailList1Bean bean) {
                LinearLayout item_frg_my_response_lr_timer = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_timer);
                TextView item_frg_my_response_tv_timer = (TextView) holder.findView(R.id.item_frg_my_response_tv_timer);
                ImageView item_frg_my_response_iv_comment = (ImageView) holder.findView(R.id.item_frg_my_response_iv_comment);
                CircleImageView item_frg_my_response_cirleimg = (CircleImageView) holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView item_frg_my_response_tv_title = (TextView) holder.findView(R.id.item_frg_my_response_tv_title);
                TextView item_frg_my_response_tv_time = (TextView) holder.findView(R.id.item_frg_my_response_tv_time);
                TextView item_frg_my_response_tv_info = (TextView) holder.findView(R.id.item_frg_my_response_tv_info);
                TextView item_frg_my_response_tv_hfnumber = (TextView) holder.findView(R.id.item_frg_my_response_tv_hfnumber);
                TextView item_frg_my_response_tv_name = (TextView) holder.findView(R.id.item_frg_my_response_tv_name);
                TextView item_frg_my_response_tv_huifu = (TextView) holder.findView(R.id.item_frg_my_response_tv_huifu);

                // Only the timer row is shown in this screen. The plain time view is hidden, but
                // it is still filled below.
                item_frg_my_response_tv_time.setVisibility(View.GONE);
                item_frg_my_response_lr_timer.setVisibility(View.VISIBLE);
                LinearLayout item_frg_my_response_lr_reply = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_reply);

                ImageLoader.with(item_frg_my_response_cirleimg)
                        .load(String.format("%s%s", "http://campus.example/data/attachment/avatar/", bean.getCavatar()), R.mipmap.head_portrait);
                item_frg_my_response_tv_time.setText(StringUtils.formatTime(bean.getCreate_time()));
                item_frg_my_response_tv_timer.setText(StringUtils.formatTime(bean.getCreate_time()));
                item_frg_my_response_tv_title.setText(bean.getCnickname());
                item_frg_my_response_tv_name.setText(String.format("%s:", bean.getRnickname()));
                item_frg_my_response_tv_info.setText(EmojiUtils.toSpannable(CampusHeadlinesDetailActivity.this, EmojiUtils.decode(bean.getContent()), 0.6f, 33));
                item_frg_my_response_tv_huifu.setText(EmojiUtils.toSpannable(CampusHeadlinesDetailActivity.this, EmojiUtils.decode(bean.getRe_content()), 0.6f, 33));
                // The reply block appears whenever re_nums is non-empty, but the count link needs
                // more than one reply. For example, "3" shows "共3条回复>", while "1" shows the block
                // without the link.
                if (!StringUtils.isEmpty(bean.getRe_nums())) {
                    item_frg_my_response_lr_reply.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(bean.getRe_nums()) > 1) {
                        item_frg_my_response_tv_hfnumber.setVisibility(View.VISIBLE);
                        item_frg_my_response_tv_hfnumber.setText(String.format("共%s条回复>", bean.getRe_nums()));
                    } else {
                        item_frg_my_response_tv_hfnumber.setVisibility(View.GONE);
                    }
                } else {
                    item_frg_my_response_lr_reply.setVisibility(View.GONE);
                }
                //回复列表
                item_frg_my_response_tv_hfnumber.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // This sets the reply target and stores the author nickname in replyId, so
                        // the reply dialog's hint in showReply can name that author.
                        commId = bean.getId();
                        commenterId = bean.getComm_id();
                        replyId = bean.getCnickname();
                        requestReplies(bean.getId());
                    }
                });
                //回复评论
                item_frg_my_response_iv_comment.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // Setting both ids makes the next send go to sendReply. The text is
                        // cleared and the hint names the comment's author.
                        commId = bean.getId();
                        commenterId = bean.getComm_id();
                        ScreenUtils.showSoftInput(mCampusHeadlinesDetailEd, CampusHeadlinesDetailActivity.this);
                        mCampusHeadlinesDetailEd.setHint(String.format("回复%s:", bean.getCnickname()));
                        mCampusHeadlinesDetailEd.setText("");
                        mCampusHeadlinesDetailEd.requestFocus();
                    }
                });
            }
        };
        mCampusHeadlinesDetailLrStartList.setAdapter(commentAdapter);
        // A long press opens ReplyDeleteDialog with the current dialogMode. Its reply option sets
        // the same reply target as the row's reply icon. Returning true consumes the long press.
        mCampusHeadlinesDetailLrStartList.setOnItemLongClickListener((parent, view, position, id) -> {
            ReplyDeleteDialog commentDeleteDialog = new ReplyDeleteDialog(this, dialogMode);
            commentDeleteDialog.setName(String.format("%s:", commentList.get(position).getCnickname()));
            commentDeleteDialog.setInfo(String.format("%s", commentList.get(position).getContent()));
            commentDeleteDialog.show();
            commentDeleteDialog.setListener(new ReplyDeleteDialog.OnReplyDeleteListener() {
                @Override
                public void onReplyClick() {
                    mCampusHeadlinesDetailEd.requestFocus();
                    commId = commentList.get(position).getId();
                    commenterId = commentList.get(position).getComm_id();
                    ScreenUtils.showSoftInput(mCampusHeadlinesDetailEd, CampusHeadlinesDetailActivity.this);
                    mCampusHeadlinesDetailEd.setHint(String.format("回复%s:", commentList.get(position).getCnickname()));
                    mCampusHeadlinesDetailEd.setText("");
                }

                @Override
                public void onSelectClick() {
                }
            });
            return true;
        });
    }

    /**
     * 刷新评论
     */
    private void reloadComments() {
        // The list is emptied before the request, so the first page from the response is added to
        // an empty list instead of after old pages.
        pageNo = 1;
        commentList.clear();
        commentList.clear();
        requestDetail();
    }

    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        // The footer flag makes showHeadlinesDetail keep the header and only append comments. If
        // the request fails, showDetailError undoes the page increment.
        isFooterRefresh = true;
        pageNo++;
        requestDetail();
    }

    @Override
    public void showHeadlines(CampusHeadlinesBean campusHeadlinesBean) {

    }

    @Override
    public void showAddDetail(CampusHeadlinesDetailAddBean campusHeadlinesDetailAddBean) {
        // After a reply is posted, the reply target is cleared so the next send becomes a
        // top-level comment again. The list is then reloaded from page 1.
        commId = null;
        commenterId = null;
        replyId = null;
        mCampusHeadlinesDetailEd.setHint("快来评论一下吧~");
        mCampusHeadlinesDetailEd.setText("");
        ToastUtils.show(CampusHeadlinesDetailActivity.this, "发布成功");
        reloadComments();
    }

    @Override
    public void showHeadlinesDetail(CampusHeadlinesDetailBean campusHeadlinesDetailBean) {
        // The header, counters, like icon and article HTML are rebuilt on first load, pull refresh
        // and reload. A load-more response only adds comments.
        if (!isFooterRefresh) {
            dialogMode = "-1";
            mCampusHeadlinesDetailTvTitle.setText(campusHeadlinesDetailBean.getList().getTitle());
            mCampusHeadlinesDetailTvTimer.setText(StringUtils.formatTime(campusHeadlinesDetailBean.getList().getAdd_time()));
            // A missing hits value shows as "0". showGiveALike later parses this text as an
            // integer to add or subtract one.
            mCampusHeadlinesDetailTvStart.setText(StringUtils.isEmpty(campusHeadlinesDetailBean.getList().getHits()) ? "0" : campusHeadlinesDetailBean.getList().getHits());
            Drawable ivDrawable;
            // An ispost value of "1" means the current user has already liked the article, which
            // is shown by the filled icon.
            if (campusHeadlinesDetailBean.getList().getIspost().equals("1")) {
                ivDrawable = ContextCompat.getDrawable(context2, R.mipmap.appreciatel_fill_light);
            } else {
                ivDrawable = ContextCompat.getDrawable(context2, R.mipmap.appreciatel_light);
            }
            // setCompoundDrawables does not size the drawable itself, so its bounds are set first,
            // or it would be drawn with zero size.
            ivDrawable.setBounds(0, 0, ivDrawable.getMinimumWidth(), ivDrawable.getMinimumHeight());
            mCampusHeadlinesDetailTvStart.setCompoundDrawables(ivDrawable, null, null, null);
            mCampusHeadlinesDetailTvComment.setText(String.format("评论　%s", campusHeadlinesDetailBean.getCount()));
            mCampusHeadlinesDetailTvLook.setText(String.format("浏览%s", StringUtils.isEmpty(campusHeadlinesDetailBean.getList().getGlance()) ? "0" : campusHeadlinesDetailBean.getList().getGlance()));
            if (!StringUtils.isEmpty(campusHeadlinesDetailBean.getList().getInfo())) {
                // The article body is wrapped in a page that forces images to full width, sets the
                // line height and fixes the viewport scale. This lets the fragment display on
                // screen without zooming.
                String data = "<html><head><style type='text/css'>*{white-space: normal !important;}" +
                        "img{width:100% !important;height:auto !important}" +
                        "body,div,td,th{font-size: 1em;line-height: 1.3em;}" +
                        "</style><meta name='viewport' content='width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no'> " +
                        "</head><body style='padding: 10px;' >";
                data += StringUtils.formatHtml(campusHeadlinesDetailBean.getList().getInfo());
                data += "</body></html>";
                // A base URL is given so that relative links and image paths in the article body
                // can resolve.
                campus_headlines_detail_web_view.loadDataWithBaseURL("http://campus.example/", data, "text/html", "utf-8", null);
            }
        }
        // liked is synced with the server on every response, load-more pages included. requestLike
        // then chooses the right type from it.
        if (campusHeadlinesDetailBean.getList().getIspost().equals("1")) {
            liked = true;
        } else {
            liked = false;
        }
        // New comments are appended and pushed to the adapter. The empty state is shown only when
        // no comments have been loaded at all. A load-more that returns nothing keeps the existing
        // list and shows a toast.
        if (campusHeadlinesDetailBean.getList1() != null && campusHeadlinesDetailBean.getList1().size() > 0) {
            campus_headlines_detail_loading.showContent();
            commentList.addAll(campusHeadlinesDetailBean.getList1());
            commentAdapter.setData(commentList);
        } else {
            if (commentList.size() == 0) {
                campus_headlines_detail_loading.setEmptyText(getString(R.string.comment_empty_tv));
                campus_headlines_detail_loading.setEmptyImage(R.mipmap.ic_state_empty);
                campus_headlines_detail_loading.showEmpty();
            }
            if (isFooterRefresh) {
                ToastUtils.show(CampusHeadlinesDetailActivity.this, "没有更多评论");
            }
        }
        // The refresh animation is ended only when a pull refresh or load-more started this
        // request. The first load and reloads from sending, which set neither flag, post no
        // message.
        if (isHeaderRefresh || isFooterRefresh) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void showComments(CampusHeadlinesDetailCommentDataBean campusHeadlinesDetailCommentDataBean) {
        // A top-level comment went through, so the input is reset and the comment list is reloaded
        // from page 1.
        mCampusHeadlinesDetailEd.setHint("快来评论一下吧~");
        mCampusHeadlinesDetailEd.setText("");
        ToastUtils.show(CampusHeadlinesDetailActivity.this, "评论成功");
        reloadComments();
    }

    @Override
    public void showGiveALike(CampusHeadlinesDetailGiveALikeBean campusHeadlinesDetailGiveALikeBean) {
        Drawable ivDrawable;
        // The shown count is changed locally instead of refetched. For example, "12" becomes "11"
        // when unliking and "13" when liking. The icon switches to match.
        if (liked) {
            liked = false;
            ivDrawable = ContextCompat.getDrawable(context2, R.mipmap.appreciatel_light);
            mCampusHeadlinesDetailTvStart.setText(String.valueOf(Integer.parseInt(mCampusHeadlinesDetailTvStart.getText().toString().trim()) - 1));
        } else {
            liked = true;
            ivDrawable = ContextCompat.getDrawable(context2, R.mipmap.appreciatel_fill_light);
            mCampusHeadlinesDetailTvStart.setText(String.valueOf(Integer.parseInt(mCampusHeadlinesDetailTvStart.getText().toString().trim()) + 1));
        }
        ivDrawable.setBounds(0, 0, ivDrawable.getMinimumWidth(), ivDrawable.getMinimumHeight());
        mCampusHeadlinesDetailTvStart.setCompoundDrawables(ivDrawable, null, null, null);
    }

    @Override
    public void showReply(CampusHeadlinesDetailReplyBean campusHeadlinesDetailReplyBean) {
        // The dialog opens only for a non-empty reply list, with its size in the title. Otherwise
        // a toast is shown and the dialog stays closed.
        if (campusHeadlinesDetailReplyBean.getList() != null && campusHeadlinesDetailReplyBean.getList().size() > 0) {
            CommentBackDialog2 commentDialog = new CommentBackDialog2(this, campusHeadlinesDetailReplyBean.getList());
            commentDialog.setTitle(String.format("%s条回复", campusHeadlinesDetailReplyBean.getList().size()));
            commentDialog.show();
            commentDialog.setListener(() -> {
                ScreenUtils.showSoftInput(mCampusHeadlinesDetailEd, CampusHeadlinesDetailActivity.this);
                // The hint names the comment's author, stored in replyId when the reply count link
                // was tapped.
                mCampusHeadlinesDetailEd.setHint(String.format("回复%s:", replyId));
            });
        } else {
            ToastUtils.show(CampusHeadlinesDetailActivity.this, "回复为空");
        }
    }

    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        // Setting the header flag before reloadComments lets showHeadlinesDetail or
        // showDetailError finish the header animation.
        isHeaderRefresh = true;
        reloadComments();
    }

    @Override
    public void showHeadlinesError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        // The loading prompt here and its dismissal in hideLoading use promptDialog from
        // BaseActivity.
        promptDialog.showLoading(msg, false);
    }

    @Override
    public void showDetailError(String msg) {
        // The full-screen error state with retry is shown only when nothing has been loaded. If
        // comments are already on screen, they stay there and only the toast appears.
        if (commentList.size() == 0) {
            campus_headlines_detail_loading.setErrorText(getString(R.string.net_error));
            campus_headlines_detail_loading.setErrorImage(R.mipmap.ic_state_no_network);
            campus_headlines_detail_loading.showError();
            campus_headlines_detail_loading.setRetryListener(view -> reloadComments());
        }
        if (isFooterRefresh) {
            // The failed page is undone, so the next load-more asks for the same page again.
            pageNo--;
        }
        if (isHeaderRefresh || isFooterRefresh) {
            handler.sendEmptyMessage(2);
        }
        ToastUtils.show(CampusHeadlinesDetailActivity.this, msg);
    }

    @Override
    public void showLikeError(String msg) {

    }

    @Override
    public void hideLoading() {
        promptDialog.dismissLoading();
    }

    @Override
    public void showCommentsError(String msg) {
        ToastUtils.show(CampusHeadlinesDetailActivity.this, msg);
    }

    @Override
    public void showAddError(String msg) {
        ToastUtils.show(CampusHeadlinesDetailActivity.this, msg);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public void showReplyError(String msg) {
        // A failed reply list request clears the reply target the count link had set, so the next
        // send becomes a top-level comment.
        commId = null;
        commenterId = null;
        replyId = null;
        ToastUtils.show(CampusHeadlinesDetailActivity.this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_campus_headlines_detail;
    }

    @Override
    public void initView() {
        // The presenter is created here. handleExtras in initData calls requestDetail, which uses
        // it, so it must be set before then.
        presenter = new CampusHeadlinesPresenter(this);
    }

    @Override
    public void initData() {
        mCampusHeadlinesDetailEd.requestFocus();
        initToolbar("");
        // The adapter must exist before handleExtras starts the first request, because
        // showHeadlinesDetail calls commentAdapter.setData.
        initCommentList();
        handleExtras(getIntent().getExtras());
        campus_headlines_refreshLayout.setOnRefreshLoadMoreListener(this);
        // Any press or release on this area closes the emoji panel. Returning false leaves the
        // touch unconsumed, so the views under it still get it.
        campus_headlines_lr_touch.setOnTouchListener((v, event) -> {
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
        elEmotion.attachEditText(mCampusHeadlinesDetailEd);
        bindEmotionPanel();
        //不显示添加和小设置按钮
        elEmotion.setEmotionAddVisiable(false);
        elEmotion.setEmotionSettingVisiable(false);
    }

    @Override
    public void onBackPressed() {
        // 点击返回键时先判断表情面板是否显示
        if (elEmotion.isShown()) {
            // The first back press only closes the emoji panel. A second press leaves the screen.
            emotionHelper.hideEmotionLayout();
        } else {
            // A screen opened from a push opens MainActivity and finishes. Other screens use the
            // default back behaviour.
            if (!StringUtils.isEmpty(pushContentType)) {
                openActivity(MainActivity.class);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick({R.id.campus_headlines_detail_lr_send, R.id.campus_headlines_detail_tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.campus_headlines_detail_tv_start:
                // Liking and sending both need a logged-in user. Otherwise the login screen is
                // opened and no request is made.
                if (LoginManager.getInstance(CampusHeadlinesDetailActivity.this).isLoggedIn()) {
                    requestLike();
                } else {
                    openActivity(MemberLoginActivity.class);
                }
                break;
            case R.id.campus_headlines_detail_lr_send:
                if (LoginManager.getInstance(CampusHeadlinesDetailActivity.this).isLoggedIn()) {
                    String str = mCampusHeadlinesDetailEd.getText().toString();
                    if (StringUtils.isEmpty(str)) {
                        ToastUtils.show(CampusHeadlinesDetailActivity.this, "谈谈你的评论");
                        return;
                    }
                    // The text is encoded before sending. The adapter decodes content with
                    // EmojiUtils.decode when it shows comments.
                    str = EmojiUtils.encode(str);
                    hideEmotionPanel();
                    // The reply target chooses the request. If both ids are empty, the text is
                    // posted as a comment on the article. Otherwise it is posted as a reply to the
                    // chosen comment.
                    if (StringUtils.isEmpty(commId) && StringUtils.isEmpty(commenterId)) {
                        sendHeadlineComment(str);
                    } else {
                        sendReply(str);
                    }
                } else {
                    openActivity(MemberLoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is released when the activity is destroyed. The null check covers the case
        // where the view was never bound.
        if (campus_headlines_detail_web_view != null) {
            campus_headlines_detail_web_view.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a new intent arrives, paging is reset and the shown list is cleared. The new extras
        // then pick the article and load its first page.
        pageNo = 1;
        commentList.clear();
        commentAdapter.setData(commentList);
        handleExtras(intent.getExtras());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming are passed on to the web view, so the article page follows the
        // activity's lifecycle.
        if (campus_headlines_detail_web_view != null) {
            campus_headlines_detail_web_view.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (campus_headlines_detail_web_view != null) {
            campus_headlines_detail_web_view.onResume();
        }
    }
}
