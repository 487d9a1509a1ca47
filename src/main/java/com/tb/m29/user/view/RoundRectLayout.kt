/*
 * Clips the layout and its children to a rounded outline once setCornerRadius is called. Until
 * then it draws as a plain RelativeLayout.
 */
package com.tb.m29.user.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout

/**
 * RelativeLayout clipped to a rounded rectangle; the corner radius is in pixels.
 */
class RoundRectLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    fun setCornerRadius(radius: Int) {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle is built from the view's size when the outline is requested, not
                // from its size at the time of setCornerRadius.
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        clipToOutline = true
    }
}
