/*
 * Shared marker click listener that passes the marker id to L.d and returns false, so the click is
 * not reported as consumed.
 */
package com.tb.m29.user.ui.map

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.mivador.luch.tools.show.L

object MarkerClickListener : AMap.OnMarkerClickListener {
    override fun onMarkerClick(it: Marker): Boolean {
        L.d(" it.id" + it.id)
        return false
    }
}
