/*
 * Lists the user's taken orders across three tabs, each a ForServiceFragment given its tab index
 * and the jump flag from the intent. initViewPager builds the pages. handleIntentExtras then picks
 * the starting tab from "my_order_start_flag" and records whether the launch came from a push.
 * After a push launch, back opens MainActivity. onNewIntent rebuilds the pages from the new intent
 * before choosing the tab again.
 */
package com.torvelio.ournewcampus.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.bases.DebounceClickListener;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.base.tablayout.listener.OnTabSelectListener;
import com.torvelio.base.utils.StringUtils;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;
import com.torvelio.ournewcampus.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @ describe：我的接单
 */

public class MineMyOrderActivity extends BaseActivity implements OnTabSelectListener {
    @BindView (R.id.mine_myorder_tl)
    SlidingTabLayout mine_myorder_tl;
    @BindView (R.id.mine_myorder_vp)
    ViewPager mine_myorder_vp;

    private List<Fragment> fragments;
    private List<String> titles;
    private CampusCirclePagerAdapter pagerAdapter;

    /**
     * Read from the launching intent each time the pages are built, and passed unchanged to every
     * page.
     */
    private String startFlagTiaozhuan;
    /**
     * Non-empty only when launch extras carried "jpush_content_type"; when set, back navigation
     * opens MainActivity.
     */
    private String pushContentType;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_myorder;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initToolbar("我的接单");

        // The toolbar's back control goes through onBackPressed, so the push-launch rule covers it
        // as well as the system back key.
        llLeft.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSingleClick(View view) {
                MineMyOrderActivity.this.onBackPressed();
            }
        });

        initViewPager();

        // Runs after initViewPager because it selects a tab, which needs the pages in place.
        handleIntentExtras(getIntent().getExtras());
    }

    private void initViewPager() {
        // Requires intent extras; if getExtras returns null, this throws before any page is built.
        startFlagTiaozhuan = getIntent().getExtras().getString("my_order_start_flag_tiaozhuan");

        mine_myorder_tl.setIndicatorWidthEqualTitle(true);
        mine_myorder_tl.setIndicatorMargin(10, 0, 10, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("待服务");
        titles.add("已完成");
        titles.add("已取消");

        // Pages get "0", "1" and "2", in the same order as the three titles.
        for (int i = 0; i < 3; i++) {
            fragments.add(ForServiceFragment.newInstance(i + "", startFlagTiaozhuan));
        }
        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // A limit of 3 keeps all three pages alive.
        mine_myorder_vp.setOffscreenPageLimit(fragments.size());//设置viewpager的缓存界面数
        mine_myorder_vp.setAdapter(pagerAdapter);
        mine_myorder_tl.setViewPager(mine_myorder_vp);
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onBackPressed() {
        // After a push launch, back opens MainActivity and closes this screen instead of using the
        // default back behaviour.
        if (!StringUtils.isEmpty(pushContentType)) {
            openActivity(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void handleIntentExtras(Bundle extras) {

        if (extras != null) {
            // The field is only assigned when the key holds a non-empty value, so an intent
            // without it keeps any earlier value.
            if (!StringUtils.isEmpty(extras.getString("jpush_content_type"))) {
                pushContentType = extras.getString("jpush_content_type");

                if (!StringUtils.isEmpty(pushContentType)) {
                    Log.e("jpush_type", pushContentType + "==");
                    disableSwipeBack();
                }
            }

            // Flags "1", "2" and "3" select tabs 0, 1 and 2 with no animation, and any other value
            // leaves the current tab. The key must be present whenever extras exist, since equals
            // is called on its value.
            if (extras.getString("my_order_start_flag").equals("1")) {
                // Sets both the pager and the tab strip so the indicator matches the page.
                mine_myorder_vp.setCurrentItem(0, false);
                mine_myorder_tl.setCurrentTab(0, false);
            } else if (extras.getString("my_order_start_flag").equals("2")) {
                mine_myorder_vp.setCurrentItem(1, false);
                mine_myorder_tl.setCurrentTab(1, false);
            } else if (extras.getString("my_order_start_flag").equals("3")) {
                mine_myorder_vp.setCurrentItem(2, false);
                mine_myorder_tl.setCurrentTab(2, false);
            }
        }
    }

    /**
     * Called when this activity is reused for a new intent. The pages are rebuilt from the new
     * intent and then its extras pick the page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets initViewPager read the new jump flag through getIntent.
        setIntent(intent);

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                // Skipped when the pager was never built.
                if (pagerAdapter != null) {
                    // The old pages leave the fragment manager, and the adapter is left with none
                    // to add back, so the new adapter makes new pages.
                    if (fragments.size() > 0)
                        pagerAdapter.setFragments(new ArrayList<>());
                    // Both lists are emptied before initViewPager refills them, so pages and
                    // titles are not appended twice.
                    fragments.clear();
                    titles.clear();
                    // Rebuilds all three pages with the jump flag from the new intent.
                    initViewPager();
                }

                // Selects the tab from the new extras after the rebuilt pages are attached.
                handleIntentExtras(extras);
            }
        }
    }
}
