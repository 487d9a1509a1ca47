package com.tb.m29.user.ui.order

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng

/**
 * amap 地图单击监听
 */
internal object MapClickListener : AMap.OnMapClickListener {

    /**
     * 单击地图后调用此方法
     * 地图单击事件回调接口
     * 参数说明：lng 为地图上被单击的地理坐标。
     *
     */
    override fun onMapClick(lng: LatLng) {
    }

}
