/*
 * Hosts a two-tab pager, one page of MyReleaseFragment and one of MyCollectionFragment. initData
 * sets the toolbar title and then builds the pager. The title list and fragment list are handed to
 * CampusCirclePagerAdapter in matching order, so the first title belongs to MyReleaseFragment and
 * the second to MyCollectionFragment. The two tab callbacks do nothing.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的闲置页面
 */
public class MineMySpareActivity extends BaseActivity implements com.torvelio.base.tablayout.listener.OnTabSelectListener {
    @BindView(R.id.mine_myorder_tl)
    SlidingTabLayout mine_myorder_tl;
    @BindView(R.id.mine_myorder_vp)
    ViewPager mine_myorder_vp;
    private List<String> titleList;
    private CampusCirclePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_myorder;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initToolbar("我的闲置");
        initViewPager();
    }

    private void initViewPager() {
        mine_myorder_tl.setIndicatorWidthEqualTitle(true);
        mine_myorder_tl.setIndicatorMargin(10, 0, 10, 0);
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("我发布的");
        titleList.add("我收藏的");
        fragmentList.add(new MyReleaseFragment());
        fragmentList.add(new MyCollectionFragment());
        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        // With the limit equal to the page count (2 here), both fragments are created up front and
        // kept while swiping between the tabs.
        mine_myorder_vp.setOffscreenPageLimit(fragmentList.size());
        mine_myorder_vp.setAdapter(pagerAdapter);

        // Done after setAdapter, so the pager already has its pages when the tab strip is bound to
        // it.
        mine_myorder_tl.setViewPager(mine_myorder_vp);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
