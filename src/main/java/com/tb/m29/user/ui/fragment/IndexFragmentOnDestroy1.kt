/*
 * Bound reference to an IndexFragment's countDownTimer property, whose get returns the current
 * timer and whose set replaces it.
 */
package com.tb.m29.user.ui.fragment

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IndexFragmentOnDestroy1(receiver: IndexFragment) :
  MutablePropertyReference0Impl(receiver, IndexFragment::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
  public override fun get(): Any? = (receiver as IndexFragment).countDownTimer

  /**
   * The cast fails for null or for any value that is not a CountDownTimer.
   */
  public override fun set(value: Any?) {
    (receiver as IndexFragment).countDownTimer = value as CountDownTimer
  }
}
