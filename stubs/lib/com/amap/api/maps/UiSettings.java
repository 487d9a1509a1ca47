// Stand-in for the AMap map SDK's UiSettings (a native map renderer; not served here): the map's
// controls, of which only the zoom buttons' switch is kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() { return zoomControlsEnabled; }
    public void setZoomControlsEnabled(boolean enabled) { this.zoomControlsEnabled = enabled; }
}
