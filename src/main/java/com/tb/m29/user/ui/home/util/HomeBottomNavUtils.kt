package com.tb.m29.user.ui.home.util

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tb.m29.user.R

/**
 * HomeActivity's bottom bar: the children of lin_bottom are the tabs 首页/分类/购物车/我的, so a
 * child's index is its tab position.
 */
class HomeBottomNavUtils(val activity: Activity, val linBottom: LinearLayout) {

    interface onNavBottomListener {
        fun onItemSelected(pos: Int)
    }

    /**
     * A tap on tab i only reports i; the host switches the page and calls showStateColor.
     */
    fun initOnclick(listener: onNavBottomListener) {
        for (i in 0 until linBottom.childCount) {
            linBottom.getChildAt(i).setOnClickListener { listener.onItemSelected(i) }
        }
    }

    /**
     * The tab at pos is drawn in the selected colour, every other tab in the normal one.
     */
    fun showStateColor(pos: Int) {
        for (i in 0 until linBottom.childCount) {
            (linBottom.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(activity,
                if (i == pos) R.color.green_text_color else R.color.gray2_text_color))
        }
    }
}
