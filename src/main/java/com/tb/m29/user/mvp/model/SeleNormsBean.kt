/*
 * Holds product text fields that start empty, plus a string-list grid.
 */
package com.tb.m29.user.mvp.model

class SeleNormsBean {
    /**
     * Reading cLFS before assigning it throws UninitializedPropertyAccessException.
     */
    lateinit var cLFS: List<List<String>>
    var pROIMAGE = ""
    var pRODUCTNAME = ""
    var pRODUCTORIGPRICE = ""
    var pRODUCTRETAILPRICE = ""
    var pRODUCTLABEL = ""
    var pRODUCTJJ = ""
}
