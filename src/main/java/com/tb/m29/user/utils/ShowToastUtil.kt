package com.tb.m29.user.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * A toast in the middle of the screen, for the cart replies that need the user's attention
 * (codes 000006 and 000007).
 */
class ShowToastUtil {

    fun showToast(context: Context?, msg: String?) {
        if (context == null) return
        val toast = Toast.makeText(context.applicationContext, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
