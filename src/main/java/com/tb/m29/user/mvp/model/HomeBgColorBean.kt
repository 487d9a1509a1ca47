/*
 * Holds a list of entries, each pairing a postion with a background drawable and text color.
 */
package com.tb.m29.user.mvp.model

import android.graphics.drawable.GradientDrawable

data class HomeBgColorBean(
    var colorBean: ArrayList<ColorBean>
) {

    data class ColorBean(
        var postion: Int,
        var bgColor: GradientDrawable,
        var textColor: Int
    )
}
