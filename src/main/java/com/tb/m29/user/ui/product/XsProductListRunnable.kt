/*
 * Stores linpro's measured height in activity.linHeight. It is posted so it runs after layout,
 * since the height reads 0 before measuring.
 */
package com.tb.m29.user.ui.product

import android.view.View
import com.tb.m29.user.R

internal class XsProductListRunnable(
    private val callback: XsProductListCallback
) : Runnable {
    override fun run() {
        callback.activity.linHeight = callback.activity.findViewById<View>(R.id.linpro).measuredHeight
    }
}
