/*
 * Serves a fixed list of fragments to a pager and labels each page from tabTitles by the same
 * index.
 */
package com.daldavia.secondary.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SearchFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * getPageTitle indexes this three-entry array with the page position, so a page at position 3
     * or beyond throws ArrayIndexOutOfBoundsException.
     */
    public String[] tabTitles = new String[]{"二手", "租房", "新房"};

    public SearchFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
