// Stand-in for the AMap map SDK's LocationSource (a native map renderer; not served here): where
// a map gets its own position from. The map activates it when my-location is turned on, handing
// it the listener to report fixes to, and deactivates it when turned off.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
