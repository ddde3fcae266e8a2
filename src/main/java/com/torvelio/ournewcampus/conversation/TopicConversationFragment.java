/*
 * Shows a two-tab pager of topic lists, and builds it only when lazyLoadData runs, not when the
 * view is created. Each tab is a HotFragment created with a 1-based index string. The tab strip
 * and the pager share one adapter, which is built on the child fragment manager.
 */
package com.torvelio.ournewcampus.conversation;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.base.bases.BaseFragment;
import com.torvelio.base.tablayout.SlidingTabLayout;
import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.campuscircle.adapter.CampusCirclePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :话题
 */
public class TopicConversationFragment extends BaseFragment {

    @BindView(R.id.frg_topic_conversation_tl)
    SlidingTabLayout frg_topic_conversation_tl;
    @BindView(R.id.frg_topic_conversation_vp)
    ViewPager frg_topic_conversation_vp;

    private List<Fragment> fragmentList;
    private List<String> titles;

    private CampusCirclePagerAdapter pagerAdapter;

    /**
     * Description : 懒加载
     */
    private void initViewPager() {
        frg_topic_conversation_tl.setIndicatorWidthEqualTitle(true);//设置指示器宽度为标题宽度
        frg_topic_conversation_tl.setIndicatorMargin(5, 0, 5, 0);

        fragmentList = new ArrayList<>();
        titles = new ArrayList<>();

        titles.add("热门");
        titles.add("关注");
        // One page per title: "热门" gets a HotFragment with argument "1" and "关注" one with "2", so
        // titles and pages stay index-aligned.
        for (int i = 0; i < titles.size(); i++) {
            fragmentList.add(HotFragment.newInstance(String.valueOf(i + 1)));
        }

        // The child fragment manager makes the tab pages belong to this fragment rather than to
        // the hosting activity.
        pagerAdapter = new CampusCirclePagerAdapter(getChildFragmentManager(), titles, fragmentList);

        // The limit equals the page count (2), so neither tab is torn down when the user swipes
        // between them.
        frg_topic_conversation_vp.setOffscreenPageLimit(fragmentList.size());
        frg_topic_conversation_vp.setAdapter(pagerAdapter);
        // Linked after setAdapter, so the pager already holds its pages and titles when the strip
        // attaches.
        frg_topic_conversation_tl.setViewPager(frg_topic_conversation_vp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_topic_conversation;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void lazyLoadData() {
        initViewPager();
    }
}
