// Stand-in for the unserved Banner 1.x library (com.youth.banner): click callback of a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
