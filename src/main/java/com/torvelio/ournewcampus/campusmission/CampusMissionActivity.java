/*
 * Shows the campus task screen as two tabs, each a FindPopThingsFragment created with its own type
 * argument, in a ViewPager linked to a SlidingTabLayout. initData builds the titles and fragments
 * in matching order and hands them to a CampusCirclePagerAdapter. The tab-select callbacks do
 * nothing, so switching tabs is left to the pager and tab layout.
 */
package com.torvelio.ournewcampus.campusmission;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.base.tablayout.listener.OnTabSelectListener;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园任务
 */

public class CampusMissionActivity extends BaseActivity implements OnTabSelectListener {


    @BindView(R.id.mine_myorder_tl)
    SlidingTabLayout mine_myorder_tl;
    @BindView(R.id.mine_myorder_vp)
    ViewPager mine_myorder_vp;

    private List<String> titles;//标题集合
    private List<Fragment> fragments;//碎片集合
    private CampusCirclePagerAdapter pagerAdapter;//适配器

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_myorder;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initData() {
        initToolbar("校园任务");
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("顺路服务");
        titles.add("找人做事");
        // Added in the same order as titles so each position's label matches its fragment; the
        // string becomes the fragment's "status", which it sends as the "type" request parameter.
        fragments.add(FindPopThingsFragment.newInstance("2"));//顺路服务
        fragments.add(FindPopThingsFragment.newInstance("1"));//找人做事

        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // The limit equals the page count, so both fragments stay alive and switching tabs does
        // not recreate them and reload their lists.
        mine_myorder_vp.setOffscreenPageLimit(fragments.size());
        mine_myorder_vp.setAdapter(pagerAdapter);
        // Linked only after setAdapter, so the tab layout is attached to a pager that already has
        // its pages.
        mine_myorder_tl.setViewPager(mine_myorder_vp);
    }


}
