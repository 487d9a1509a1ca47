package com.mivador.luch.tools.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Price text styling for TextViews.
 */
public class NumberUtil {

    /** Yuan sign put in front of the price. */
    private static final String YUAN = "￥";
    /** Size of the yuan sign and of the decimal part, relative to the view's text size. */
    private static final float SMALL = 0.7f;

    private NumberUtil() {
    }

    /**
     * Prefixes a formatted price with "￥" and draws the sign and the decimal part, from the point
     * on, smaller than the whole yuan. For example "12.50" shows as "￥12.50" with "￥" and ".50"
     * reduced. Null is treated as "".
     */
    public static SpannableString changTVsize(String price) {
        String value = price == null ? "" : price;
        SpannableString text = new SpannableString(YUAN + value);
        text.setSpan(new RelativeSizeSpan(SMALL), 0, YUAN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int point = value.indexOf('.');
        if (point >= 0) {
            text.setSpan(new RelativeSizeSpan(SMALL), YUAN.length() + point, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
