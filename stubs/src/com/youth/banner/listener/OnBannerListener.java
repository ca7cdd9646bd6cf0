// Working replacement for Banner 1.4 (com.youth.banner): the page click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
