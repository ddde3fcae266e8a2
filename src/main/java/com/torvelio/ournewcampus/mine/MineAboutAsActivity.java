/*
 * Shows the about screen. initData sets the toolbar title and fills the version text with "V" plus
 * the app's version name. A click on the agreement row opens SimpleWebActivity with key "4" and
 * the agreement title.
 */
package com.torvelio.ournewcampus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.utils.ScreenUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.webview.SimpleWebActivity;

/**
 * description: 关于我们Activity
 */

public class MineAboutAsActivity extends BaseActivity {

    @BindView(R.id.about_tv_version)
    TextView mAboutTvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.act_about_as;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initToolbar("关于我们");
        // For example, a version name of 2.1.0 is shown as V2.1.0.
        mAboutTvVersion.setText(String.format("V%s", ScreenUtils.getVersionName(this)));
    }

    /**
     * 内部点击事件
     */
    @OnClick(R.id.about_lr_xy)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_lr_xy:
                SimpleWebActivity.start(this, "4", "软件服务及使用协议");
                break;
        }
    }
}
