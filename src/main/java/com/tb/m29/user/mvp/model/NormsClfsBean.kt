/*
 * A mutable item pairing a name with a selection flag; both start empty or unchecked.
 */
package com.tb.m29.user.mvp.model

//产品规范细类
class NormsClfsBean {
    var name: String = ""
    var isCheck: Boolean = false
}
