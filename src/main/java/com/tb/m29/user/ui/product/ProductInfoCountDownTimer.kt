/*
 * Countdown timer for the product page. Each tick turns the remaining milliseconds into
 * zero-padded hours, minutes and seconds and writes them to the activity's tv_time view. The label
 * is "until start" or "until end", chosen from activity.isTimeLast. When the countdown finishes,
 * it asks pPresenter to reload the product info using the activity's pid, ACT_SUB_ID and
 * ACTTAG_ID.
 */
package com.tb.m29.user.ui.product

import android.os.CountDownTimer
import android.widget.TextView
import com.tb.m29.user.R
import com.mivador.luch.tools.show.L

class ProductInfoCountDownTimer(
    private val activity: ProductInfoActivity,
    private val seoend: Long,
    private val interval: Long,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        // Any exception from formatting or the view lookup is printed, and that tick is skipped.
        // The timer keeps running.
        try {
            // Example: 90061000 ms is 90061 s, shown as 25 : 01 : 01. Hours do not wrap at 24, so
            // whole days count as hours.
            val ss = millisUntilFinished / 1000
            val cc = ss % 60
            val ff = ss / 60 % 60
            val hh = ss / 3600
            // Values below 10 get a leading zero, so 5 becomes "05". Hours of 100 or more keep
            // three digits.
            val shH: String = if (hh < 10) {
                "0$hh"
            } else {
                hh.toString()
            }
            val shM: String = if (ff < 10) {
                "0$ff"
            } else {
                ff.toString()
            }
            val shC: String = if (cc < 10) {
                "0$cc"
            } else {
                cc.toString()
            }

            L.d("initTimer  $shH : $shM : $shC")

            // isTimeLast values 1 and 4 show the "until start" label; any other value shows "until
            // end".
            if (activity.isTimeLast == 1 || activity.isTimeLast == 4) {
                activity.findViewById<TextView>(R.id.tv_time).text =
                    "距离开始 $shH : $shM : $shC "
            } else {
                activity.findViewById<TextView>(R.id.tv_time).text =
                    "距离结束 $shH : $shM : $shC "
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFinish() {
        L.i("限时", "done!")
        activity.pPresenter.getProductInfo(
            activity.pid,
            activity.ACT_SUB_ID,
            activity.ACTTAG_ID)
    }
}
