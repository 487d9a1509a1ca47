/*
 * Shows a flash-sale countdown on the index fragment. On each tick, the remaining time is
 * formatted as zero-padded hours, minutes and seconds and written into the fragment's tv_ss text
 * view, with a label chosen by isTimeLast. When the countdown finishes, the timer logs and asks
 * the fragment's presenters to reload the data.
 */
package com.tb.m29.user.ui.fragment

import android.os.CountDownTimer
import android.widget.TextView
import com.tb.m29.user.R
import com.mivador.luch.tools.show.L

class IndexFlashSaleCountDownTimer internal constructor(
  private val indexFragment: IndexFragment,
  private val isTimeLast: Int,
  private val seoend: Long,
  private val interval: Long,
  millisInFuture: Long,
  countDownInterval: Long) : CountDownTimer(millisInFuture,
    countDownInterval) {
  public override fun onTick(millisUntilFinished: Long) {
    try {
      val seconds = millisUntilFinished / 1000
      val ss = seconds % 60
      val mm = seconds / 60 % 60
      // Hours do not wrap at 24, so whole days count as hours: 90061000 ms shows 25:01:01.
      val hh = seconds / 3600
      // Values under 10 get a leading zero, so 5 shows as "05", while 100 or more hours print in
      // full.
      val strmm = if (mm < 10) "0" + mm.toString() else mm.toString()
      val strhh = if (hh < 10) "0" + hh.toString() else hh.toString()
      val strss = if (ss < 10) "0" + ss.toString() else ss.toString()
      // A missing tv_ss skips the tick, and a null fragment view throws here and is caught below.
      if (indexFragment.view!!.findViewById<TextView>(R.id.tv_ss) == null) {
        return
      }
      // A value of 1 or 4 picks the first label, 2 picks the second, and any other value picks the
      // third; the first format also spaces its separators differently.
      if (isTimeLast == 1 || isTimeLast == 4) {
        indexFragment.view!!.findViewById<TextView>(R.id.tv_ss)
            .setText("距离开始 "+strhh + ":" + strmm + " :" + strss)
      } else if (isTimeLast == 2) {
        indexFragment.view!!.findViewById<TextView>(R.id.tv_ss)
            .setText("距离结束 " + strhh + " : " + strmm + " : " + strss)
      } else {
        indexFragment.view!!.findViewById<TextView>(R.id.tv_ss)
            .setText("本场已结束 " + strhh + " : " + strmm + " : " + strss)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  public override fun onFinish() {
    L.i(indexFragment.TAG, "done!")
    try {
      // If this request throws, getXsqg is skipped and the exception is only printed.
      indexFragment.lPresenter.getLikeProductList()
      indexFragment.mPresenter.getXsqg()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
