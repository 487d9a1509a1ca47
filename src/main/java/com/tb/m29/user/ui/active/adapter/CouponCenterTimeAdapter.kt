/*
 * Shows coupon groups, each with a countdown line and a nested list of coupons drawn by
 * CouponCenterInfoAdapter. Binding a row works out the seconds until the group's receive start or
 * end and starts a CountDownTimer that rewrites tv_time every second. That timer is kept in
 * tv_time's tag so a later rebind or recycle can cancel it. Taps on a claim button in the nested
 * list become a CouponsEventBusBean posted with tag "lqyhq". A finished countdown posts
 * "refreshYhq", but only while Constant.REFRESH_FLAG is false. cData must hold the same groups and
 * coupons in the same order as the adapter data, because click handling reads from it by position.
 */
package com.tb.m29.user.ui.active.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.ui.active.bean.CouponListnewBean
import com.tb.m29.user.ui.active.bean.CouponsEventBusBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L

import java.util.concurrent.TimeUnit

import org.simple.eventbus.EventBus

/**
 * <优惠券中心的的Adapter>
 *
 */
class CouponCenterTimeAdapter(
    data: List<CouponListnewBean.RSPDATABean.LISTBean>,cData: CouponListnewBean
) :
    BaseQuickAdapter<CouponListnewBean.RSPDATABean.LISTBean, BaseViewHolder>(
        R.layout.item_couponcenter_time,
        data
    ) {

    //首层的数据状态
    var cData:CouponListnewBean = cData;
    /**
     * Holds only the most recently started timer across all rows; each row's own timer is the one
     * kept in its tv_time tag.
     */
    lateinit var countDownTimer: CountDownTimer

    override fun convert(
        helper: BaseViewHolder,
        item: CouponListnewBean.RSPDATABean.LISTBean
    ) {
        // Exceptions from date parsing or view lookup are printed, and the row is left partly
        // bound.
        try {
            //设置倒计时时间的title
            val tv_time = helper.getView<TextView>(R.id.tv_time)
            // timetype picks the label in initTimer: 1 counts down to the start, any other value
            // to the end. Both times are parsed with the yyyyMMddHHmmss pattern.
            val timetype = DateUtil.lastTimePoor(item.getRECEIVE_START_TIME(),item.getRECEIVE_END_TIME(),"yyyyMMddHHmmss")
            // offTime is the countdown length in seconds, which initTimer converts to
            // milliseconds.
            val offTime = DateUtil.xsTimePoor(item.getRECEIVE_START_TIME(),item.getRECEIVE_END_TIME(),timetype,"yyyyMMddHHmmss")
            initTimer(offTime,timetype,tv_time!!)
            //设置内部的优惠券Adapter
            val yhq_recycler = helper.getView<RecyclerView>(R.id.yhq_recycler)!!
            // A new inner adapter is built on every bind, so its click listener always closes over
            // the holder being bound now.
            val couponCenterInfoAdapter = CouponCenterInfoAdapter(item.data)
            //注册点击事件
            couponCenterInfoAdapter.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, item: View, position: Int) {
                   if(item.id == R.id.tv_lq){
                       val couponsEventBusBean = CouponsEventBusBean()
                       // The tapped coupon is read from cData rather than from item, using the
                       // outer row's current position and the inner position, so cData must match
                       // the adapter data in order.
                       couponsEventBusBean.lqState = cData.rspdata.list[helper.position].data[position].flag
                       couponsEventBusBean.setCOUPON_ID(cData.rspdata.list[helper.position].data[position].getCOUPON_ID())
                       couponsEventBusBean.setRECEIVE_ID(cData.rspdata.list[helper.position].data[position].getRECEIVE_ID())
                       //发送事件
                       EventBus.getDefault().post(couponsEventBusBean,"lqyhq")
                   }
                }
            })
            //优惠券展示
            yhq_recycler.layoutManager = LinearLayoutManager(mContext)
            yhq_recycler.adapter = couponCenterInfoAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A row leaving the list, or the list being let go, stops its countdown.
    override fun onViewRecycled(holder: BaseViewHolder) {
        (holder.getView<TextView>(R.id.tv_time).getTag(R.id.tv_time) as? CountDownTimer)?.cancel()
    }

    /**
     * 初始化进入页面的倒计时
     * @param time Long 时间(秒)
     * @param isTimeLast Int 为1时显示距离开始,否则显示距离结束
     * @param tv_time TextView
     */
    fun initTimer(
        time: Long, isTimeLast: Int, tv_time: TextView
    ) {
        // The extra 500 ms keeps the first tick on the full count. For 10 s the timer starts at
        // 10,500 ms, so a first tick arriving a few milliseconds late still divides down to 10
        // seconds rather than 9.
        var milliseconds = TimeUnit.SECONDS.toMillis(time)
        milliseconds += 500
        val interval = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)
        //倒计时的调用
        (tv_time.getTag(R.id.tv_time) as? CountDownTimer)?.cancel()
        // Any timer left on this TextView from an earlier bind was cancelled just above, so a
        // reused row never has two timers writing to it.
        countDownTimer = object : CountDownTimer(milliseconds, interval) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    var millisUntilFinished = millisUntilFinished
                    // Example: 3725 s shows as 01 : 02 : 05. Hours do not wrap, so 90,000 s (25 h)
                    // shows as 25.
                    millisUntilFinished = millisUntilFinished / 1000
                    val second = (millisUntilFinished % 60).toInt()
                    val minute = (millisUntilFinished / 60 % 60).toInt()
                    val hour = (millisUntilFinished / 3600).toInt()
                    var string_min = "" + minute
                    var string_ho = "" + hour
                    var string_sec = "" + second
                    if (minute < 10) {
                        string_min = "0$minute"
                    }
                    if (hour < 10) {
                        string_ho = "0$hour"
                    }
                    if (second < 10) {
                        string_sec = "0$second"
                    }
                    L.d("initTimer  $string_ho : $string_min : $string_sec")
                    // The same hh : mm : ss text is used for both cases; only the prefix changes
                    // with isTimeLast.
                    if (isTimeLast == 1) {
                        //计算距离开始的时间
                        tv_time.setText("距离开始 $string_ho : $string_min : $string_sec")
                    } else {
                        //计算距离结束的时间
                        tv_time.setText("距离结束 $string_ho : $string_min : $string_sec")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //结束处理
            override fun onFinish() {
                //优惠券刷新 - 只能通过接口来刷新页面的情况
                if(!Constant.REFRESH_FLAG){
                    // The refresh event carries an empty state and empty ids, so receivers of
                    // refreshYhq get no coupon data from it.
                    val couponsEventBusBean = CouponsEventBusBean()
                    couponsEventBusBean.lqState = ""
                    couponsEventBusBean.setCOUPON_ID("")
                    couponsEventBusBean.setRECEIVE_ID("")
                    //发送事件
                    EventBus.getDefault().post(couponsEventBusBean,"refreshYhq")
                }
                // The flag is set on every finish, so after the first finish no later timer posts
                // refreshYhq until something sets Constant.REFRESH_FLAG back to false.
                Constant.REFRESH_FLAG = true
            }
        }.start()
        // Storing the timer in the view tag is what lets the cancel in initTimer and
        // onViewRecycled find it.
        tv_time.setTag(R.id.tv_time, countDownTimer)
    }
}
