/*
 * Close callback for the clear-history dialog. It always dismisses the dialog. Only on confirm
 * does it empty the in-memory history list, blank the saved "record" preference, refresh the
 * history tag layout and show the empty-state text in place of the delete icon.
 */
package com.tb.m29.user.ui.product

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.dialog.CommomDialog
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.zhy.view.flowlayout.TagFlowLayout

internal class ClearHistoryCloseListener(
    private val clickListener: ClearHistoryClickListener
) : CommomDialog.OnCloseListener {
    override fun onClick(dialog1: Dialog?, confirm: Boolean) {
        // The dialog is asserted non-null, so a null dialog throws before anything is cleared.
        dialog1!!.dismiss()
        if (confirm) {
            clickListener.activity.recordBean.list.clear()
            // Both the list and the stored "record" value are emptied, so the two agree
            // afterwards.
            SharedPreferencesUtil.getInstance().saveParam("record", "")
            clickListener.activity.findViewById<TagFlowLayout>(R.id.flow_lsjl).adapter.notifyDataChanged()
            clickListener.activity.findViewById<TextView>(R.id.tv_nodata).visibility = View.VISIBLE
            clickListener.activity.findViewById<ImageView>(R.id.iv_del).visibility = View.GONE
        }
    }

}
