package com.tb.zxd.pay.mvp.ui.base

/**
 * 描述: model的接口
 */
interface IBaseModel {

}
