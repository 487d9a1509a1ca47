// Part of the AMap search SDK stand-in (AMap's search servers; not reached here), not a class of
// that SDK: the places every search answers from, read once from the resource
// com/amap/api/services/places.txt. UTF-8, one place a line, tab-separated: name, address,
// province, city, district, latitude, longitude; blank lines and lines starting with # are skipped.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static final String RESOURCE = "/com/amap/api/services/places.txt";
    private static final double EARTH_RADIUS_METRES = 6371000;
    private static List<Place> places;

    public record Place(String id, String name, String address, String province, String city, String district,
                        LatLonPoint point) {
        /** This place as a search result; its distance is measured from {@code from} when given. */
        public PoiItem toPoiItem(LatLonPoint from) {
            int distance = from == null ? -1 : (int) Math.round(distance(from, point));
            return new PoiItem(id, point, name, address, distance, province, city, district);
        }
    }

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = read();
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }

    private static List<Place> read() {
        InputStream in = Places.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("missing resource " + RESOURCE);
        }
        List<Place> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                list.add(new Place("P" + (list.size() + 1), f[0], f[1], f[2], f[3], f[4],
                        new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }
}
