// Stand-in for the AMap search SDK's GeocodeResult (AMap's search servers; not reached here). No
// caller geocodes a name, so none is ever made; it is only the listener's parameter type.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
