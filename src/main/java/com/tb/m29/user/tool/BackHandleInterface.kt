/*
 * Declares the two callbacks that a back-handling host implements.
 */
package com.tb.m29.user.tool

import com.tb.m29.user.ui.base.BaseFragment

interface BackHandleInterface {

    fun onSelectedFragment(backHandleFragment: BaseFragment)
    fun initData()

}
