/*
 * Handles taps on the delivery-time control of a ShoppingOrderActivity. It needs a chosen shipping
 * address and loaded delivery days, then opens a CheckSDTimeDialog2 over the activity's listTime.
 * Picking a slot stores its start and end times on the activity. It also writes a label into
 * tv_time, prefixed by whether the slot's date is today, tomorrow or the day after. Cancelling
 * only dismisses the dialog.
 */
package com.tb.m29.user.ui.order

import android.view.View
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.dialog.CheckSDTimeDialog2
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils

internal class SdTimeClickListener(private val activity: ShoppingOrderActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // If SHIP_ID has an empty string form, no address has been chosen. The user gets a toast
        // asking them to pick a delivery address, and no dialog opens.
        if ("" == StringUtils.object2String(activity.SHIP_ID)) {
            T.showShort(activity, "请选择收货地址!")
            return
        }
        // delivery times not loaded yet
        try {
            activity.listTime
        } catch (e: UninitializedPropertyAccessException) {
            // Returns silently, with no toast, so the tap does nothing until the delivery days are
            // set.
            return
        }
        val ocr = object : CheckSDTimeDialog2.OnClickReturn {
            override fun onCancel() {
                activity.sdTimeDialog.dismiss()
            }

            // daytimePosition indexes listTime and timePosition indexes that day's TIME list. A
            // position outside either list throws an out-of-bounds exception.
            override fun onConfirm(timePosition: Int, daytimePosition: Int) {
                // sdTimeDialog is read when the callback runs, so it refers to the dialog assigned
                // below, before show().
                activity.sdTimeDialog.dismiss()
                val daytime = activity.listTime[daytimePosition]
                val time = daytime.getTIME()[timePosition]
                activity.startTime = time.getSTARE_TIME().toString()
                activity.endTime = time.getEND_TIME().toString()
                // A day after the day after tomorrow is labelled with its date.
                when {
                    // Each date check gets the day's DATE string with six zeros appended. The
                    // first matching branch picks the prefix: none for today, 明日 for tomorrow, 后天
                    // for the day after.
                    DateUtil.IsToday(daytime.getDATE() + "000000") -> {
                        activity.findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform(time.getSTARE_TIME()) + "~" + DateUtil.dataTransform(time.getEND_TIME()) + "送达"
                    }
                    DateUtil.IsTomorrowday(daytime.getDATE() + "000000") -> {
                        activity.findViewById<TextView>(R.id.tv_time).text = "明日" + DateUtil.dataTransform(time.getSTARE_TIME()) + "~" + DateUtil.dataTransform(time.getEND_TIME()) + "送达"
                    }
                    DateUtil.IsHouday(daytime.getDATE() + "000000") -> {
                        activity.findViewById<TextView>(R.id.tv_time).text = "后天" + DateUtil.dataTransform(time.getSTARE_TIME()) + "~" + DateUtil.dataTransform(time.getEND_TIME()) + "送达"
                    }
                    else -> {
                        activity.findViewById<TextView>(R.id.tv_time).text = DateUtil.longDateparseEN2(daytime.getDATE()) + DateUtil.dataTransform(time.getSTARE_TIME()) + "~" + DateUtil.dataTransform(time.getEND_TIME()) + "送达"
                    }
                }
            }
        }

        // The dialog must be stored on the activity before show(), because both callbacks dismiss
        // it through activity.sdTimeDialog. KSSD from the activity's beanDate is passed as the
        // last argument.
        activity.sdTimeDialog = CheckSDTimeDialog2(activity, activity.listTime, ocr, activity.beanDate.getRSPDATA().getKSSD())
        activity.sdTimeDialog.show()
    }
}
