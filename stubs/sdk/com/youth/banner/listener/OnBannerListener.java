// Stand-in for youth's banner library (com.youth.banner, not served by any registry): a click on an image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
