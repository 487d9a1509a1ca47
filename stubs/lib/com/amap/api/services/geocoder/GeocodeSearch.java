// Stand-in for the AMap search SDK's GeocodeSearch (AMap's search servers; not reached here).
// getFromLocationAsyn answers from the stand-in's places (see core.Places): the address is the
// nearest place's (formatAddress is province + city + district + address), and its POIs are the
// places within the query's radius, nearest first. The result goes to the listener on the main
// looper with AMapException.CODE_AMAP_SUCCESS.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.Places.Place;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {
    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(address(query.point, query.radius));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static RegeocodeAddress address(LatLonPoint point, float radius) {
        Comparator<Place> byDistance = Comparator.comparingDouble(p -> Places.distance(point, p.point()));
        List<Place> near = new ArrayList<>();
        for (Place place : Places.all()) {
            if (Places.distance(point, place.point()) <= radius) {
                near.add(place);
            }
        }
        near.sort(byDistance);
        List<PoiItem> pois = new ArrayList<>();
        for (Place place : near) {
            pois.add(place.toPoiItem(point));
        }
        Place nearest = Places.all().stream().min(byDistance).orElseThrow();
        return new RegeocodeAddress(nearest.province(), nearest.city(), nearest.district(),
                nearest.province() + nearest.city() + nearest.district() + nearest.address(), pois);
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
