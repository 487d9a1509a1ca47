/*
 * Shared map click listener passing each tapped LatLng's string form to L.d.
 */
package com.tb.m29.user.ui.map

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.mivador.luch.tools.show.L

object MapClickListener : AMap.OnMapClickListener {
    override fun onMapClick(lng: LatLng) {
        L.d(lng.toString())
    }
}
