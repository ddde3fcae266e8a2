/*
 * Pages a fixed list of fragments in a ViewPager, with the titles list giving each page its label
 * by the same index. setFragments swaps in a new fragment list. It first removes the old fragments
 * from the FragmentManager and runs that transaction at once, so the pager builds pages from the
 * new list instead of reusing the old ones.
 */
package com.torvelio.ournewcampus.campuscircle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * viewpager适配器
 */

public class CampusCirclePagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept so setFragments can remove the old fragments it owns.
     */
    private FragmentManager fragmentManager;
    private List<String> titles;
    private List<Fragment> fragments;

    public CampusCirclePagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public void setFragments(List<Fragment> fragments) {
        // FragmentPagerAdapter looks up pages it already added in the manager, so the old
        // fragments are removed and executePendingTransactions runs now, before
        // notifyDataSetChanged causes the pages to be rebuilt.
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed in parallel with fragments, so it must have at least as many entries.
        return titles.get(position);
    }
}
