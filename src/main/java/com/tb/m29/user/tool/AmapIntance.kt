/*
 * Wraps one shared AMap location client, its option set and one listener in object fields.
 * getInstance must run first: it records privacy consent and builds the client, and most later
 * methods dereference that field with !!. start or init configure and restart positioning.
 * setLocationClick installs MyAMapLocationListener, which copies a successful fix into the
 * application's user cache. DestroyLocation releases the client and clears all three fields, so
 * the cycle can begin again.
 */
package com.tb.m29.user.tool

import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.tb.m29.user.TBApplication
import com.tb.m29.user.entity.UserCacheBean
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.StringUtils

/**
 * 功能：高德定位类
 */
object AmapIntance {

    //声明AMapLocationClient类对象
    private var mLocationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象
    private var mLocationOption: AMapLocationClientOption? = null

    private var sListener: MyAMapLocationListener? = null

    /**
     * Synchronized so that concurrent first calls build only one client. If the constructor
     * throws, the exception is printed, the field stays null, and the return line throws
     * NullPointerException instead.
     */
    @Synchronized
    fun getInstance(context: Context): AMapLocationClient {

        if (mLocationClient == null) {
            AMapLocationClient.updatePrivacyShow(context, true, true)
            AMapLocationClient.updatePrivacyAgree(context, true)
            try {
                mLocationClient = AMapLocationClient(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return mLocationClient ?: throw NullPointerException("null cannot be cast to non-null type com.amap.api.location.AMapLocationClient")
    }
    /**
     * 隐私政策
     *
     *
     * 如果为true，表示用户已阅读隐私政策，SDK按用户意愿工作。
     */
    fun updatePrivacy(context : Context){
        AMapLocationClient.updatePrivacyShow(context, true, true)
        AMapLocationClient.updatePrivacyAgree(context, true)
    }

    /**
     * Each call replaces the stored option with a fresh one-shot, high-accuracy configuration and
     * returns it. An existing client is restarted here; a null client is skipped.
     */
    fun getLocationOption(): AMapLocationClientOption {
        mLocationOption = AMapLocationClientOption()

        val mLocationOption1: AMapLocationClientOption = AMapLocationClientOption().setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)//定位一次，且将视为单次使用,返回地址信息

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否只定位一次,默认为false
        mLocationOption!!.isOnceLocation = true
        //设置单次定位时返回最新的定位结果
        mLocationOption!!.isOnceLocationLatest = true
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption!!.isNeedAddress = true
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption!!.interval = (2000).toLong()
        //设置是否允许模拟位置,默认为true，允许模拟位置
        mLocationOption!!.isMockEnable = false
        //单位是毫秒，默认30000毫秒，建议超时时间不要低于8000毫秒。
        mLocationOption!!.httpTimeOut = (20000).toLong()
        //关闭缓存机制
        mLocationOption!!.isLocationCacheEnable = false
        //给定位客户端对象设置定位参数
        if (mLocationClient != null) {
            // The client receives mLocationOption1, the SignIn-purpose option, while the caller
            // gets back the option configured above.
            mLocationClient!!.setLocationOption(mLocationOption1)
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        }
        return mLocationOption!!
    }

    /**
     * go定位
     */
    fun start() {
        try {
            // Configuration happens only while no option is stored, so the first start after
            // DestroyLocation rebuilds it. Stopping before starting restarts a request that is
            // already running. Any exception, including a missing client, is swallowed without
            // logging.
            if (mLocationOption == null) {
                mLocationClient!!.setLocationOption(getLocationOption())
            }
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
            L.d("Location", "定位初始化")
        } catch (e: Exception) {

        }
    }

    /**
     * 初始化方法
     * @param mLocationOption AMapLocationClientOption
     */
    fun init(mLocationOption: AMapLocationClientOption?) {
        // A null option leaves the client untouched and does not restart it.
        if (mLocationOption != null) {
            mLocationClient!!.setLocationOption(mLocationOption)
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        }

    }

    /**
     * Registers the caller's listener directly, bypassing the sListener guard that
     * setLocationClick uses.
     */
    fun onLocationClick(mLocationListener: AMapLocationListener) {
        mLocationClient!!.setLocationListener(mLocationListener)
    }

    fun setLocationClick() {
        // The null check stops repeated calls from registering a second MyAMapLocationListener.
        // DestroyLocation clears sListener, so a new client gets one again.
        if (sListener == null) {
            sListener = MyAMapLocationListener()
            mLocationClient!!.setLocationListener(sListener)
        }
    }

    /**
     * Converts a fix with error code 0 into a UserCacheBean.GpsBean and stores it on the
     * application's user_2. Any other code is only logged.
     */
    class MyAMapLocationListener : AMapLocationListener {

        override fun onLocationChanged(aMap: AMapLocation?) {
            L.d("Location", "定位回调---success")
            if (aMap != null) {
                if (aMap.errorCode == 0) {
                    try {
                        //可在其中解析amapLocation获取相应内容。
                        L.d("Location", aMap.description)
                        // A fix is dropped if its latitude is exactly 0.0 or its city is null or
                        // empty.
                        if (0.0 != aMap.latitude && aMap.city != null && aMap.city != "") {
                            val gpsBean = UserCacheBean.GpsBean()
                            // An empty province falls back to the city. For example, province ""
                            // and city "上海市" store "上海市" as both province and city.
                            if (StringUtils.object2String(aMap.province) == "") {
                                val city = aMap.city
                                gpsBean.province = (city)
                            } else {
                                val province = aMap.province
                                gpsBean.province = (province)
                            }

                            // A city name containing 省 is stored as an empty city.
                            if (aMap.city.contains("省")) {
                                gpsBean.city = ("")
                            } else {
                                val city = aMap.city
                                gpsBean.city = (city)
                            }
                            val address1 = aMap.address
                            gpsBean.address = (address1)
                            val area = aMap.district
                            gpsBean.area = (area)

                            gpsBean.latitude = ("" + aMap.latitude.toString())
                            gpsBean.longitude = ("" + aMap.longitude.toString())
                            TBApplication.App.getApplication().user_2.setGpsBean(gpsBean)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    L.e("Location", "location Error, ErrCode:" + aMap.errorCode + ", errInfo:" + aMap.errorInfo)
                }
            }
        }
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // Failures, including a null client, are printed rather than thrown.
        try {
            mLocationClient!!.stopLocation()// 停止定位
            L.d("Location", "stopLocation")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 销毁定位
     */
    fun DestroyLocation() {
        // The field is cleared afterwards, so getInstance builds a new client.
        try {
            // The catch also covers a null client, so the fields below are cleared even when there
            // is nothing to destroy.
            mLocationClient!!.onDestroy()
            L.d("Location", "onDestroy")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mLocationClient = null
        mLocationOption = null
        sListener = null

    }

}
