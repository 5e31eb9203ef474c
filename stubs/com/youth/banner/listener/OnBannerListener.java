/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.listener.OnBannerListener): told which
 * banner page (0-based) was clicked.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
