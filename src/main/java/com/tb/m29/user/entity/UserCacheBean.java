package com.tb.m29.user.entity;

import com.tb.m29.user.ui.fragment.bean.MJACTSBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-memory cache of the current user and device, held once by TBApplication. TBApplication
 * restores the store, device and login fields from SharedPreferences at start. The rest lives only
 * while the process runs.
 *
 * Kotlin reads most fields as properties made from the getters and setters below. The upper-case
 * names (TELLERID, TOKEN, STROE_ID, ORDER_ID, SOURCEID) are different. Kotlin would name the
 * property of getTOKEN() "token" and of getSTROE_ID() "stroE_ID". Kotlin code writes
 * `user.TOKEN`, so those five fields are public. They also keep their getters and setters, which
 * Java and TBApplication call.
 *
 * Strings start as "", because callers compare with "" and call equals on the values.
 */
public class UserCacheBean {

    /** Device id sent as UNIQUE_DIU, saved under "TELLERID". */
    public String TELLERID = "";
    /** Session token from login. */
    public String TOKEN = "";
    /** Id of the store the user shops in. The spelling is the one the code uses everywhere. */
    public String STROE_ID = "";
    /** Id of the order being paid, read again by the payment result screens. */
    public String ORDER_ID = "";
    /** Why WeChat auth was started: "01" for login, "02" for binding from the profile screen. */
    public String SOURCEID = "";

    /** Member id from login. */
    private String userId = "";
    /** Mobile number from login. */
    private String userMp = "";
    /** Id of a WeChat wallet recharge order. Kotlin sees it as `orderid`. */
    private String ORDERID = "";
    private String versionName = "";
    private String pushType = "";
    private String pushRegId = "";
    /** Category id that HomeActivity opens on its next resume, then clears. */
    private String yhqTzId = "";
    /** Default search word and its product, shown in the search boxes. */
    private String defaultProName = "";
    private String defaultProId = "";
    /** "01" marks a WeChat payment type. No code sets it yet, so it stays "". */
    private String wxPayType = "";
    /** Tab that HomeActivity shows on resume: 1 for Home, 3 for Cart, 0 for no change. */
    private int homeType;
    /** True while a version-update dialog is shown. Promotional dialogs then wait. */
    private boolean updateVerDialog;
    /** Set when the user picks another delivery place. HomeFragment reloads once, then clears it. */
    private boolean switchStore;
    /** ShoppingOrderActivity sets this while the order's cart holds unavailable products. */
    private boolean selectAddress;
    /** Set after the profile changes, so screens that show it can reload. */
    private boolean updateInfo;
    /** Full-reduction tiers of the cart group that changed last. */
    private List<MJACTSBean> mjActsList = new ArrayList<>();
    /** The user's chosen or located place. */
    private GpsBean gpsBean = new GpsBean();

    public String getTELLERID() {
        return TELLERID;
    }

    public void setTELLERID(String TELLERID) {
        this.TELLERID = TELLERID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getSTROE_ID() {
        return STROE_ID;
    }

    public void setSTROE_ID(String STROE_ID) {
        this.STROE_ID = STROE_ID;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getSOURCEID() {
        return SOURCEID;
    }

    public void setSOURCEID(String SOURCEID) {
        this.SOURCEID = SOURCEID;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMp() {
        return userMp;
    }

    public void setUserMp(String userMp) {
        this.userMp = userMp;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushRegId() {
        return pushRegId;
    }

    public void setPushRegId(String pushRegId) {
        this.pushRegId = pushRegId;
    }

    public String getYhqTzId() {
        return yhqTzId;
    }

    public void setYhqTzId(String yhqTzId) {
        this.yhqTzId = yhqTzId;
    }

    public String getDefaultProName() {
        return defaultProName;
    }

    public void setDefaultProName(String defaultProName) {
        this.defaultProName = defaultProName;
    }

    public String getDefaultProId() {
        return defaultProId;
    }

    public void setDefaultProId(String defaultProId) {
        this.defaultProId = defaultProId;
    }

    public String getWxPayType() {
        return wxPayType;
    }

    public void setWxPayType(String wxPayType) {
        this.wxPayType = wxPayType;
    }

    /**
     * Returns the tab number, not a boolean. HomeActivity calls `isHomeType() == 1`. Kotlin's
     * `homeType` property uses getHomeType and setHomeType.
     */
    public int isHomeType() {
        return homeType;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    /*
     * Each flag below has isX, getX and setX. Kotlin makes the property `isX` from isX and the
     * property `x` from getX, and code uses both names: for example `isSwitchStore` and
     * `switchStore = true`.
     */

    public boolean isUpdateVerDialog() {
        return updateVerDialog;
    }

    public boolean getUpdateVerDialog() {
        return updateVerDialog;
    }

    public void setUpdateVerDialog(boolean updateVerDialog) {
        this.updateVerDialog = updateVerDialog;
    }

    public boolean isSwitchStore() {
        return switchStore;
    }

    public boolean getSwitchStore() {
        return switchStore;
    }

    public void setSwitchStore(boolean switchStore) {
        this.switchStore = switchStore;
    }

    public boolean isSelectAddress() {
        return selectAddress;
    }

    public void setSelectAddress(boolean selectAddress) {
        this.selectAddress = selectAddress;
    }

    public boolean isUpdateInfo() {
        return updateInfo;
    }

    public boolean getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(boolean updateInfo) {
        this.updateInfo = updateInfo;
    }

    public List<MJACTSBean> getMjActsList() {
        return mjActsList;
    }

    public void setMjActsList(List<MJACTSBean> mjActsList) {
        this.mjActsList = mjActsList;
    }

    public GpsBean getGpsBean() {
        return gpsBean;
    }

    public void setGpsBean(GpsBean gpsBean) {
        this.gpsBean = gpsBean;
    }

    /**
     * A place: coordinates as decimal strings (for example "31.2304"), and the names a reverse
     * geocode gives. MapLocActivity saves it as JSON under "gpsLoc" with Gson, and StartPageActivity
     * reads it back. The field names are therefore the JSON keys. The no-argument constructor keeps
     * "" for keys the JSON lacks.
     */
    public static class GpsBean {
        private String latitude = "";
        private String longitude = "";
        private String province = "";
        private String city = "";
        /** District, from the location fix. */
        private String area = "";
        /** Place name shown as the delivery place, for example the first POI's title. */
        private String title = "";
        private String address = "";

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
