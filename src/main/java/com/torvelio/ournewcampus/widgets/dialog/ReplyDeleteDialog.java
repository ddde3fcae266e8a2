/*
 * Offers actions on a reply in a dialog as wide as the screen, showing the reply's author name and
 * its text with emoji rendered. The second action is shown only when the logged-in user's uid
 * equals the uid given to the constructor. Every click closes the dialog; then the reply view
 * calls onReplyClick and the select view calls onSelectClick, if a listener is set.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.emoji.EmojiUtils;
import com.torvelio.ournewcampus.network.LoginManager;

public class ReplyDeleteDialog extends Dialog implements View.OnClickListener {

    private TextView tvName;
    private TextView tvInfo;
    private TextView tvReply;
    private TextView tvSelect;

    private Context context;
    private String uid;
    private OnReplyDeleteListener listener;


    public ReplyDeleteDialog(Context context,String uid) {
        super(context, R.style.MyDialog);
        this.context = context;
        // uid must not be null when the user is logged in, because initViews calls equals on it.
        this.uid =uid;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.view_dialog_repaydelect);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);

        initViews();

    }

    private void initViews() {

        tvName = (TextView) findViewById(R.id.peplydelect_dialog_tv_name);
        tvInfo = (TextView) findViewById(R.id.peplydelect_dialog_tv_info);
        tvReply = (TextView) findViewById(R.id.peplydelect_dialog_tv_reply);
        tvSelect = (TextView) findViewById(R.id.peplydelect_dialog_tv_select);


        tvReply.setOnClickListener(this);
        tvSelect.setOnClickListener(this);

        // Only the reply's own author sees the second action
        if(LoginManager.getInstance(getContext()).isLoggedIn()){
            // The check is case-sensitive string equality; a logged-out user never reaches it and
            // always gets GONE.
            if(uid.equals(LoginManager.getInstance(getContext()).getLoginBean().getInfo().getUid())){
                tvSelect.setVisibility(View.VISIBLE);
            }else{
                tvSelect.setVisibility(View.GONE);
            }
        }else{
            tvSelect.setVisibility(View.GONE);
        }

    }


    public void setListener(OnReplyDeleteListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setInfo(String info) {
        // The raw text is decoded first and the result parsed into emoji spans at 0.6 scale,
        // whereas setName shows plain text.
        tvInfo.setText(EmojiUtils.parseEmoji(context, EmojiUtils.decodeEmoji(info), 0.6f, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
    }

    @Override
    public void onClick(View view) {
        // Closing before the switch means each action runs after the dialog is already gone.
        dismiss();
        switch (view.getId()) {

            case R.id.peplydelect_dialog_tv_reply:
                if (listener != null) {
                    listener.onReplyClick();
                }
                break;

            case R.id.peplydelect_dialog_tv_select:
                if (listener != null) {
                    listener.onSelectClick();
                }
                break;

        }
    }

    public interface OnReplyDeleteListener {
        void onReplyClick();

        void onSelectClick();
    }


}
