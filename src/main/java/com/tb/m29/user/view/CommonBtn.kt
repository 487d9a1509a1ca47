package com.tb.m29.user.view

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

/**
 * Resend countdowns on a send-code button, and dp to px.
 */
object CommonBtn {

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Disables view and shows "59秒后重新发送"-style text (seconds then suffix) each second; at the end
     * the view is enabled again with its old text and, when given, backgroundRes.
     */
    @JvmStatic
    fun timingCustomText(view: TextView, seconds: Int, backgroundRes: Int, suffix: String) {
        countDown(null, view, seconds, suffix, view.text, backgroundRes)
    }

    @JvmStatic
    fun timingCustomText(view: TextView, seconds: Int, suffix: String) {
        countDown(null, view, seconds, suffix, view.text, 0)
    }

    /** As timingCustomText, ending on endText; stops early once context's activity is finishing. */
    @JvmStatic
    fun replySixtyText(context: Context, view: TextView, seconds: Int, suffix: String, endText: String) {
        countDown(context, view, seconds, suffix, endText, 0)
    }

    private fun countDown(context: Context?, view: TextView, seconds: Int, suffix: String,
                          endText: CharSequence, backgroundRes: Int) {
        view.isEnabled = false
        view.text = "$seconds$suffix"
        object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (context is Activity && context.isFinishing) {
                    cancel()
                    return
                }
                view.text = "${(millisUntilFinished + 999) / 1000}$suffix"
            }

            override fun onFinish() {
                view.isEnabled = true
                view.text = endText
                if (backgroundRes != 0) {
                    view.setBackgroundResource(backgroundRes)
                }
            }
        }.start()
    }
}
