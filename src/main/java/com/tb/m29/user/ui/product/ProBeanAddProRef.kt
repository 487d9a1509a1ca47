/*
 * Stateless delegate over ProductInfoActivity.proBean. Every ProBean delegate in this package
 * shares that one field.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.ui.product.bean.ProductInfoBean
import kotlin.reflect.KProperty

internal object ProBeanAddProRef {
    operator fun getValue(activity: ProductInfoActivity, property: KProperty<*>): ProductInfoBean.RSPDATA? = activity.proBean

    /**
     * The getter may yield null; the setter takes only a non-null RSPDATA.
     */
    operator fun setValue(activity: ProductInfoActivity, property: KProperty<*>, value: ProductInfoBean.RSPDATA) {
        activity.proBean = value
    }
}
