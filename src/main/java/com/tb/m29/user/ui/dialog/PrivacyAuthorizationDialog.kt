package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tb.m29.user.R
import com.mivador.luch.tools.data.SharedPreferencesUtil

/**
 * First-run privacy consent. Either button marks the first run as done, closes the dialog and
 * passes the tapped view (tv_agree or tv_noagree) to clickListener. The two agreement links ask
 * agreeListener for their page: "01" the user agreement, "02" the privacy policy.
 */
class PrivacyAuthorizationDialog(
    context: Context,
    private val clickListener: View.OnClickListener,
    private val agreeListener: onClickAgreeDialog
) : Dialog(context, R.style.MyDialog) {

    interface onClickAgreeDialog {
        fun onClickText(type: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_privacy_authorization)
        setCancelable(false)
        val onButton = View.OnClickListener { v ->
            SharedPreferencesUtil.getInstance().setFirst(false)
            dismiss()
            clickListener.onClick(v)
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener(onButton)
        findViewById<TextView>(R.id.tv_noagree).setOnClickListener(onButton)
        findViewById<TextView>(R.id.tv_fwxy).setOnClickListener { agreeListener.onClickText("01") }
        findViewById<TextView>(R.id.tv_ysxy).setOnClickListener { agreeListener.onClickText("02") }
    }
}
