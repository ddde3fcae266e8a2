/*
 * Shows a full-width bottom sheet that lists the replies passed to the constructor, with a back
 * icon, a title and an entry view. The inner adapter renders each reply as one line in three
 * colors. The constructor sets the layout and window placement and then runs initViews, so
 * setTitle and setListener work only after construction. Every click on the three wired views
 * closes the sheet, and only the entry view then calls the listener so the host can open its own
 * comment input.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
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
import com.torvelio.ournewcampus.home.bean.CampusHeadlinesDetailReplyListBean;

import java.util.List;

public class CommentBackDialog2 extends Dialog implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvEdit;
    private ListView listView;

    private OnCommentBackListener listener;
    /**
     * The list goes straight to the adapter, so its order is the display order.
     */
    private List<CampusHeadlinesDetailReplyListBean> replies;

    private Context context;


    public CommentBackDialog2(Context context, List<CampusHeadlinesDetailReplyListBean> replies) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.replies = replies;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The content must be set before initViews, because findViewById looks up views in this
        // layout.
        setContentView(R.layout.view_dialog_comment_back);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;
        params.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(params);
        // The width equals the screen width, so with the bottom gravity set above the sheet spans
        // edge to edge.
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);

        initViews();

    }

    private void initViews() {

        imgBack = findViewById(R.id.dialog_coeemnt_back_img);
        tvTitle = findViewById(R.id.dialog_coeemnt_back_tv_title);
        listView = findViewById(R.id.dialog_coeemnt_back_sc_list);
        listView.setAdapter(new CommentAdapter(context,replies,R.layout.item_dialog_comment_list));

        tvEdit = findViewById(R.id.dialog_coeemnt_back_et_view);

        imgBack.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        tvEdit.setOnClickListener(this);


    }



    public void setListener(OnCommentBackListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }


    @Override
    public void onClick(View view) {
        // Dismissal comes before the switch, so the back icon and title only close the sheet,
        // while the entry view closes it and then notifies the listener.
        dismiss();
        switch (view.getId()) {
            case R.id.dialog_coeemnt_back_et_view:
                if (listener != null) {
                    listener.onCommentClick();
                }
                break;

        }
    }

    public interface OnCommentBackListener {
        void onCommentClick();
    }

    private class CommentAdapter extends CommonAdapter<CampusHeadlinesDetailReplyListBean>{

        CommentAdapter(Context context, List<CampusHeadlinesDetailReplyListBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, CampusHeadlinesDetailReplyListBean reply) {
            TextView textView = (TextView) helper.findView(R.id.item_dialog_comment_list_tv_info);
            String info2 = String.format("%s回复%s:%s　%s", reply.getReply_nickname(),
                    reply.getComm_nickname(), EmojiUtils.decodeEmoji(reply.getRe_content()),
                    StringUtils.formatTime(reply.getCreate_time()));

            SpannableString s = EmojiUtils.parseEmoji(context, info2, 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableStringBuilder style=new SpannableStringBuilder(s);

            // split[0] is the replier nickname, which ends the green range; the ranges hold only
            // while that nickname has no 回复 and nothing before the time contains a U+3000.
            String[] split = s.toString().split("回复");

            String[] split1 = s.toString().split("\\u3000");

            String str1 = split[0];

            // Replier name, then reply text, then the time after the ideographic space
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#00b96b")),
                0,str1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);



            style.setSpan(new ForegroundColorSpan(Color.parseColor("#383838")),
                    str1.length(),split1[0].length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // The time range is counted back from the end: in that example the total length is 17
            // and "10:00" has 5 chars, so it covers 12 to 17 and leaves the U+3000 at 11
            // uncolored.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#939393")),
                    s.toString().length()-split1[1].length(),s.toString().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(style);
        }
    }

}
