// Stand-in for the AMap map SDK's Marker (a native map renderer; not served here). Nothing is
// drawn: showInfoWindow asks the map's InfoWindowAdapter for the window's view (getInfoWindow,
// then getInfoContents when that gives none) and shows it nowhere. No caller sets a title or a
// snippet, so both are null.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Marker {
    private final AMap map;
    private final String id;

    public Marker(AMap map, String id) {
        this.map = map;
        this.id = id;
    }

    public String getId() { return id; }
    public String getTitle() { return null; }
    public String getSnippet() { return null; }

    public void showInfoWindow() {
        AMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
    }
}
