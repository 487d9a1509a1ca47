// Stand-in for the AMap map SDK's Polygon (a native map renderer; not served here): a polygon on
// the map, kept with its corners but never drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }
}
