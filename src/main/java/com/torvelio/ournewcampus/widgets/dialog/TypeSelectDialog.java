/*
 * Lists the given types by name in a dialog 80% of the screen wide. The row at the constructor's
 * position gets the selected icon and the other rows get the normal one. Tapping a row closes the
 * dialog and passes that type's name and index to the listener, if one is set.
 */
package com.torvelio.ournewcampus.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.base.widgets.CommonAdapter;
import com.torvelio.base.widgets.ViewHolder;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.home.bean.TypeListBean;

import java.util.List;

public class TypeSelectDialog extends Dialog {

    private TextView tvTitle;
    private ListView listView;

    private OnTypeSelectedListener listener;
    private List<TypeListBean> types;
    private CommonAdapter<TypeListBean> adapter;
    /**
     * Set only in the constructor; a tap reports its index but does not move the mark.
     */
    private int selectedIndex;
    private Context context;

    public TypeSelectDialog(Context context, List<TypeListBean> types, int position) {
        super(context, R.style.MyDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.types = types;
        this.context = context;
        this.selectedIndex = position;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        setContentView(R.layout.dialog_help_type);
        params.width = (int) (ScreenUtils.getScreenWidth(context) * 0.80);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.DialogCentreAnim);

        initViews();
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.dialog_help_type_list_title);
        listView = (ListView) findViewById(R.id.dialog_help_type_list);

        adapter = new CommonAdapter<TypeListBean>(context, types, R.layout.item_dialog_help_type) {

            @Override
            public void convert(ViewHolder helper, TypeListBean item) {
                // This local shadows the dialog's tvTitle field and refers to the row's own title
                // view.
                TextView tvTitle = (TextView) helper.findView(R.id.item_dialog_help_type_tv_title);
                ImageView img = (ImageView) helper.findView(R.id.item_dialog_help_type_img);
                tvTitle.setText(item.getName());
                // Because the mark is matched against the row position, a position outside the
                // list marks no row.
                if (selectedIndex == helper.getPosition()) {
                    img.setImageResource(R.mipmap.address_btn_select);
                } else {
                    img.setImageResource(R.mipmap.address_btn_nomal);
                }

            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            dismiss();
            if (listener != null) {
                // i is the clicked row's index in types, the same value reported as position.
                listener.onTypeSelected(types.get(i).getName(), i);
            }
        });


    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    public interface OnTypeSelectedListener {
        void onTypeSelected(String name, int position);
    }

}
