/*
 * Stateless object that turns response JSON into card-related beans. Each method makes a single
 * fromJson call on the shared GsonIntance instance with a fixed target class.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.ClearCartProBean
import com.tb.m29.user.ui.fragment.bean.UpdateCardBean
import com.tb.m29.user.ui.fragment.bean.addArrivalRemindBean

object CardParser {
    fun getCardBean(result:String): CardBean {
        // Nothing is caught here, so a parse failure reaches the caller.
        return  GsonIntance.getInstance().fromJson(result, CardBean::class.java)
    }

    fun getClearCartProBean(result:String): ClearCartProBean {
        return  GsonIntance.getInstance().fromJson(result, ClearCartProBean::class.java)
    }

    fun getaddArrivalRemindBean(result:String): addArrivalRemindBean {
        return  GsonIntance.getInstance().fromJson(result, addArrivalRemindBean::class.java)
    }

    fun getUpdateCardBean(result:String): UpdateCardBean {
        return  GsonIntance.getInstance().fromJson(result, UpdateCardBean::class.java)
    }

}
