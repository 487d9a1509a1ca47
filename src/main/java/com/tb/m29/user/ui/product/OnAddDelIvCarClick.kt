/*
 * Declares the add/delete cart callbacks that GetProductAdapter takes. Unlike the button-based
 * variant, add and delete report the list position instead of a view. The two failure callbacks
 * accept a nullable FailType.
 */
package com.tb.m29.user.ui.product

import android.widget.TextView
import com.tb.m29.user.widget.carplus.IOnAddDelListener

interface OnAddDelIvCarClick {
    fun onAddClick(type: String, actId: String, acttagId: String, buyType: String,productId:String, child_id:String,  position: Int)
    fun onDhAlertClick(type: String, code: String, tvDh: TextView)
    fun onSelectClick()
    fun onAddFailed(currentAmount: Int, type: IOnAddDelListener.FailType?)
    fun onDelClick(type: String, actId: String, acttagId: String, productId:String, position: Int)
    fun onDelFaild(currentAmount: Int, type: IOnAddDelListener.FailType?)
}
