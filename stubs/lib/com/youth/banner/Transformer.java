// Stand-in for youth's Banner 1.x Transformer (an image-carousel library not served by any
// registry here): Default is the ViewPager's own plain slide, so it sets no page transformer.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {
    public static final ViewPager.PageTransformer Default = null;

    private Transformer() {
    }
}
