/*
 * Handles a tap on an option in the cart's product-replacement dialog. It closes the dialog, finds
 * the activity row that the tapped view holder belongs to and the product at index within that
 * row, and sends those fields with the given price to the cart adapter's upCartPro. All state
 * comes from the constructor, and the adapter's cData is read only at click time, so that data
 * must still match the row.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.tb.m29.user.widget.AlertDialog
import com.mivador.luch.tools.utils.StringUtils

//我的购物车内商品替换的点击事件
class CardAdapterClickListener(cAC: CardConvertClickListener, myDialog: AlertDialog?, index:Int,
                               typeMoney:String?, tTv:TextView?, myChe:CheckBox?) : View.OnClickListener{
    /**
     * Index into the activity's cartprolist, not into the outer activity list; it is also passed
     * to upCartPro as a string.
     */
    private var myPos =index
    private var cardAdapterConvert = cAC
    private var adapterDialog = myDialog
    private var PMONEY = typeMoney
    private var tTv1 = tTv
    private var cheBy = myChe


    override fun onClick(v: View?) {
        // The dialog is closed before the position check, so it goes away even when no update is
        // sent; a null dialog throws here.
        adapterDialog!!.dismiss()
        if(cardAdapterConvert.helper.getPosition()>=0){
            var obtainCarAdapter = cardAdapterConvert.cardAdapter
            //活动类型
            val actType = obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].acT_TYPE
            //活动ID
            val actId = obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].acT_ID
            //活动标签ID
            val actTagId = obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].acttaG_ID
            //商品条码
            val proBarCode = obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].cartprolist[myPos].producT_BARCODE
            //金额
            val price = PMONEY
            //产品陈列方式
            val productClfs = StringUtils.object2String(obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].cartprolist[myPos].producT_CLFS)
            //商品限购数量
            val suiShouUser =obtainCarAdapter.cData.rspdata.cartactlist[cardAdapterConvert.helper.getPosition()].cartprolist[myPos].xgsl
            obtainCarAdapter.upCartPro(actType, actId, actTagId, proBarCode,price!!, productClfs, "02", "",tTv1!!,"",cardAdapterConvert.cardDetailsAdapter,suiShouUser,myPos.toString(),cheBy!!,cardAdapterConvert.item, cardAdapterConvert.helper.getPosition().toString())


        }
    }


}
