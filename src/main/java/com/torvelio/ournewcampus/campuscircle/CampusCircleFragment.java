/*
 * Hosts the campus circle screen: a ViewPager of four child pages linked to a scrollable TabLayout
 * whose tabs use a custom title view. Setup waits until lazyLoadData. It builds the title and
 * fragment lists, hands them to CampusCirclePagerAdapter, links the tab layout to the pager and
 * swaps each tab's content for an inflated title view. Last, it adds a listener that turns tab
 * changes into page changes by matching a tab's text against tabTitles.
 */
package com.torvelio.ournewcampus.campuscircle;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 校园圈
 */
public class CampusCircleFragment extends BaseFragment {
    //检索框
    @BindView(R.id.frg_campus_circle_img_top)
    ImageView mFrgCampusCircleImgTop;
    @BindView(R.id.frg_campus_circle_ed_id)
    EditText frg_campus_circle_ed_id;
    @BindView(R.id.frg_campus_circle_img_down)
    ImageView mFrgCampusCircleImgDown;
    //导航滑动
    @BindView(R.id.frg_campus_circle_fl)
    FrameLayout mFrgCampusCircleFl;
    @BindView(R.id.frg_campus_circle_viewpager)
    ViewPager mFrgCampusCircleViewpager;
    @BindView(R.id.frg_campus_circle_tab_layout)
    TabLayout mFrgCampusCircleTabLayout;
    /**
     * Index-aligned with fragments and with the tab order. getTabView and the tab handlers look
     * titles up by position.
     */
    private List<String> tabTitles;//标签栏数据
    private List<Fragment> fragments;//子碎片
    private CampusCirclePagerAdapter pagerAdapter;//标签栏适配器

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_circle;
    }

    @Override
    public void initView() {
    }

    /**
     * 标签栏中选中状态的item
     * @param tab
     */
    private void onTabSelected(TabLayout.Tab tab) {
        // A tab without a custom view leaves textView null, and the loop below then changes
        // nothing.
        View v = tab.getCustomView();
        TextView textView = null;
        if (v != null) {
            textView = v.findViewById(R.id.item_viewpager_tab_tv_title);
        }

        // Every tab index is checked, and setCurrentItem runs for each title match. When several
        // titles are equal, the last matching index is the page left selected.
        for (int i = 0; i < mFrgCampusCircleTabLayout.getTabCount(); i++) {
            if (textView != null && textView.getText().toString()
                    .equals(tabTitles.get(i))) {
                mFrgCampusCircleViewpager.setCurrentItem(i);
            }
        }
    }

    /**
     * 标签栏中取消选中状态的item
     * @param tab
     */
    private void onTabUnselected(TabLayout.Tab tab) {
        // Uses the same title-matching walk as onTabSelected, moving the pager to the page whose
        // title equals this tab's text.
        View v = tab.getCustomView();
        TextView textView = null;
        if (v != null) {
            textView = v.findViewById(R.id.item_viewpager_tab_tv_title);
        }
        for (int i = 0; i < mFrgCampusCircleTabLayout.getTabCount(); i++) {
            if (textView != null && textView.getText().toString()
                    .equals(tabTitles.get(i))) {
                mFrgCampusCircleViewpager.setCurrentItem(i);
            }
        }
    }

    //设置数据
    private void initViewPager() {
        tabTitles = new ArrayList<>();
        // Four entries, one per child fragment added below. getTabView reads them by index, so
        // both lists must stay the same size.
        tabTitles.addAll(Arrays.asList("", "", "", ""));
        fragments = new ArrayList<>();
        fragments.add(new CampusCircleAddFriendFragment());
        fragments.add(new CampusCircleTypeFragment());
        fragments.add(new CampusCircleTypeFragment());
        fragments.add(new CampusCircleTypeFragment());
        pagerAdapter = new CampusCirclePagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mFrgCampusCircleViewpager.setAdapter(pagerAdapter);
        // Keeps all four pages alive off-screen, so switching tabs does not destroy and recreate
        // the child fragments.
        mFrgCampusCircleViewpager.setOffscreenPageLimit(4);
        mFrgCampusCircleViewpager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
        // attached after this call, which initTabs does next.
        mFrgCampusCircleTabLayout.setupWithViewPager(mFrgCampusCircleViewpager);
        mFrgCampusCircleTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        initTabs();//填充标签栏内容
        mFrgCampusCircleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中状态
                CampusCircleFragment.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //取消选中状态
                CampusCircleFragment.this.onTabUnselected(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * 标签栏内容
     */
    private void initTabs() {
        for (int i = 0; i < mFrgCampusCircleTabLayout.getTabCount(); i++) {
            mFrgCampusCircleTabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    public View getTabView(int position) {
        // With no parent passed, the layout parameters declared on the inflated root are not
        // applied.
        View view = getLayoutInflater().inflate(R.layout.item_viewpager_tab, null);
        TextView textView = view.findViewById(R.id.item_viewpager_tab_tv_title);
        textView.setText(tabTitles.get(position));
        return view;
    }

    @Override
    protected void lazyLoadData() {
        initViewPager();
    }
}
