package com.daldavia.secondary.my_interface;

/**
 * Tap on a page of a details screen's photo pager.
 */
public interface NewHouseBannerClickListener {

    void onBannerClick(int position);
}
