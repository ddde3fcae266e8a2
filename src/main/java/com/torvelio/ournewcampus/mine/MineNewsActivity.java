package com.torvelio.ournewcampus.mine;

import android.view.View;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.network.LoginManager;

/**
 * The message centre that the mine tab's message entry opens (MineFragment): one row to the
 * system messages, marked while the cached login counts unread ones (gg_count1), as the tab's dot.
 */
public class MineNewsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_news;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initToolbar("我的消息");
        findViewById(R.id.ll_mine_news_system).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View v) {
                openActivity(MineSystemMessageActivity.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String count = LoginManager.getInstance(this).getLoginBean().getInfo().getGg_count1();
        boolean unread = !StringUtils.isEmpty(count) && Integer.parseInt(count) > 0;
        findViewById(R.id.mine_news_red_boll).setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
