package com.daldavia.secondary.base;

/**
 * Base for the feeds embedded in the home page (second-hand, new houses, rentals). The home page
 * calls onRefresh on the feed it shows when the user pulls to refresh or the city changes.
 */
public abstract class NewHomeBaseFragment extends BaseFragment {
    public abstract void onRefresh();
}
