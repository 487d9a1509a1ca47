// Stand-in for the AMap search SDK's PoiSearch (AMap's search servers; not reached here).
// searchPOIAsyn answers from the stand-in's places (see core.Places): those whose name or address
// contains the query's keyword, whose province, city and district together contain its city, and,
// with a bound set, that lie within its radius (nearest first when it sorts by distance). The
// places have no types, so the query's type is not used. Pages are counted from 0. The result goes
// to the listener on the main looper with AMapException.CODE_AMAP_SUCCESS.
package com.amap.api.services.poisearch;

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

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        LatLonPoint center = bound == null ? null : bound.center;
        List<Place> found = new ArrayList<>();
        for (Place place : Places.all()) {
            if ((place.name().contains(query.keyword) || place.address().contains(query.keyword))
                    && (place.province() + place.city() + place.district()).contains(query.city)
                    && (center == null || Places.distance(center, place.point()) <= bound.radius)) {
                found.add(place);
            }
        }
        if (center != null && bound.distanceSort) {
            found.sort(Comparator.comparingDouble(p -> Places.distance(center, p.point())));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < Math.min(found.size(), from + query.pageSize); i++) {
            page.add(found.get(i).toPoiItem(center));
        }
        PoiResult result = new PoiResult(query, page);
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        /** A keyword, a POI type and a city; an empty keyword or city matches every place. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        /** A circle around center, radius in metres. */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
