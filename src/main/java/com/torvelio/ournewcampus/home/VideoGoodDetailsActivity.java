/*
 * Shows one listing's details screen: the seller header, prices, description, a list of images or
 * video thumbnails, and a paged comment list. It also lets the user post comments, send seller
 * replies, delete comments, toggle collection and call the seller. Intent extras go to loadExtras,
 * which fills the header and asks the presenter for a page; results come back through the
 * HelpDetailView2 callbacks, chiefly showVideoGoodDetails, which fills listing fields only when
 * not loading more and appends each comment page. Pull-to-refresh and load-more set the refreshing
 * and loadingMore flags, and the load success and load error callbacks post to the handler, which
 * ends the refresh layout's animation and clears both flags. Successful posts, replies and deletes
 * call reloadData, which resets to page 1 and clears both lists before fetching again.
 */
package com.torvelio.ournewcampus.home;

import android.annotation.SuppressLint;
import android.text.Spanned;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.fcpermission.PermissionCallbacks;
import com.torvelio.base.fcpermission.PermissionHelper;
import com.torvelio.base.glide.CircleImageView;
import com.torvelio.base.glide.ImageLoader;
import com.torvelio.base.glide.ShapeImageView;
import com.torvelio.base.smartrefres.SmartRefreshLayout;
import com.torvelio.base.status.StatusBarHelper;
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
import com.torvelio.ournewcampus.home.bean.HelpDetailAddCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailDeleteCommentBean;
import com.torvelio.ournewcampus.home.bean.HelpDetailReleaseCommentBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsInfoUrlBean;
import com.torvelio.ournewcampus.home.bean.VideoGoodDetailsPLBean;
import com.torvelio.ournewcampus.location.RequestBuilder;
import com.torvelio.ournewcampus.network.LoginManager;
import com.torvelio.ournewcampus.widgets.LoadingLayout;
import com.torvelio.ournewcampus.widgets.dialog.CallPhoneDialog;
import com.torvelio.ournewcampus.widgets.dialog.ReplyDeleteDialog;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements the refresh listener and the presenter's view interface, so this activity receives
 * both the swipe gestures and the network results; presenter, ivRight, promptDialog, context and
 * statusLayoutManager are inherited fields used throughout.
 */
