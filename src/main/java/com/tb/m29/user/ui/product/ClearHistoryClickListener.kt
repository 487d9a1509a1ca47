/*
 * Handles the clear-history button. It only acts when the activity's search history list has
 * entries, and then opens a confirmation dialog. The actual clearing happens in
 * ClearHistoryCloseListener.
 */
package com.tb.m29.user.ui.product

import android.view.View
import com.tb.m29.user.ui.dialog.CommomDialog

internal class ClearHistoryClickListener(
    internal val activity: SearchProductActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        //清除历史History
        if (activity.recordBean.list.size > 0) {
            val dialog =
                CommomDialog(activity, "确定删除全部搜索历史？",
                    ClearHistoryCloseListener(this)
                )
            dialog.setTitle("温馨提示")
                .setNegativeButton("取消")
                .setPositiveButton("确定").show()
        }
    }
}
