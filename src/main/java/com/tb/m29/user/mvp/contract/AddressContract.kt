/*
 * Declares the address book's MVP contract. A screen that implements View attaches to a Presenter
 * and calls one of its four requests. It then hears back through the matching pair of success and
 * failure callbacks.
 */
package com.tb.m29.user.mvp.contract

import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.zxd.pay.mvp.ui.base.IBasePresenter
import com.tb.zxd.pay.mvp.ui.base.IBaseView

class AddressContract {
    interface Presenter : IBasePresenter<View> {
        fun addMerShipAddrs(shipName: String, shipGender: String, shipMobile: String, shipProvinceName: String,
                            shipProvince: String, shipCityName: String, shipCity: String, shipAreaName: String,
                            shipArea: String, shipPlot: String, shipHouseNumber: String, addressType: String,
                            latitude: String, longitude: String, addrSstoreId: String)

        /**
         * Takes the same fields in the same order as addMerShipAddrs, with shipId first to pick
         * the address being changed.
         */
        fun upMerShipAddrs(shipId: String, shipName: String, shipGender: String, shipMobile: String,
                           shipProvinceName: String, shipProvince: String, shipCityName: String,
                           shipCity: String, shipAreaName: String, shipArea: String, shipPlot: String,
                           shipHouseNumber: String, addressType: String, latitude: String,
                           longitude: String, addrSstoreId: String)

        fun getMerShipAddrs()
        fun delMerShipAddrs(shipId: String)
    }

    interface View : IBaseView {
        fun addMerShipAddrsSuccess()
        /**
         * Each failure callback gets a code and a message, the same shape that
         * BaseActivity.checkCode takes.
         */
        fun addMerShipAddrsFailure(code: String, msg: String)
        fun upMerShipAddrsSuccess()
        fun upMerShipAddrsFailure(code: String, msg: String)
        /**
         * Only this callback carries data: the address list arrives as an AddressInfoBean.
         */
        fun getMerShipAddrsSuccess(bean: AddressInfoBean)
        fun getMerShipAddrsFailure(code: String, msg: String)
        fun delMerShipAddrsSuccess()
        fun delMerShipAddrsFailure(code: String, msg: String)
    }
}