public class VideoGoodDetailsActivity extends BaseActivity<HelpDetailPresenter2> implements PermissionCallbacks.PermissionGrantCallback, com.torvelio.base.smartrefres.listener.OnRefreshLoadMoreListener, HelpDetailView2 {
    @BindView(R.id.videogood_details_img_header)
    CircleImageView videogood_details_img_header;
    @BindView(R.id.videogood_details_tv_name)
    TextView videogood_details_tv_name;
    @BindView(R.id.videogood_details_list)
    ScrollListView videogood_details_list;
    @BindView(R.id.videogood_details_lr_bottom)
    LinearLayout videogood_details_lr_bottom;
    @BindView(R.id.videogood_details_et)
    EditText videogood_details_et;
    @BindView(R.id.videogood_details_tv_comment)
    TextView videogood_details_tv_comment;
    @BindView(R.id.videogood_details_timer)
    TextView videogood_details_timer;
    @BindView(R.id.videogood_details_tv_content)
    TextView videogood_details_tv_content;
    @BindView(R.id.videogood_details_list_img)
    ScrollListView videogood_details_list_img;
    @BindView(R.id.videogood_details_lr_top)
    LinearLayout videogood_details_lr_top;
    @BindView(R.id.videogood_details_lr_comeback)
    LinearLayout videogood_details_lr_comeback;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.mIvEmo)
    ImageView mIvEmo;
    @BindView(R.id.original_price_tv)
    TextView original_price_tv;
    @BindView(R.id.selling_price_tv)
    TextView selling_price_tv;
    @BindView(R.id.videogood_details_browsing_volume_tv)
    TextView videogood_details_browsing_volume_tv;
    @BindView(R.id.good_details_good_img)
    ShapeImageView good_details_good_img;
    @BindView(R.id.help_detail_scroll)
    ScrollView help_detail_scroll;
    @BindView(R.id.help_detail_refreshLayout)
    SmartRefreshLayout help_detail_refreshLayout;
    /**
     * Assigned in initEmotionKeyboard from initData; hideEmotionPanel checks it for null before
     * use.
     */
    private EmotionKeyboard emotionHelper;
    @BindView(R.id.help_detail_rl_content)
    RelativeLayout help_detail_rl_content;
    @BindView(R.id.help_detail_lr_video)
    LinearLayout help_detail_lr_video;
    @BindView(R.id.help_detail_loading)
    LoadingLayout help_detail_loading;
    @BindView(R.id.videogood_details_tv_lz)
    TextView videogood_details_tv_lz;
    @BindView(R.id.botton_liner)
    LinearLayout botton_liner;
    /**
     * Listing type from the details response; "2" makes image rows load from the video path with a
     * play icon and open a player on tap, while any other or empty value treats the entries as
     * pictures.
     */
    private String itemType;
    /**
     * Listing id from the intent extras, put into every request map built below; it stays an empty
     * string until extras supply one.
     */
    private String idleId = "";
    private int[] remenImageIds = {R.mipmap.ic_remen_img1, R.mipmap.ic_remen_img2, R.mipmap.ic_remen_img4};
    /**
     * Backing list shared with imageAdapter; appended only by non-load-more responses and cleared
     * by reloadData and onNewIntent.
     */
    private List<VideoGoodDetailsInfoUrlBean> imageUrls = new ArrayList();
    private CommonAdapter<VideoGoodDetailsInfoUrlBean> imageAdapter = null;
    /**
     * Page number sent as page, starting at 1: onLoadMore increments it before fetching,
     * showLoadError steps it back after a failed load-more, and reloadData resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Only read, so every request asks for 10 comments per page.
     */
    private final AtomicInteger pageSize = new AtomicInteger(10);
    /**
     * Seller uid from the details response; isSeller compares it with the logged-in uid, and the
     * long-press dialog receives it.
     */
    private String sellerUid = "";
    /**
     * Accumulates comment pages in arrival order and backs commentAdapter, so a long-press
     * position indexes straight into it.
     */
    private List<VideoGoodDetailsPLBean> comments = new ArrayList();
    private CommonAdapter<VideoGoodDetailsPLBean> commentAdapter = null;
    /**
     * Seller phone from the details response; the call button checks it before requesting the
     * permission, and the call dialog is shown with it once permission is granted.
     */
    private String mobile = "";
    /**
     * Set only from a non-empty push extra; while set, swipe-back is disabled and Back opens
     * MainActivity instead of returning to the previous screen.
     */
    private String pushContentType;
    private String imgFlag;
    /**
     * True from onLoadMore until the handler clears it; while true, showVideoGoodDetails leaves
     * the listing fields and imageUrls untouched, so a later page does not append the images
     * again.
     */
    private boolean loadingMore;
    /**
     * Target of the seller's reply; when empty, the release button posts a top-level comment
     * instead. showAddComment sets it back to null.
     */
    private String replyCommentId;
    /**
     * Collection state string from the server, where "0" means not collected; null until the first
     * details response arrives.
     */
    private String isCollected;
    /**
     * Built on first use and then reused, with only its phone number updated on later calls.
     */
    private CallPhoneDialog tipDialog;
    /**
     * True from onRefresh until the handler clears it after the reload has answered.
     */
    private boolean refreshing;
    // what == 1 finishes the pending refresh/load-more as successful, what == 2 as failed
    @SuppressLint({"HandlerLeak"})
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (VideoGoodDetailsActivity.this.refreshing) {
                        // A delay of 0 closes the refresh animation at once, and true marks it
                        // successful; the failure branch passes false.
                        VideoGoodDetailsActivity.this.help_detail_refreshLayout.finishRefresh(0, true);
                    }
                    if (VideoGoodDetailsActivity.this.loadingMore) {
                        VideoGoodDetailsActivity.this.help_detail_refreshLayout.finishLoadMore(0, true);
                        break;
                    }
                    break;
                case 2:
                    if (VideoGoodDetailsActivity.this.refreshing) {
                        VideoGoodDetailsActivity.this.help_detail_refreshLayout.finishRefresh(0, false);
                    }
                    if (VideoGoodDetailsActivity.this.loadingMore) {
                        VideoGoodDetailsActivity.this.help_detail_refreshLayout.finishLoadMore(0, false);
                        break;
                    }
                    break;
            }
            // Both flags are cleared after either message, so a refresh and a load-more that are
            // open at the same time both end with one message.
            VideoGoodDetailsActivity.this.refreshing = false;
            VideoGoodDetailsActivity.this.loadingMore = false;

        }
    };

    /**
     * Fills the header and idleId from the extras, then always requests a page, even when extras
     * is null; in that case idleId keeps its previous value.
     */
    private void loadExtras(Bundle extras) {
        if (extras != null) {
            // Only a non-empty push type is stored, so a later intent without one leaves an
            // earlier value in place.
            if (!StringUtils.isEmpty(extras.getString("jpush_content_type"))) {
                this.pushContentType = extras.getString("jpush_content_type");
                if (!StringUtils.isEmpty(this.pushContentType)) {
                    Log.e("jpush_type", this.pushContentType + "==");
                    disableSwipeBack();
                }
            }
            this.imgFlag = extras.getString("img_flag");
            // Avatar URL is the avatar base path followed by the head extra;
            // R.mipmap.head_portrait is passed as the loader's default image.
            ImageLoader.with(this.videogood_details_img_header).load(String.format("%s%s", "http://campus.example/data/attachment/avatar/", extras.getString("head")), R.mipmap.head_portrait);
            this.videogood_details_tv_name.setText(extras.getString("name"));
            this.idleId = extras.getString("idle_id");
        }
        loadComments();
    }

    /**
     * Builds full URLs for every entry, not just the tapped one, so the pager can swipe across all
     * of them; holder.getPosition() picks the starting page, and the tapped view's measured size
     * goes along as the ImageSize.
     */
    private void openImagePreview(ViewHolder holder, View v) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < this.imageUrls.size(); i++) {
            urls.add("http://campus.example/data/attachment/idle_file/" + this.imageUrls.get(i).getUrl());
        }
        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
        ImagePagerActivity.start(this.context, urls, holder.getPosition(), imageSize);
    }

    /**
     * Sends a new top-level comment whose text the caller has already emoji-encoded; the holder
     * map goes to RequestBuilder with this activity and the request code.
     */
    private void addComment(String comment) {
        AtomicReference<Map<String, String>> queries = new AtomicReference<>(new HashMap());
        queries.get().put("idle_id", this.idleId);
        queries.get().put("content", comment);
        this.presenter.releaseComment(RequestBuilder.build(this, "10038", queries));
    }

    /**
     * Uses the same request code as deleteComment; type "1" makes this a reply to replyCommentId,
     * while deleteComment sends "2".
     */
    private void addReply(String reply) {
        AtomicReference<Map<String, String>> queries = new AtomicReference<>(new HashMap());
        queries.get().put("type", "1");
        queries.get().put("comm_id", this.replyCommentId);
        queries.get().put("idle_id", this.idleId);
        queries.get().put("content", reply);
        this.presenter.addComment(RequestBuilder.build(this, "10037", queries));
    }

    /**
     * Receives the id of the long-pressed comment; the presenter reports the outcome through the
     * view callbacks, and showDeleteComment reloads from page 1.
     */
    private void deleteComment(String commentId) {
        AtomicReference<Map<String, String>> queries = new AtomicReference<>(new HashMap());
        queries.get().put("type", "2");
        queries.get().put("comm_id", commentId);
        queries.get().put("idle_id", this.idleId);
        this.presenter.deleteComment(RequestBuilder.build(this, "10037", queries));
    }

    /**
     * type comes from the iv_right branch of onClick ("1" or "2"); showRemoveComment then flips
     * isCollected locally instead of fetching the state again.
     */
    private void toggleCollect(String type) {
        AtomicReference<Map<String, String>> queries = new AtomicReference<>(new HashMap());
        queries.get().put("type", type);
        queries.get().put("idle_id", this.idleId);
        this.presenter.removeComment(RequestBuilder.build(this, "10039", queries));
    }

    /**
     * Lets repeated taps on the call button reuse one dialog with the current number.
     */
    private CallPhoneDialog getTipDialog(String phone) {
        if (this.tipDialog == null) {
            this.tipDialog = new CallPhoneDialog(this, phone);
        } else {
            this.tipDialog.setPhone(phone);
        }
        return this.tipDialog;
    }

    // Wires the emoji keyboard to the content area, the emoji button and the input field.
    private void initEmotionKeyboard() {
        this.emotionHelper = EmotionKeyboard.with(this);
        this.emotionHelper.bindToContent(this.help_detail_rl_content);
        this.emotionHelper.bindToEmotionButton(new View[]{this.mIvEmo});
        this.emotionHelper.bindToEditText(this.videogood_details_et);
        this.emotionHelper.bindEmotionLayout(this.elEmotion);
    }

    // Hides the emoji panel.
    private void hideEmotionPanel() {
        this.elEmotion.setVisibility(View.GONE);
        if (this.emotionHelper != null) {
            this.emotionHelper.hideEmotionLayout();
        }
    }

    /**
     * One request serves the first load, refresh and load-more alike: the response carries both
     * the listing details and the comments for pageNum.
     */
    private void loadComments() {
        AtomicReference<Map<String, String>> queries = new AtomicReference<>(new HashMap());
        queries.get().put("idle_id", this.idleId);
        queries.get().put("page", String.valueOf(this.pageNum));
        queries.get().put("pagesize", String.valueOf(this.pageSize.get()));
        this.presenter.loadVideoGoodDetails(RequestBuilder.build(this, "10036", queries));
    }

    /**
     * Each row is a full-width picture whose height is half the screen width; on a 1080 px wide
     * screen, for example, rows are 540 px tall.
     */
    private void initImageAdapter() {
        this.imageAdapter = new CommonAdapter<VideoGoodDetailsInfoUrlBean>(this, this.imageUrls, R.layout.item_vedio_details_img) {
            @Override
            public void convert(ViewHolder holder, final VideoGoodDetailsInfoUrlBean vm) {
                ImageView imageView = (ImageView) holder.findView(R.id.item_vedio_details_img);
                ImageView play = (ImageView) holder.findView(R.id.item_vedio_details_play);
                // -1 is MATCH_PARENT, so the picture fills the row's width.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, ScreenUtils.getScreenWidth(VideoGoodDetailsActivity.this) / 2);
                imageView.setLayoutParams(layoutParams);
                // showVideoGoodDetails sets itemType before adding to imageUrls, so every bound
                // row sees the listing's type.
                if (!StringUtils.isEmpty(VideoGoodDetailsActivity.this.itemType)) {
                    if (VideoGoodDetailsActivity.this.itemType.equals("2")) {
                        play.setVisibility(View.VISIBLE);
                        ImageLoader.with(imageView).load("http://campus.example/data/attachment/video/" + vm.getUrl(), R.mipmap.ic_bg_img_not);
                    } else {
                        play.setVisibility(View.GONE);
                        ImageLoader.with(imageView).load("http://campus.example/data/attachment/idle_file/" + vm.getUrl(), R.mipmap.ic_bg_img_not);
                    }
                } else {
                    play.setVisibility(View.GONE);
                    ImageLoader.with(imageView).load("http://campus.example/data/attachment/idle_file/" + vm.getUrl(), R.mipmap.ic_bg_img_not);

                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(VideoGoodDetailsActivity.this.itemType)) {
                            if (VideoGoodDetailsActivity.this.itemType.equals("2")) {
                                // Video entries open in PictureSelector's external video player at
                                // the video path; picture entries open the swipeable pager
                                // instead.
                                PictureSelector.create(VideoGoodDetailsActivity.this).
                                        externalPictureVideo("http://campus.example/data/attachment/video/" + vm.getUrl()
                                        );
                            } else {
                                VideoGoodDetailsActivity.this.openImagePreview(holder, v);
                            }
                        } else {
                            VideoGoodDetailsActivity.this.openImagePreview(holder, v);

                        }
                    }
                });
            }
        };
        this.videogood_details_list_img.setAdapter(this.imageAdapter);
    }

    /**
     * Binds each comment's nickname, formatted time, emoji-decoded text and avatar, and shows the
     * seller's reply block only when hf_content is present.
     */
    private void initCommentAdapter() {
        this.commentAdapter = new CommonAdapter<VideoGoodDetailsPLBean>(this, this.comments, R.layout.item_frg_my_response) {

            @Override
            public void convert(ViewHolder holder, final VideoGoodDetailsPLBean vm) {
                LinearLayout frg_my_response_lr_timer = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_timer);
                TextView frg_my_response_tv_timer = (TextView) holder.findView(R.id.item_frg_my_response_tv_timer);
                CircleImageView frg_my_response_cirleimg = (CircleImageView) holder.findView(R.id.item_frg_my_response_cirleimg);
                TextView frg_my_response_tv_title = (TextView) holder.findView(R.id.item_frg_my_response_tv_title);
                TextView frg_my_response_tv_time = (TextView) holder.findView(R.id.item_frg_my_response_tv_time);
                TextView frg_my_response_tv_info = (TextView) holder.findView(R.id.item_frg_my_response_tv_info);
                TextView frg_my_response_tv_name = (TextView) holder.findView(R.id.item_frg_my_response_tv_name);
                TextView frg_my_response_tv_huifu = (TextView) holder.findView(R.id.item_frg_my_response_tv_huifu);
                LinearLayout item_frg_my_response_lr_reply = (LinearLayout) holder.findView(R.id.item_frg_my_response_lr_reply);
                TextView item_frg_my_response_tv_hfnumber = (TextView) holder.findView(R.id.item_frg_my_response_tv_hfnumber);
                ImageView item_frg_my_response_iv_comment = (ImageView) holder.findView(R.id.item_frg_my_response_iv_comment);
                // The plain time view stays hidden; the timer row carries the formatted create
                // time instead.
                frg_my_response_tv_time.setVisibility(View.GONE);
                frg_my_response_lr_timer.setVisibility(View.VISIBLE);
                frg_my_response_tv_title.setText(vm.getNickname());
                frg_my_response_tv_timer.setText(StringUtils.formatTime(vm.getCreate_time()));
                // Stored text is emoji-encoded because the release button encodes it before
                // sending, so it is decoded and then turned into emoji spans at scale 0.6.
                frg_my_response_tv_info.setText(EmojiUtils.toSpannable(VideoGoodDetailsActivity.this, EmojiUtils.decode(vm.getContent()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                ImageLoader.with(frg_my_response_cirleimg).load(String.format("%s%s", "http://campus.example/data/attachment/avatar/", vm.getAvatar()), R.mipmap.head_portrait);
                if (vm.getHf_content() != null) {
                    item_frg_my_response_lr_reply.setVisibility(View.VISIBLE);
                    // Only the reply's text is shown; the reply count view stays hidden.
                    item_frg_my_response_tv_hfnumber.setVisibility(View.GONE);
                    frg_my_response_tv_huifu.setText(EmojiUtils.toSpannable(VideoGoodDetailsActivity.this, EmojiUtils.decode(vm.getHf_content().getContent()), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
                } else {
                    item_frg_my_response_lr_reply.setVisibility(View.GONE);
                }
                // Reply icon: a toast blocks anyone but the logged-in seller, and a second reply
                // when hf_content already exists. Otherwise it opens the input bar in place of the
                // bottom bar, records the comment id and shows the keyboard.
                item_frg_my_response_iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!VideoGoodDetailsActivity.this.isSeller()) {
                            ToastUtils.show(VideoGoodDetailsActivity.this, "只有卖家才可回复!");
                        } else if (vm.getHf_content() != null) {
                            ToastUtils.show(VideoGoodDetailsActivity.this, "您已回复过!");
                        } else {
                            VideoGoodDetailsActivity.this.videogood_details_et.requestFocus();
                            VideoGoodDetailsActivity.this.videogood_details_lr_bottom.setVisibility(View.VISIBLE);
                            VideoGoodDetailsActivity.this.botton_liner.setVisibility(View.GONE);
                            VideoGoodDetailsActivity.this.replyCommentId = vm.getId();
                            ScreenUtils.showSoftInput(VideoGoodDetailsActivity.this.videogood_details_et, VideoGoodDetailsActivity.this);
                            VideoGoodDetailsActivity.this.videogood_details_et.setHint(String.format("回复%s:", vm.getNickname()));
                        }
                    }
                });
            }
        };
        this.videogood_details_list.setAdapter(this.commentAdapter);
        // Long press opens a dialog showing the comment with reply and delete actions; returning
        // true consumes the event so no item click follows.
        this.videogood_details_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog is built anew on each long press and gets sellerUid; position indexes
                // comments, the same list that backs the adapter.
                ReplyDeleteDialog dialog = new ReplyDeleteDialog(VideoGoodDetailsActivity.this, VideoGoodDetailsActivity.this.sellerUid);
                dialog.setName(String.format("%s:", VideoGoodDetailsActivity.this.comments.get(position).getNickname()));
                dialog.setInfo(String.format("%s", VideoGoodDetailsActivity.this.comments.get(position).getContent()));
                dialog.show();
                dialog.setListener(new ReplyDeleteDialog.OnReplyDeleteListener() {
                    @Override
                    public void onReplyClick() {
                        if (!VideoGoodDetailsActivity.this.isSeller()) {
                            ToastUtils.show(VideoGoodDetailsActivity.this, "只有卖家才可回复!");
                        } else if (VideoGoodDetailsActivity.this.comments.get(position).getHf_content() != null) {
                            ToastUtils.show(VideoGoodDetailsActivity.this, "您已回复过!");
                        } else {
                            VideoGoodDetailsActivity.this.videogood_details_et.requestFocus();
                            VideoGoodDetailsActivity.this.videogood_details_lr_bottom.setVisibility(View.VISIBLE);
                            VideoGoodDetailsActivity.this.botton_liner.setVisibility(View.GONE);
                            VideoGoodDetailsActivity.this.replyCommentId = VideoGoodDetailsActivity.this.comments.get(position).getId();
                            // Unlike the reply icon, this path clears any typed text before
                            // showing the keyboard.
                            VideoGoodDetailsActivity.this.videogood_details_et.setText("");
                            ScreenUtils.showSoftInput(VideoGoodDetailsActivity.this.videogood_details_et, VideoGoodDetailsActivity.this);
                            VideoGoodDetailsActivity.this.videogood_details_et.setHint(String.format("回复%s:", VideoGoodDetailsActivity.this.comments.get(position).getNickname()));
                        }
                    }

                    @Override
                    public void onSelectClick() {
                        // Deletes the comment at the pressed position by its id.
                        VideoGoodDetailsActivity.this.deleteComment(VideoGoodDetailsActivity.this.comments.get(position).getId());
                    }
                });
                return true;
            }
        });
    }

    /**
     * Clearing both lists before the fetch lets the response refill them from scratch; if it
     * fails, the empty comments list makes showLoadError show the error view with a retry.
     */
    private void reloadData() {
        this.pageNum = 1;
        this.imageUrls.clear();
        this.comments.clear();
        loadComments();
    }

    private void requestCallPermission() {
        // 1004 is the request code for CALL_PHONE; the result passes through
        // onRequestPermissionsResult to PermissionHelper.
        PermissionHelper.requestPermissions(this, getString(R.string.receive_fc), 1004, "android.permission.CALL_PHONE");
    }

    /**
     * False while sellerUid is empty (before the first response) or when nobody is logged in;
     * otherwise compares it with the uid in the login info.
     */
    private boolean isSeller() {
        return !StringUtils.isEmpty(this.sellerUid) && LoginManager.getInstance(this).isLoggedIn() && this.sellerUid.equals(LoginManager.getInstance(this).getLoginBean().getInfo().getUid());
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // Shows the call dialog with the current mobile once the permission is granted.
        getTipDialog(this.mobile).show();
    }

    // Load more: fetches the next page of comments.
    @Override
    public void onLoadMore(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        // The flag is set before the fetch so the response appends only comments and keeps the
        // listing fields and images as they are.
        this.loadingMore = true;
        this.pageNum++;
        loadComments();
    }

    @Override
    public void showAddComment(HelpDetailAddCommentBean helpDetailAddCommentBean) {
        this.replyCommentId = null;
        this.videogood_details_et.setHint("说说你的想法");
        this.videogood_details_et.setText("");
        ToastUtils.show(this, "成功");
        reloadData();
    }

    @Override
    public void showDeleteComment(HelpDetailDeleteCommentBean helpDetailDeleteCommentBean) {
        ToastUtils.show(this, "删除成功");
        reloadData();
    }

    @Override
    public void showReleaseComment(HelpDetailReleaseCommentBean helpDetailReleaseCommentBean) {
        // replyCommentId needs no reset here: this path is only reached through addComment, which
        // runs only while it is empty.
        this.videogood_details_et.setHint("说说你的想法");
        this.videogood_details_et.setText("");
        ToastUtils.show(this, "评论成功");
        reloadData();
    }

    @Override
    public void showVideoGoodDetails(VideoGoodDetailsBean videoGoodDetailsBean) {
        if (!this.loadingMore) {
            this.isCollected = videoGoodDetailsBean.getIs_collection();
            // The collection state picks the right toolbar icon.
            if (this.isCollected.equals("0")) {
                this.ivRight.setImageResource(R.mipmap.send_hand_light_nomal);
            } else {
                this.ivRight.setImageResource(R.mipmap.send_hand_light_select);
            }
            this.selling_price_tv.setText(videoGoodDetailsBean.getInfo().getSelling_price());
            // The original price gets a yuan sign prefix, while the selling price is shown as
            // received.
            this.original_price_tv.setText(String.format("¥%s",videoGoodDetailsBean.getInfo().getOriginal_price()));
            this.videogood_details_browsing_volume_tv.setText(String.format("浏览%s", videoGoodDetailsBean.getInfo().getBrowsing_volume()));
            this.videogood_details_tv_comment.setText(String.format("评论　%s", videoGoodDetailsBean.getCount()));
            this.sellerUid = videoGoodDetailsBean.getInfo().getUid();
            this.videogood_details_timer.setText(StringUtils.formatTime(videoGoodDetailsBean.getInfo().getCreate_time()));
            this.videogood_details_tv_content.setText(videoGoodDetailsBean.getInfo().getContent());
            this.itemType = videoGoodDetailsBean.getInfo().getType();
            // Only a non-empty URL list is appended; otherwise imageUrls stays as it was.
            if (!(videoGoodDetailsBean.getInfo().getUrl() == null || videoGoodDetailsBean.getInfo().getUrl().size() <= 0)) {
                this.imageUrls.addAll(videoGoodDetailsBean.getInfo().getUrl());
                this.imageAdapter.setData(this.imageUrls);
            }
            this.mobile = videoGoodDetailsBean.getInfo().getMobile();
        }
        if (videoGoodDetailsBean.getPl_list() == null || videoGoodDetailsBean.getPl_list().size() <= 0) {
            if (this.comments.size() == 0) {
                this.help_detail_loading.setEmptyText(getString(R.string.comment_empty_tv));
                this.help_detail_loading.setEmptyImage(R.mipmap.ic_state_empty);
                this.help_detail_loading.showEmpty();
            }
            if (this.loadingMore) {
                ToastUtils.show(this, "没有更多评论");
            }
        } else {
            // Any non-empty page switches the loading layout back to content before appending to
            // comments.
            this.help_detail_loading.showContent();
            this.comments.addAll(videoGoodDetailsBean.getPl_list());
            this.commentAdapter.setData(this.comments);
        }
        // First loads and reloads after a post set neither flag, so they send no handler message.
        if (this.refreshing || this.loadingMore) {
            this.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Shows a dialog that points the user to the settings screen, with setting and cancel
        // button texts and the denied permissions list.
        PermissionHelper.showSettingsDialog(this, getString(R.string.prompt_we_need_ps), R.string.setting, R.string.cancle, list);
    }

    // Pull to refresh: reloads from the first page.
    @Override
    public void onRefresh(com.torvelio.base.smartrefres.api.RefreshLayout refreshLayout) {
        // The flag is set first so the response, or a failure, sends the handler message that ends
        // the animation.
        this.refreshing = true;
        reloadData();
    }

    @Override
    public void showRemoveComment(HelpDetailDeleteCommentBean helpDetailDeleteCommentBean) {
        // Flips the local state rather than fetching it again: "0" becomes "1" with the selected
        // icon, and any other value becomes "0" with the normal icon.
        if (this.isCollected.equals("0")) {
            this.isCollected = "1";
            this.ivRight.setImageResource(R.mipmap.send_hand_light_select);
            ToastUtils.show(this, "收藏成功!");
            return;
        }
        this.isCollected = "0";
        this.ivRight.setImageResource(R.mipmap.send_hand_light_nomal);
        ToastUtils.show(this, "取消收藏!");
    }

    @Override
    public void showLoadError(String error) {
        // The error view appears only when no comments are shown; if some are already listed, a
        // failed page leaves them visible. Retry calls reloadData.
        if (this.comments.size() == 0) {
            this.help_detail_loading.setErrorText(getString(R.string.net_error));
            this.help_detail_loading.setErrorImage(R.mipmap.ic_state_no_network);
            this.help_detail_loading.showError();
            this.help_detail_loading.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoGoodDetailsActivity.this.reloadData();
                }
            });
        }
        if (this.loadingMore) {
            // Undoes onLoadMore's increment; for example, a failed page 3 returns pageNum to 2, so
            // the next load-more asks for page 3 again.
            this.pageNum--;
        }
        if (this.refreshing || this.loadingMore) {
            this.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void showMessage(String message) {
        // Shows the inherited loading dialog with the message; hideLoading dismisses it.
        this.promptDialog.showLoading(message, false);
    }

    @Override
    public void showReleaseError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void showAddError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void hideLoading() {
        promptDialog.dismiss();
    }

    @Override
    public void showDeleteError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    public void showRemoveError(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        this.statusLayoutManager.setStatusBar(true, 0.4F).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_videogood_details;
    }

    @Override
    public void initView() {
        // initData sends the first request through this presenter, so it must exist by then.
        this.presenter = new HelpDetailPresenter2(this);
    }

    @Override
    public void initData() {
        // -1 width is MATCH_PARENT and -2 height is WRAP_CONTENT, so the description grows with
        // its text.
        this.videogood_details_tv_content.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.help_detail_scroll.smoothScrollTo(0, 20);
        loadExtras(getIntent().getExtras());
        // Registers this screen for pull-to-refresh (onRefresh) and load-more (onLoadMore).
        this.help_detail_refreshLayout.setOnRefreshLoadMoreListener(this);
        StatusBarHelper.with(this, this.videogood_details_lr_top).apply();
        initToolbar("");
        this.ivRight.setVisibility(View.VISIBLE);
        initCommentAdapter();
        initImageAdapter();
        // case 0 and 1 are ACTION_DOWN and ACTION_UP; either one hides the emoji panel, and
        // returning false leaves the touch to the views underneath.
        this.help_detail_lr_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case 0:
                    case 1:
                        VideoGoodDetailsActivity.this.hideEmotionPanel();
                        break;
                }
                return false;
            }
        });
        // The emotion layout is attached to the input before the keyboard helper binds the same
        // field in initEmotionKeyboard.
        this.elEmotion.attachEditText(this.videogood_details_et);
        initEmotionKeyboard();
        // Hides the add and settings entries in the emoji panel.
        this.elEmotion.setEmotionAddVisiable(false);
        this.elEmotion.setEmotionSettingVisiable(false);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel; otherwise a screen opened from a push goes to
        // MainActivity and finishes.
        if (this.elEmotion.isShown()) {
            this.emotionHelper.hideEmotionLayout();
        } else if (!StringUtils.isEmpty(this.pushContentType)) {
            openActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the toolbar's right icon, the call and comment entries, and the input bar's back and
     * send buttons.
     */
    @OnClick({R.id.iv_right, R.id.videogood_details_call_lr, R.id.videogood_details_lr_comeback, R.id.videogood_details_lr_release, R.id.videogood_details_comment_lr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videogood_details_comment_lr:
                // Shows the input bar in place of the bottom bar without opening the keyboard,
                // unlike the reply paths.
                this.videogood_details_et.requestFocus();
                this.videogood_details_lr_bottom.setVisibility(View.VISIBLE);
                this.botton_liner.setVisibility(View.GONE);
                return;
            case R.id.videogood_details_lr_comeback:
                // Swaps back to the bottom bar and hides the keyboard; replyCommentId keeps its
                // value.
                this.videogood_details_lr_bottom.setVisibility(View.GONE);

                this.botton_liner.setVisibility(View.VISIBLE);
                ScreenUtils.hideSoftInput(this, this.videogood_details_et);

                return;
            case R.id.videogood_details_lr_release:
                // Without a login, it opens the login screen and leaves the typed text in the
                // field.
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    openActivity(MemberLoginActivity.class);
                    return;
                }
                String reply = this.videogood_details_et.getText().toString();
                if (StringUtils.isEmpty(reply)) {
                    ToastUtils.show(this, "说说您的看法");
                    return;
                }
                // The text is encoded before sending, and the comment adapter decodes it for
                // display.
                String reply2 = EmojiUtils.encode(reply);
                hideEmotionPanel();
                // An empty replyCommentId posts a top-level comment; otherwise the text becomes
                // the seller's reply to that comment.
                if (StringUtils.isEmpty(this.replyCommentId)) {
                    addComment(reply2);
                    return;
                } else {
                    addReply(reply2);
                    return;
                }
            case R.id.videogood_details_call_lr:
                // An empty number only shows a toast; otherwise it requests the permission, and
                // the dialog appears in onPermissionsGranted.
                if (!StringUtils.isEmpty(this.mobile)) {
                    requestCallPermission();
                    return;
                } else {
                    ToastUtils.show(this, "暂无电话");
                    return;
                }
            case R.id.iv_right:
                // "0" means not collected, so type "1" collects. Any other value sends type "2" to
                // uncollect. Until a details response has set the state, the tap does nothing.
                if (this.isCollected == null) {
                    return;
                }
                if (this.isCollected.equals("0")) {
                    toggleCollect("1");
                    return;
                } else {
                    toggleCollect("2");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // pushContentType carries over unless the new extras supply a non-empty one.
        super.onNewIntent(intent);
        // Extras from the new intent go through the same path as in initData and trigger another
        // fetch, starting from page 1 with both lists cleared.
        this.pageNum = 1;
        this.imageUrls.clear();
        this.comments.clear();
        loadExtras(intent.getExtras());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result and this activity to PermissionHelper, which is how the CALL_PHONE
        // request raised in requestCallPermission is resolved.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
