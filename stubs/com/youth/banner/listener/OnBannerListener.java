package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's (com.youth.banner, not served) click listener: the position
 * of the page that was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
