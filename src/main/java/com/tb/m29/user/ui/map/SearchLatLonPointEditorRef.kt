/*
 * Read-write handle onto the given SearchMapActivity's latLonPoint, forwarding every get and set.
 */
package com.tb.m29.user.ui.map

import com.amap.api.services.core.LatLonPoint

class SearchLatLonPointEditorRef(private val activity: SearchMapActivity) {

    var obj: LatLonPoint
        get() = activity.latLonPoint
        set(value) {
            activity.latLonPoint = value
        }
}
