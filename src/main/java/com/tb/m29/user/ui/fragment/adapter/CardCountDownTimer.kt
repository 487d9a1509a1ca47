/*
 * Counts down on a label, rewriting it on each tick with the remaining time, and when the timer
 * ends posts a refreshList event on EventBus.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.os.CountDownTimer
import android.widget.TextView

import com.tb.m29.user.widget.TimeTools

import org.simple.eventbus.EventBus

class CardCountDownTimer(countDown: TextView,
                         millisInFuture:Long,
                         countDownInterval:Long,
                         interval:Long) : CountDownTimer(countDownInterval,interval){
    private var cTT:TextView = countDown
    private var millisInFuturC = millisInFuture

    override fun onFinish() {
        // The refresh is posted only if the label still reads one second left, so any other final
        // text ends without an event.
        if("离结束仅剩 00:00:01"==cTT.text.toString()){
            cTT.text= "离结束仅剩 00:00:00"
            EventBus.getDefault().post("","refreshList")
        }

    }

    override fun onTick(millisUntilFinished: Long) {
        var format4 = TimeTools.getCountTimeByLong2(millisUntilFinished)
        cTT.text = "离结束仅剩 $format4"
    }

}
