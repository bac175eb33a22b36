/*
 * Pages a fixed list of fragments in a ViewPager through FragmentPagerAdapter. The list is kept by
 * reference, and a null list gives zero pages.
 */
package com.daldavia.secondary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return  fragments==null ? 0 : fragments.size();
    }
}
