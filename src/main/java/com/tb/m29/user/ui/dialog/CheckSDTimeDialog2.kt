/*
 * Shows a sheet at the bottom of the screen for picking a delivery day and a time slot from a list
 * of DELIVERYTIMEBean entries. onCreate sizes the window and wires the close and confirm buttons,
 * then initLetf fills a day list on the left and, on the right, the slots of the chosen day.
 * Tapping a day rebuilds the slot rows and resets the slot choice to 0, while tapping a slot only
 * moves its checked flag. The two indexes, timePosition and daytimePosition, are the shared state
 * handed to OnClickReturn.onConfirm.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.adapter.TimeSeleAdapter
import com.tb.m29.user.ui.fragment.adapter.TimeSeleAdapter2
import com.tb.m29.user.ui.fragment.bean.DateCheckedBean
import com.tb.m29.user.ui.fragment.bean.TimeCheckedBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean.RSPDATABean.DELIVERYTIMEBean
import com.mivador.luch.tools.date.DateUtil

class CheckSDTimeDialog2(
    context: Context,
    list: java.util.ArrayList<DELIVERYTIMEBean>,
    click: OnClickReturn,
    isSd: String
) : Dialog(context, R.style.DialogTheme) {


    /**
     * Index of the checked slot within the chosen day's time list; every tap on a day resets it to
     * 0.
     */
    var timePosition = 0
    /**
     * Index of the checked day; listData and listDate are built in the same order, so one index
     * serves both.
     */
    var daytimePosition = 0
    var listData = ArrayList<DELIVERYTIMEBean>()
    var onClick: OnClickReturn
    /**
     * When this is "00", slot 0 of a day labelled as today shows a fixed label instead of its time
     * range.
     */
    var isSd = "00"

    lateinit var adapterDay: TimeSeleAdapter
    lateinit var adapterHour: TimeSeleAdapter2


    init {

        listData = list
        onClick = click

        this.isSd = isSd

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sdtime, null)
        val dm = context.resources.displayMetrics
        // The content height is half the screen height, so 1920 px gives 960 px. The window then
        // spans the full width and wraps that content.
        setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dm.heightPixels * 0.5).toInt()))
        setCanceledOnTouchOutside(false)
        val window = this.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.main_menu_animStyle)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }




        val tv_colose = findViewById<TextView>(R.id.tv_colose)
        val tv_std = findViewById<TextView>(R.id.tv_std)

        tv_colose.setOnClickListener {
            dismiss()
            onClick.onCancel()
        }

        tv_std.setOnClickListener {

            dismiss()
            // The dialog is dismissed before the callback runs. If the user never tapped a row,
            // both indexes are still 0.
            onClick.onConfirm(timePosition,daytimePosition)

        }



        initLetf()

    }

    var listTime = java.util.ArrayList<TimeCheckedBean>()
    var listDate = java.util.ArrayList<DateCheckedBean>()
    /**
     * This must run after setContentView, since it looks up both RecyclerViews. listData must not
     * be empty and its first entry needs at least one slot, or the [0] lookups below throw.
     */
    fun initLetf() {

        findViewById<RecyclerView>(R.id.rec_day).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rec_hour).layoutManager = LinearLayoutManager(context)

        adapterDay = TimeSeleAdapter(R.layout.item_time_lefttext)

        adapterHour = TimeSeleAdapter2(R.layout.item_time_righttext)

        findViewById<RecyclerView>(R.id.rec_day).adapter  = adapterDay
        findViewById<RecyclerView>(R.id.rec_hour).adapter  = adapterHour

        listDate = java.util.ArrayList<DateCheckedBean>()

        for (i in 0 until listData.size) {

            var bean = DateCheckedBean()

            // Six zero digits are appended to the date for each day check, but the label is
            // formatted from the bare date. A date that matches none of the three checks gets no
            // prefix.
            if (DateUtil.IsToday(listData[i].date + "000000"))
                bean.day = "今天" + DateUtil.longDateparseEN2(listData[i].date)
            else if (DateUtil.IsTomorrowday(listData[i].date + "000000"))
                bean.day = "明天" + DateUtil.longDateparseEN2(listData[i].date)
            else if (DateUtil.IsHouday(listData[i].date + "000000"))
                bean.day = "后天" + DateUtil.longDateparseEN2(listData[i].date)
            else
                bean.day = DateUtil.longDateparseEN2(listData[i].date)

            listDate.add(bean)

        }
        // The first day starts checked, which matches daytimePosition's initial value of 0.
        listDate[0].setCheckedFlag(true)
        adapterDay.setNewData(listDate)

       listTime = java.util.ArrayList<TimeCheckedBean>()

        // Slot 0 gets the fixed label only when the day has the today prefix and isSd is "00";
        // every other slot shows start-end from dataTransform.
        if (listDate[0].day.contains("今天")) {
            for (i in 0 until listData[0].time.size) {
                val bean = TimeCheckedBean()
                if (i == 0&&isSd == "00"){

                    bean.time = "快速送达"

                }else{
                    val stime = DateUtil.dataTransform(listData[0].time[i].getSTARE_TIME())
                    val etime = DateUtil.dataTransform(listData[0].time[i].getEND_TIME())
                    bean.time = stime + "-" + etime
                }


                listTime.add(bean)
            }

        } else {

            for (i in 0 until listData[0].time.size) {

                val bean = TimeCheckedBean()

                val stime = DateUtil.dataTransform(listData[0].time[i].getSTARE_TIME())
                val etime = DateUtil.dataTransform(listData[0].time[i].getEND_TIME())

                bean.time = stime + "-" + etime

                listTime.add(bean)

            }

        }

        listTime[0].setCheckedFlag(true)
        adapterHour.setNewData(listTime)

        adapterDay.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // The tapped row is checked first. The old row is cleared and both rows redrawn
                // only when they differ, so tapping the current day keeps it checked.
                listDate[position].setCheckedFlag(true)
                if (position != daytimePosition){
                    listDate[daytimePosition].setCheckedFlag(false)
                    adapterDay.notifyItemChanged(position)
                    adapterDay.notifyItemChanged(daytimePosition)

                }

                daytimePosition = position
                // The today test reads the built label rather than the raw date, so it follows the
                // prefix set in the loop above.
                val dayInfo = adapterDay.data[position] as DateCheckedBean
                // The list is replaced rather than cleared, and the hour listener reads listTime,
                // so its indexes always match the rows now shown.
                listTime = ArrayList<TimeCheckedBean>()

                for (i in 0 until listData[position].time.size) {
                    val bean = TimeCheckedBean()
                    if (i == 0){
                        if ( (dayInfo.day).contains("今天")&&isSd == "00"){
                            bean.time = "快速送达"
                        }else{
                            val stime = DateUtil.dataTransform(listData[position].time[i].getSTARE_TIME())
                            val etime = DateUtil.dataTransform(listData[position].time[i].getEND_TIME())
                            bean.time = stime + "-" + etime
                        }
                    }else{
                        val stime = DateUtil.dataTransform(listData[position].time[i].getSTARE_TIME())
                        val etime = DateUtil.dataTransform(listData[position].time[i].getEND_TIME())
                        bean.time = stime + "-" + etime
                    }

                    listTime.add(bean)
                }

                // Any earlier slot choice is dropped and slot 0 of the new day becomes checked; a
                // day without slots throws at listTime[0].
                timePosition = 0
                listTime[0].setCheckedFlag(true)
                adapterHour.setNewData(listTime)


            }

        }


        adapterHour.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // An out-of-range index or any other failure is printed and swallowed, which
                // leaves timePosition unchanged.
                try {

                    listTime[position].setCheckedFlag(true)
                    if (position != timePosition){
                        listTime[timePosition].setCheckedFlag(false)
                        adapterHour.notifyItemChanged(position)
                        adapterHour.notifyItemChanged(timePosition)

                    }


                    timePosition = position

                } catch (e: Exception) {

                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Callback for the two buttons; onConfirm receives the slot index first and the day index
     * second.
     */
    interface OnClickReturn {
        fun onConfirm(timePosition: Int, daytimePosition: Int)
        fun onCancel()
    }

}
