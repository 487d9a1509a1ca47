package com.tb.m29.user.ui.order

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition

/**
 * Only the finished camera position is read; in-progress changes do nothing.
 */
class MapCameraChangeListener : AMap.OnCameraChangeListener {

    /**
     * 在地图相机改变完成后触发。
     * 参数：
     * 参数名	类型	说明
     * position	CameraPosition	保存地图当前状态信息。
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        // Throws NullPointerException if position is null, despite the nullable parameter.
        val target = position!!.target
    }

    /**
     * 在地图相机改变时触发。
     * 参数：
     * 参数名	类型	说明
     * position	CameraPosition	保存地图当前状态信息。
     */
    override fun onCameraChange(position: CameraPosition?) {

    }

}
