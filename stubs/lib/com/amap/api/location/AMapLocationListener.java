// Stand-in for the AMap location SDK's AMapLocationListener (a device service; not served here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
