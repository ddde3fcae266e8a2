/*
 * Shows the orders tab as a titled page of five swipeable order lists. lazyLoadData() hides the
 * toolbar image, sets the title and calls initViewPager(). That method builds five
 * OrderAllFragment pages that differ only in their TYPE_KEY argument and puts them, with their tab
 * titles, into a CampusCirclePagerAdapter. The tab strip is attached to the pager last.
 */
package com.torvelio.ournewcampus.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.base.tablayout.listener.OnTabSelectListener;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements OnTabSelectListener {

    @BindView(R.id.toolbar_img)
    ImageView toolbar_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mine_myorder_tl)
    SlidingTabLayout mine_myorder_tl;
    @BindView(R.id.mine_myorder_vp)
    ViewPager mine_myorder_vp;
    private List<Fragment> fragments;
    private List<String> titles;
    private CampusCirclePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mine_myorder;
    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void initView() {

    }

    @Override
    protected void lazyLoadData() {
        toolbar_img.setVisibility(View.GONE);
        tv_title.setText("订单");
        initViewPager();
    }

    /**
     * Titles and fragments are appended in matching order and handed to the adapter together. A
     * tab added or removed must be changed in both lists at the same position.
     */
    private void initViewPager() {

        mine_myorder_tl.setIndicatorMargin(15, 0, 15, 0);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待接单");
        titles.add("待完成");
        titles.add("待评价");

        // Each page is a separate OrderAllFragment whose only difference is the TYPE_KEY string:
        // empty for the first page and "1" to "4" for the rest, set before the fragment is
        // attached.
        OrderAllFragment al = new OrderAllFragment();
        Bundle bundle0 = new Bundle();
        bundle0.putString(OrderAllFragment.TYPE_KEY, "");
        al.setArguments(bundle0);
        OrderAllFragment affhls = new OrderAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OrderAllFragment.TYPE_KEY, "1");
        affhls.setArguments(bundle);
        OrderAllFragment acbds = new OrderAllFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString(OrderAllFragment.TYPE_KEY, "2");
        acbds.setArguments(bundle1);
        OrderAllFragment afbands = new OrderAllFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(OrderAllFragment.TYPE_KEY, "3");
        afbands.setArguments(bundle2);
        OrderAllFragment afffs = new OrderAllFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString(OrderAllFragment.TYPE_KEY, "4");
        afffs.setArguments(bundle3);

        fragments.add(al);
        fragments.add(affhls);
        fragments.add(acbds);
        fragments.add(afbands);
        fragments.add(afffs);

        // Uses getChildFragmentManager() because the pages are nested inside this fragment.
        pagerAdapter = new CampusCirclePagerAdapter(getChildFragmentManager(), titles, fragments);
        // A limit equal to the page count (5) keeps every page alive once created. From any page
        // the other four lie within 5 positions, so none is destroyed while swiping.
        mine_myorder_vp.setOffscreenPageLimit(fragments.size());
        mine_myorder_vp.setAdapter(pagerAdapter);
        mine_myorder_tl.setViewPager(mine_myorder_vp);
    }


}
