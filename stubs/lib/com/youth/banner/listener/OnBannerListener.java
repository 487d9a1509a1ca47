// Stand-in for youth's Banner 1.x OnBannerListener (an image-carousel library not served by any
// registry here): told the position of the banner page that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
