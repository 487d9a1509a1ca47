// Stand-in for the AMap location SDK's AMapLocation (a device service; not served here): one fix,
// or an error code when there is none. It is an android.location.Location, as callers hand it to
// LocationSource.OnLocationChangedListener. Fields this stand-in has no data for (country, street,
// street number, city and area codes, location type) read as empty or 0.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** The code a fix without a position carries. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String poiName = "";

    public AMapLocation() {
        super("lbs");
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String poiName) { this.poiName = poiName; }
    public int getLocationType() { return 0; }
    public String getCountry() { return ""; }
    public String getStreet() { return ""; }
    public String getStreetNum() { return ""; }
    public String getCityCode() { return ""; }
    public String getAdCode() { return ""; }

    public String getDescription() {
        return province + city + district + address;
    }
}
