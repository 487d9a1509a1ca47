/*
 * Shows a dialog styled with DialogTheme and built from the toast_hint_text layout, which closes
 * when the user touches outside it or taps the linbg container.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R

class CenterHintDialog: Dialog {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.toast_hint_text)

        this.setCanceledOnTouchOutside(true)

        val title = findViewById<TextView>(R.id.tv_first)
        val tv_msg = findViewById<TextView>(R.id.tv_msg)
        val linbg = findViewById<LinearLayout>(R.id.linbg)

        // This is registered after setContentView, because linbg can only be found once the layout
        // has been inflated.
        linbg.setOnClickListener { v: View? ->
            dismiss()

        }



    }



    constructor(context: Context) : super(context, R.style.DialogTheme) {

    }

}
