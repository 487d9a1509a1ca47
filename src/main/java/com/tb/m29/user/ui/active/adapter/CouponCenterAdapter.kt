/*
 * Shows each coupon with its amount, minimum spend and name, and styles its action button by FLAG.
 * Rows whose FLAG is "00" get a green 去使用 button and hide the countdown block. All other rows show
 * 领取 and start a per-row CountDownTimer built from the receive start and end times. Each timer is
 * kept in the tag of the row's tv_ss view, which lets initTimer and onViewRecycled cancel a view's
 * old timer before the view is reused.
 */
package com.tb.m29.user.ui.active.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.CouponListBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import java.util.concurrent.TimeUnit

class CouponCenterAdapter : BaseQuickAdapter<CouponListBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_couponcenter) {

    /**
     * Holds only the most recently started timer; each row's own timer lives in its tv_ss tag.
     */
    lateinit var countDownTimer: CountDownTimer
    override fun convert(helper: BaseViewHolder, item: CouponListBean.RSPDATA.LIST) {
        try {
            val amt = helper.getView<TextView>(R.id.tv_amount)
            val mky = helper.getView<TextView>(R.id.tv_mky)
            val lmky = helper.getView<TextView>(R.id.tv_lmky)
            val tvname = helper.getView<TextView>(R.id.tv_name)
            val ss = helper.getView<TextView>(R.id.tv_ss)
            val lname = helper.getView<TextView>(R.id.tv_lname)

            val linxs = helper.getView<LinearLayout>(R.id.lin_xs)
            val lq = helper.getView<TextView>(R.id.tv_lq)

            // The amount is written to both tv_amount and tv_lname, formatted to two decimals and
            // passed through NumberUtil.changTVsize. The minimum spend is likewise written to two
            // views.
            amt.text = NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.cOUPONAMT, 2))
            lname.text = NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.cOUPONAMT, 2))
            mky.text = "满" + MoneyUtils.StringToTwoAmt(item.mINCONSUMEAMT, 2) + "元可用"
            lmky.text = "满" + MoneyUtils.StringToTwoAmt(item.mINCONSUMEAMT, 2) + "元可用"
            lq.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvname.text = item.cOUPONNAME

            if (item.fLAG == "00") {
                lq.setTextColor(ContextCompat.getColor(mContext, R.color.text_green))
                lq.setBackgroundResource(R.drawable.lq_green_bg_d)
                lq.text = "去使用"
                linxs.visibility = View.GONE
            } else {

                lq.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                lq.setBackgroundResource(R.drawable.lq_green_bg)
                lq.text = "领取"

                linxs.visibility = View.VISIBLE

                // Both times are parsed with the yyyyMMddHHmmss pattern, and xsTime is the
                // countdown length in seconds that initTimer receives.
                val time = DateUtil.lastTimePoor(item.rECEIVESTARTTIME, item.rECEIVEENDTIME, "yyyyMMddHHmmss")

                val xsTime = DateUtil.xsTimePoor(item.rECEIVESTARTTIME, item.rECEIVEENDTIME, time, "yyyyMMddHHmmss")

                initTimer(xsTime, time, ss)
            }
            // Registers tv_lq as a child click, so the host's item child click listener handles
            // the button instead of this adapter.
            helper.addOnClickListener(R.id.tv_lq)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A row leaving the list, or the list being let go, stops its countdown.
    override fun onViewRecycled(holder: BaseViewHolder) {
        (holder.getView<TextView>(R.id.tv_ss).tag as? CountDownTimer)?.cancel()
    }

    /**
     * time is in seconds. Before starting, the timer already stored in tv_time's tag is cancelled,
     * so two timers never write to one recycled view. The extra 500 ms stops the first tick from
     * rounding down a second: for time = 10, millisInFuture is 10500 and the first tick shows 00 :
     * 00 : 10 rather than 00 : 00 : 09.
     */
    fun initTimer(time: Long, isTimeLast: Int, tv_time: TextView) {
        val millisInFuture = TimeUnit.SECONDS.toMillis(time) + 500
        val countDownInterval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        (tv_time.tag as? CountDownTimer)?.cancel()
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {

            override fun onTick(millisUntilFinished: Long) {

                try {
                    // For example, 3725000 ms shows 01 : 02 : 05. Hours do not wrap at 24, so
                    // 90000000 ms shows 25.
                    val sec = millisUntilFinished / 1000 % 60
                    val minute = millisUntilFinished / 1000 / 60 % 60
                    val hour = millisUntilFinished / 1000 / 60 / 60
                    var h = ""
                    var m = ""
                    var s = ""
                    if (minute < 10) {
                        m = "0$minute"
                    } else {
                        m = "$minute"
                    }
                    if (hour < 10) {
                        h = "0$hour"
                    } else {
                        h = "$hour"
                    }
                    if (sec < 10) {
                        s = "0$sec"
                    } else {
                        s = "$sec"
                    }
                    L.d("initTimer  $h : $m : $s")
                    // An isTimeLast of 1 shows the time until start (距离开始), and any other value
                    // shows the time until end (距离结束).
                    if (isTimeLast == 1) {
                        tv_time.text = "距离开始 $h : $m : $s"
                    } else {
                        tv_time.text = "距离结束 $h : $m : $s"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // At zero the text keeps its last tick and only a log line is written; the row is not
            // rebound.
            override fun onFinish() {
                L.i("限时", "done!")
            }
        }
        countDownTimer.start()
        // The next initTimer call on this view and onViewRecycled find the timer in this tag and
        // cancel it.
        tv_time.tag = countDownTimer
    }

}
