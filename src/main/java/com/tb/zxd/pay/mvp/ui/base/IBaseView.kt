package com.tb.zxd.pay.mvp.ui.base

/**
 * 描述:View的接口
 *  用来实现一些所有Activity都需要调用的接口
 *
 * 如显示弹窗
 */
interface IBaseView {

    /**
     * 显示加载
     */
    fun showLoading(msg: String?)

    /**
     * 隐藏加载
     */
    fun hideLoading()


}
