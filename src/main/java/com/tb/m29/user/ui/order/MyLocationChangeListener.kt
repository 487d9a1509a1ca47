/*
 * Singleton AMap listener that keeps no state. It passes each new own-location fix's latitude and
 * longitude, joined by "---", to L.d.
 */
package com.tb.m29.user.ui.order

import android.location.Location
import com.amap.api.maps.AMap
import com.mivador.luch.tools.show.L

internal object MyLocationChangeListener : AMap.OnMyLocationChangeListener {

    /**
     * 设定定位监听。
     * 参数：
     * 参数名	类型	说明
     * location	Location	获取改变后的位置信息
     */
    override fun onMyLocationChange(mLocation: Location) {
        L.d("setOnMyLocationChangeListener" + mLocation.latitude + "---" + mLocation.longitude)
    }

}
