/*
 * A two-button confirm dialog whose title and message are set after construction. It spans the
 * screen width, closes on back but not on an outside touch, and either button closes it. Only the
 * accept button reaches the optional OnConfirmListener, and only after the dismiss.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.ournewcampus.R;

public class CommDialog extends Dialog implements View.OnClickListener{

    private TextView titleView,contentView,cancelView,acceptView;
    private View divider;
    private OnConfirmListener listener;
    /**
     * 通用dialog
     * @param context
     */
    public CommDialog(Context context){
        super(context,R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_commdialog);
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.width= ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        bindViews();
    }

    private void bindViews(){
        titleView=findViewById(R.id.commdialog_tv_title);
        contentView=findViewById(R.id.commdialog_tv_content);
        cancelView=findViewById(R.id.commdialog_tv_cancle);
        acceptView=findViewById(R.id.commdialog_tv_accpet);
        divider=findViewById(R.id.commdialog_view_liner);
        acceptView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }


    public void setListener(OnConfirmListener listener){
        this.listener=listener;
    }
    /**
     * Views are bound in the constructor, so these setters work before or after show.
     */
    public void setTitleText(String titleText){
        titleView.setText(titleText);
    }
    public void setContent(String contentText){
        contentView.setText(contentText);
    }





    @Override
    public void onClick(View view) {
        // Dismissing happens before the id is checked, so cancel needs no case of its own and the
        // listener runs after the dialog closes.
        dismiss();
        switch (view.getId()){
            case R.id.commdialog_tv_accpet:
                if(listener!=null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
