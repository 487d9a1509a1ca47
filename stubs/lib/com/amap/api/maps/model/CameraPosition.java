// Stand-in for the AMap map SDK's CameraPosition (a native map renderer; not served here): where
// the map's camera looks and how far it is zoomed.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
