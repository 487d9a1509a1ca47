// Stand-in for the AMap map SDK's BitmapDescriptor (a native map renderer; not served here): the
// image of a marker or location icon, kept but never drawn.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final Object image;

    BitmapDescriptor(Object image) {
        this.image = image;
    }
}
