/*
 * Forwards obj reads and writes to the activity's latLonPoint, exactly like
 * SearchLatLonPointEditorRef.
 */
package com.tb.m29.user.ui.map

import com.amap.api.services.core.LatLonPoint

class SearchLatLonPointTextRef(private val activity: SearchMapActivity) {

    var obj: LatLonPoint
        get() = activity.latLonPoint
        set(value) {
            activity.latLonPoint = value
        }
}
