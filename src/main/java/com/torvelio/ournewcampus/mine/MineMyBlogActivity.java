/*
 * Shows the user's posts and comments as two swipeable tabs on a shared pager layout. initData
 * sets the visibility of two views, sets the toolbar title and builds the pager. The titles and
 * fragments lists are filled in matching order and passed together to the pager adapter. The tab
 * strip is attached last so it can read the adapter's pages.
 */
package com.torvelio.ournewcampus.mine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torvelio.base.bases.BaseActivity;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ describe：我的帖子
 */

public class MineMyBlogActivity extends BaseActivity {

    @BindView (R.id.mine_myorder_view_1d5dp)
    View mine_myorder_view_1d5dp;
    @BindView (R.id.mine_myorder_view_10dp)
    View mine_myorder_view_10dp;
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
        // The shared layout has two views here; this screen hides the first and shows the second.
        mine_myorder_view_1d5dp.setVisibility(View.GONE);
        mine_myorder_view_10dp.setVisibility(View.VISIBLE);

        initToolbar("我的帖子");

        initViewPager();
    }

    private void initViewPager() {
        mine_myorder_tl.setIndicatorWidthEqualTitle(true);
        mine_myorder_tl.setIndicatorMargin(10, 0, 10, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Title i labels fragment i, so the two lists must stay in the same order.
        titles.add("我的帖子");
        titles.add("我的评论");
        fragments.add(new MyBlogMyPostFragment());
        fragments.add(new MyBlogMyResponseFragment());
        pagerAdapter = new CampusCirclePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // A limit equal to the page count, here 2, keeps both pages alive while the user switches
        // tabs.
        mine_myorder_vp.setOffscreenPageLimit(fragments.size());//设置viewpager的缓存界面数
        mine_myorder_vp.setAdapter(pagerAdapter);
        // Attached after setAdapter so the tab strip can build its tabs from the adapter.
        mine_myorder_tl.setViewPager(mine_myorder_vp);

    }

}
