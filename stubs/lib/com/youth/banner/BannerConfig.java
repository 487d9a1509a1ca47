// Stand-in for youth's Banner 1.x BannerConfig (an image-carousel library not served by any
// registry here): the banner style that draws no page dots.
package com.youth.banner;

public final class BannerConfig {
    public static final int NOT_INDICATOR = 0;

    private BannerConfig() {
    }
}
