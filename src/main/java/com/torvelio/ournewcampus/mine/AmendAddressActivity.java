/*
 * Screen for editing an address that reuses the add-address layout. When data setup runs, it sets
 * the toolbar title and shows the right-hand toolbar label as a delete-address text in the theme
 * colour.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.ournewcampus.R;

/**
 * 修改地址
 */

public class AmendAddressActivity extends BaseActivity{
    @BindView(R.id.tv_right)
    TextView tv_right;
    @Override
    public int getLayoutId() {
        return R.layout.act_addaddress;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initToolbar("修改地址");
        tv_right.setText("删除地址");
        tv_right.setTextSize(14);
        tv_right.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
    }
}
