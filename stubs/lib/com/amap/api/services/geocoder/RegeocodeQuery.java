// Stand-in for the AMap search SDK's RegeocodeQuery (AMap's search servers; not reached here): a
// reverse-geocode request for a point, with a radius in metres and a coordinate type. The
// stand-in keeps one coordinate system, so the type is not used.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
