/*
 * Delegate whose getValue and setValue both act on activity.proBean, the field shared with the
 * other ProBean delegates.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.ui.product.bean.ProductInfoBean
import kotlin.reflect.KProperty

internal object ProBeanSubProRef {
    operator fun getValue(activity: ProductInfoActivity, property: KProperty<*>): ProductInfoBean.RSPDATA? = activity.proBean

    /**
     * The value must be non-null; the getter's result may still be null.
     */
    operator fun setValue(activity: ProductInfoActivity, property: KProperty<*>, value: ProductInfoBean.RSPDATA) {
        activity.proBean = value
    }
}
