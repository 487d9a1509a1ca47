package com.tb.m29.user.entity

/**
 * App-wide constants and a few process-wide flags.
 *
 * Kotlin reads every member as `Constant.X`. The compile-time values are `const val`, so Java
 * would see them as static fields. NET_ERROR is a plain `val`, because Java code reads it as
 * `Constant.INSTANCE.getNET_ERROR()`. The three `var`s are flags that screens change at run time.
 */
object Constant {

    /**
     * The operation type that product lists pass to onAddClick/onDelClick for adding to or
     * removing from the cart. It travels through the presenters' addPro/subPro and comes back in
     * addProSuccess/subProSuccess. It is never sent to the server.
     */
    const val JOINCAR_TYPE = "01"

    /*
     * Values of the Int "type" extra given to ProductInfoActivity (read with
     * getIntExtra("type", -1)). ProductInfoActivity posts it back in the "updateNum" event, so the
     * list that opened the product can update its row. All three differ from -1, which means
     * "no list to update".
     */

    /** Opened from a "guess you like" or label product list. */
    const val TYPE_SEARCH_LIKE_PRO = 1

    /** Opened from the search results list. */
    const val TYPE_SEARCH_PRO = 2

    /** Opened from a nested recommended-activity list. The event also carries "subPos". */
    const val TYPE_SEARCH_RC_PRO = 3

    /** EventBus tag for cart-count updates from ProductInfoActivity. Subscribers use "updateNum". */
    const val BUS_NUM_UPDATE = "updateNum"

    /**
     * Request code for PermissionsActivity when it asks for location permission. It differs from
     * MapLocActivity's own codes (REQUEST_LOC 1, REQUEST_SEARCH 100).
     */
    const val REQUEST_CODE = 1000

    /** Text that PermissionsActivity shows first when it asks for location permission. */
    const val FIRSTMESSAGE = "需要获取您的位置信息，用于查找附近门店和确认配送范围"

    /** Text that PermissionsActivity shows first when it asks for contacts permission. */
    const val FIRSTMESSAGE_PHONE = "需要读取通讯录，用于选择收货人的联系电话"

    /*
     * Values of the "type" extra given to SearchMapActivity. Read them with
     * getIntExtra("type", 0).
     */

    /** Pick a place for the address being added or edited. The place returns to the form. */
    const val INTENT_ADDRESS = 1

    /** Pick the delivery location from SelectAddressActivity. This can switch the store. */
    const val INTENT_ADDRESSLOC = 2

    /** Result code that PrivacyPermissionsActivity sets when the user accepts. */
    const val RESULT_PRICACY = 100

    /**
     * The organisation id sent with the invite rules page (ORG_ID query parameter), next to
     * MEMBER_ID and STORE_ID.
     */
    const val ORG_ID = "m29"

    /**
     * The install-package SHA1 that HomeActivity.vetifySignSha1 compares with the signature it
     * reads. No signature key is kept in this source tree. This value is not a SHA1 fingerprint and
     * not an empty string, so no package, and no empty or failed read, can match it. The check
     * stays in force.
     */
    const val SIGN_SHA1KEY = "NOT-A-SIGNATURE"

    /** Message for a request that fails while the device has no network connection. */
    val NET_ERROR = "网络连接失败，请检查网络设置"

    /**
     * The cart's delivery-time hint. "00" means shown. CarFragment sets "01" when the user
     * dismisses it. The value lasts for the rest of the process.
     */
    var SHOW_HINT_DELIVERY_TIME = "00"

    /** True while the cart is in delete (edit) mode. It mirrors CarFragment's flag. */
    var DELETE_FLAG = false

    /**
     * Coupon centre: the first countdown that ends sets this and posts "refreshYhq". Later
     * countdowns then post nothing. CouponCenterActivity clears it when it opens.
     */
    var REFRESH_FLAG = false
}
