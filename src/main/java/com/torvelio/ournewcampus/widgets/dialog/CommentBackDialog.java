/*
 * A dialog docked to the bottom of the screen, half the screen tall, that lists the replies to a
 * comment, with each row drawn as one coloured line. The list passed in goes to the ReplyAdapter
 * when the dialog is built. Tapping the back image, the title or the input row closes the dialog;
 * only the input row then calls the optional OnReplyListener so a new reply can be started.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiUtils;
import com.torvelio.ournewcampus.home.bean.HelpDetailReplyListBean;

import java.util.List;

/**
 * 功能描述:评论回复列表
 */
public class CommentBackDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView backImage;
    private ListView listView;
    private TextView titleView, inputView;
    private OnReplyListener listener;
    private List<HelpDetailReplyListBean> replies;

    public CommentBackDialog(Context context, List<HelpDetailReplyListBean> replies) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.replies = replies;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.view_dialog_comment_back);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.x = 0;//设置Dialog的位置
        layout.y = -1000; // 新位置Y坐标
        layout.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(layout);
        layout.width = ScreenUtils.getScreenWidth(context);//设置dialog的宽度
        // The height is half the screen height reported by ScreenUtils; for example, 1920 gives
        // 960.
        layout.height = (ScreenUtils.getScreenHeight(context)) / 2;
        getWindow().setAttributes(layout);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);
        bindViews();

    }

    private void bindViews() {
        backImage = findViewById(R.id.dialog_coeemnt_back_img);
        titleView = findViewById(R.id.dialog_coeemnt_back_tv_title);
        listView = findViewById(R.id.dialog_coeemnt_back_sc_list);
        ReplyAdapter adapter = new ReplyAdapter(context, replies, R.layout.item_dialog_comment_list);
        listView.setAdapter(adapter);
        inputView = findViewById(R.id.dialog_coeemnt_back_et_view);
        backImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
        inputView.setOnClickListener(this);
    }

    public void setListener(OnReplyListener listener) {
        this.listener = listener;
    }


    /**
     * Views are bound in the constructor, so the title can be set at any time after construction.
     */
    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void onClick(View view) {
        // Every click closes the dialog first; the switch only decides whether the listener is
        // notified.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_coeemnt_back_et_view:
                if (listener != null) {
                    listener.onReply();
                }
                break;

        }
    }


    /**
     * Builds each row's text as replier, 回复, the commented nickname, a colon, the decoded content,
     * an ideographic space (U+3000) and the formatted time. Emoji codes become images at 0.6
     * scale, then three ranges found by splitting that text are coloured.
     */
    private class ReplyAdapter extends CommonAdapter<HelpDetailReplyListBean> {
        ReplyAdapter(Context context, List<HelpDetailReplyListBean> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HelpDetailReplyListBean item) {
            TextView infoView = (TextView) holder.findView(R.id.item_dialog_comment_list_tv_info);
            // The reply's own time is used when present, otherwise the item's create_time; the two
            // branches differ only in that field.
            if (!StringUtils.isEmpty(item.getRe_create_time())) {
                SpannableString span = EmojiUtils.toEmojiSpannable(context, String.format("%s回复%s:%s　%s", item.getReply_nickname(),
                        item.getComm_nickname(), EmojiUtils.decodeEmoji(item.getRe_content()), StringUtils.formatTime(item.getRe_create_time())), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder style = new SpannableStringBuilder(span);
                String string = span.toString();
                String[] split = string.split("回复");
                String[] dateSplic = string.split("\\u3000");
                String findString = split[0];
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#00b96b"));
                style.setSpan(blueSpan, 0, findString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan splanSpan = new ForegroundColorSpan(Color.parseColor("#383838"));
                style.setSpan(splanSpan, findString.length(), dateSplic[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan dateSpan = new ForegroundColorSpan(Color.parseColor("#939393"));
                style.setSpan(dateSpan, span.toString().length() - dateSplic[1].length(), span.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                infoView.setText(style);
            } else {
                SpannableString span = EmojiUtils.toEmojiSpannable(context, String.format("%s回复%s:%s　%s", item.getReply_nickname(),
                        item.getComm_nickname(), EmojiUtils.decodeEmoji(item.getRe_content()), StringUtils.formatTime(item.getCreate_time())), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder style = new SpannableStringBuilder(span);
                String string = span.toString();
                String[] split = string.split("回复");
                String[] dateSplic = string.split("\\u3000");
                String findString = split[0];
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#00b96b"));
                style.setSpan(blueSpan, 0, findString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan splanSpan = new ForegroundColorSpan(Color.parseColor("#383838"));
                style.setSpan(splanSpan, findString.length(), dateSplic[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan dateSpan = new ForegroundColorSpan(Color.parseColor("#939393"));
                style.setSpan(dateSpan, span.toString().length() - dateSplic[1].length(), span.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                infoView.setText(style);
            }
        }
    }

    public interface OnReplyListener {
        void onReply();
    }
}
