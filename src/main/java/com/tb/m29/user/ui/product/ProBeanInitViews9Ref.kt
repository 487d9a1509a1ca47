/*
 * Forwards get and set to ProductInfoActivity.proBean. It holds no copy, so the value matches the
 * other ProBean delegates.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.ui.product.bean.ProductInfoBean
import kotlin.reflect.KProperty

internal object ProBeanInitViews9Ref {
    operator fun getValue(activity: ProductInfoActivity, property: KProperty<*>): ProductInfoBean.RSPDATA? = activity.proBean

    /**
     * Null can be read back, but never written here.
     */
    operator fun setValue(activity: ProductInfoActivity, property: KProperty<*>, value: ProductInfoBean.RSPDATA) {
        activity.proBean = value
    }
}
