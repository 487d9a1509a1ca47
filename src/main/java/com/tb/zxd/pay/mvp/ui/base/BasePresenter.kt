/*
 * Keeps the view from attachView until detachView sets it back to null; only this class can assign
 * it.
 */
package com.tb.zxd.pay.mvp.ui.base

/**
 * 描述:Presenter的基类
 *  持有View，请求结束时View已解除则为null
 */
open class BasePresenter<V : IBaseView> : IBasePresenter<V> {

    var mRootView: V? = null
        private set

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
    }
}
