/*
 * Declares callbacks for an add-to-cart control. The add callback passes the product's identifiers
 * together with an image view and a text view. Further callbacks cover the exchange prompt,
 * selection and a failed add.
 */
package com.tb.m29.user.ui.product

import android.widget.ImageView
import android.widget.TextView
import com.tb.m29.user.widget.carplus.IOnAddListener

interface OnAddCarClick {
    fun onAddClick(type: String, actId: String, acttagId: String, buyType: String,productId:String,child_id:String,  extra: String, iv: ImageView, tv: TextView, position: Int)
    fun onDhAlertClick(type: String, code: String, tvDh: TextView)
    fun onSelectClick()
    fun onAddFailed(currentAmount: Int, type: IOnAddListener.FailType)
}
