/*
 * Gives read and write access to countDownTimer on the IndexFragment it was built with, going
 * through that fragment's field.
 */
package com.tb.m29.user.ui.fragment

import android.os.CountDownTimer
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IndexFragmentOnResume1(receiver: IndexFragment) :
  MutablePropertyReference0Impl(receiver, IndexFragment::class.java, "countDownTimer", "getCountDownTimer()Landroid/os/CountDownTimer;", 0) {
  public override fun get(): Any? = (receiver as IndexFragment).countDownTimer

  /**
   * The cast throws unless the value is a non-null CountDownTimer.
   */
  public override fun set(value: Any?) {
    (receiver as IndexFragment).countDownTimer = value as CountDownTimer
  }
}
