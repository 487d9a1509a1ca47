/*
 * Builds its view in code: a dark translucent vertical box with a ProgressBar above white text,
 * which setLoadMsg can change while the dialog shows.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.tb.m29.user.R

/**
 * A spinner with a message, shown while a request or a slow task runs.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private val msgView = TextView(context)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(40, 40, 40, 40)
        layout.setBackgroundColor(0xCC000000.toInt())
        layout.addView(ProgressBar(context))
        msgView.setTextColor(0xFFFFFFFF.toInt())
        msgView.text = "加载中..."
        layout.addView(msgView)
        setContentView(layout)
        // Taps outside do not close it. Back still can, because the cancelable flag keeps its
        // default.
        setCanceledOnTouchOutside(false)
    }

    fun setLoadMsg(msg: String) {
        msgView.text = msg
    }
}
