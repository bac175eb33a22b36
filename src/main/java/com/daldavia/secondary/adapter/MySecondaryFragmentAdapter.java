/*
 * Pages through a list of fragments supplied by the caller, one page per entry, in list order.
 */
package com.daldavia.secondary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MySecondaryFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MySecondaryFragmentAdapter(FragmentManager fm, List<Fragment > fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // The list is held by reference. A null list gives zero pages and getItem returns null.
        return fragments == null ? null : fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
