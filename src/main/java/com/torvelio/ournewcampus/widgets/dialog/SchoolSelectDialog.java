/*
 * Picks one school from a non-looping wheel in a full-width bottom sheet and reports its name and
 * code. names and codes are parallel lists: the wheel shows names, and each selection reads both
 * lists at the same index. Scrolling stores the pair, and confirm falls back to the wheel's
 * current item when nothing was stored before it passes the pair to the listener. Both buttons
 * close the sheet.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.List;

public class SchoolSelectDialog extends Dialog implements View.OnClickListener {

    private LoopView loopView;
    private TextView tvSure;
    private TextView tvCancel;

    private List<String> names;
    /**
     * Must be at least as long as names, because every index the wheel returns is also used here.
     */
    private List<String> codes;
    private OnSchoolSelectListener listener;

    private String selectedName;
    private String selectedCode;

    public SchoolSelectDialog(Context context, List<String> names, List<String> codes, String title) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
         this.names = names;
         this.codes = codes;
         
        setContentView(R.layout.dialog_view);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = -1000;

        params.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(params);
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogBottomAnim);

        initViews(title);

    }

    private void initViews(String title) {

        loopView = (LoopView) findViewById(R.id.loopView);
        tvSure = (TextView) findViewById(R.id.school_select_tv_sure);
        tvCancel = (TextView) findViewById(R.id.school_select_tv_cancal);

        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        loopView = (LoopView) findViewById(R.id.loopView);
        //滚动监听
        loopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // Picking index 2 stores names.get(2) and codes.get(2), so the pair stays aligned.
                selectedName = names.get(index);
                selectedCode = codes.get(index);
            }
        });

        // setNotLoop keeps the wheel from wrapping, so index 0 and the last index are hard ends.
        loopView.setNotLoop();
        loopView.setItems(names);

        ((TextView) findViewById(R.id.title_tv)).setText(title);


    }

    public void setListener(OnSchoolSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        // Cancel has no case, so it only closes the sheet.
        dismiss();
        switch (view.getId()) {
            case R.id.school_select_tv_sure:
                if (listener != null) {
                    // Nothing scrolled yet: take the wheel's current item
                    if(StringUtils.isEmpty(selectedName)&&StringUtils.isEmpty(selectedCode)){
                        selectedName = names.get(loopView.getSelectedItem());
                        selectedCode = codes.get(loopView.getSelectedItem());
                    }

                    listener.onSchoolSelected(selectedName, selectedCode);
                }
                break;
        }
    }

    public interface OnSchoolSelectListener {
        void onSchoolSelected(String name, String code);
    }

}
