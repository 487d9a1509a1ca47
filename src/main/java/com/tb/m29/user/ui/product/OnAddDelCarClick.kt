/*
 * Declares callbacks for a control that both adds to and removes from the cart. The add and delete
 * callbacks hand over the AnimShopButton that fired them. Each of the two operations has its own
 * failure callback, which reports the current amount and a non-null FailType.
 */
package com.tb.m29.user.ui.product

import android.widget.TextView
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener

interface OnAddDelCarClick {
    fun onAddClick(type: String, actId: String, acttagId: String, buyType: String,productId:String, child_id:String,  tvAdd: AnimShopButton)
    fun onDhAlertClick(type: String, code: String, tvDh: TextView)
    fun onSelectClick()
    fun onAddFailed(currentAmount: Int, type: IOnAddDelListener.FailType)
    fun onDelClick(type: String, actId: String, acttagId: String, productId:String,tvDel: AnimShopButton)
    fun onDelFaild(currentAmount: Int, type: IOnAddDelListener.FailType)
}
