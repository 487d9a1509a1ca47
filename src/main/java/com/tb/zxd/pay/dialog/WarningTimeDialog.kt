/*
 * Shows a warning dialog with the given message, sized to 85% of the screen width and not
 * cancellable by the back key. The view found under R.id.confirm is the only one given a click
 * handler; tapping it dismisses the dialog and then calls AppManager's finishAllActivity, ignoring
 * any exception from that call.
 */
package com.tb.zxd.pay.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tb.m29.user.R
import com.mivador.luch.tools.utils.AppManager

class WarningTimeDialog(
        context: Context?,
        var msg:String
) : Dialog(context!!, R.style.MyDialog) {
    lateinit var view: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        view = LayoutInflater.from(context).inflate(R.layout.dialog_warningtime, null)
        var dm:DisplayMetrics = context.resources.getDisplayMetrics();
        // With a 1080 px wide screen the layout width below is (1080 * 0.85).toInt() = 918 px,
        // while the height follows the content.
        var width= dm.widthPixels;
        // 对话框宽度为屏幕宽度的 85%
        var lp: ViewGroup.LayoutParams = ViewGroup.LayoutParams(((width.toDouble())*0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view was inflated with a null parent, so its root layout attributes are dropped and
        // these params alone size it.
        this.setContentView(view, lp)

        var iv_icon = findViewById<ImageView>(androidx.media.R.id.icon)
        var tv_message=findViewById<TextView>(com.tbdata.net.R.id.message)
        var tv_title=findViewById<TextView>(R.id.dialogTitle)
        var confirm=findViewById<TextView>(R.id.cencel)
        var cencel=findViewById<TextView>(R.id.confirm)

        tv_message.setText(msg)

        cencel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                try {
                    AppManager.getAppManager().finishAllActivity()
                } catch (e: Exception) {

                }

            }

        })

        setCancelable(false)


    }

}
