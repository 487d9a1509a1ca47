// Stand-in for the AMap location SDK's CoordinateConverter (a device service; not served here).
// calculateLineDistance gives the great-circle distance in metres between two points.
package com.amap.api.location;

public class CoordinateConverter {
    private static final double EARTH_RADIUS_METRES = 6371000;

    public static double calculateLineDistance(DPoint from, DPoint to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
