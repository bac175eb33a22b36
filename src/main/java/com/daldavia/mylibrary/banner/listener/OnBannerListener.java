package com.daldavia.mylibrary.banner.listener;

/**
 * Tap on a banner page.
 */
public interface OnBannerListener {
    /**
     * @param position index of the tapped item in the list given to the banner
     */
    void OnBannerClick(int position);
}
