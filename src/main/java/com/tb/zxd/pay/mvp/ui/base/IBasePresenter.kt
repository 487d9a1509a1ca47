package com.tb.zxd.pay.mvp.ui.base

/**
 * 描述:Presenter的接口
 *  用来控制View的显示  Model的初始化请求
 */
interface IBasePresenter<V : IBaseView> {

    /**
     * 初始化View
     */
    fun attachView(mRootView: V)

    /**
     * 解除View
     */
    fun detachView()


}
