/*
 * Scales ViewPager pages by their offset from the centre, so the current page shows at full size
 * and neighbours shrink down to 85%. Pages at or left of one page width also get a small
 * horizontal nudge toward the centre; pages further right only drop to the minimum scale.
 */
package com.tb.m29.user.widget.viewpagerindicator;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) { // (-Infinity,1]
            // The offset is clamped at 1, so position -0.5 gives 0.85 + 0.5 × 0.15 = 0.925, and
            // anything at or below -1 gives 0.85.
            float scaleFactor = MIN_SCALE + (1 - Math.min(Math.abs(position), 1))
                    * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            // The nudge is twice the scale in pixels, for example 1.85 px at ±0.5; at exactly 0
            // neither branch runs, so the earlier translation stays.
            if (position > 0) {
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }

}
