/*
 * Shows the user's help requests and their comments as two tabs in the shared order-list layout.
 * initData sets the toolbar title and builds the pager. The titles and fragments are filled in
 * matching order and passed together to the pager adapter. The tab strip is attached after the
 * adapter is set so it can read the pages.
 */
package com.torvelio.ournewcampus.mine;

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
 * @ describe：我的求助
 */

public class MineMyForHelpActivity extends BaseActivity implements OnTabSelectListener {

    @BindView (R.id.mine_myorder_tl)
    SlidingTabLayout mine_myorder_tl;
    @BindView (R.id.mine_myorder_vp)
    ViewPager mine_myorder_vp;

    private List<Fragment> fragments;
    private List<String> titles;
    private CampusCirclePagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_mine_myorder;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initToolbar("我的求助");

        initViewPager();
    }

    private void initViewPager() {
        mine_myorder_tl.setIndicatorWidthEqualTitle(true);
        mine_myorder_tl.setIndicatorMargin(10, 0, 10, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Title i labels fragment i, so the first title pairs with ReleaseForHelpFragment and the
        // second with MineMyResponseFragment.
        titles.add("我发布的");
        titles.add("我的评论");
        fragments.add(new ReleaseForHelpFragment());
        fragments.add(new MineMyResponseFragment());
        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // With two pages, a limit of 2 keeps both in memory when switching tabs.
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
}
