/*
 * Binds one row per product in an order's details, showing image, name, unit price, count, a line
 * subtotal and, when a refund was made, the refunded amount. The shared layout also holds a
 * collapsed three-image area, so each bind forces all_order visible and order_three gone. Taps on
 * iv_wxts are reported through the adapter's child-click listener.
 */
package com.tb.m29.user.ui.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

class DetailsOrderTwoAdapter(data: List<MyOrderDetailsBean.RSPDATABean.PRODUCTLISTBean>?) : BaseItemDraggableAdapter<MyOrderDetailsBean.RSPDATABean.PRODUCTLISTBean, BaseViewHolder>(R.layout.item_order_details_two, data) {


 var dateList:List<MyOrderDetailsBean.RSPDATABean.PRODUCTLISTBean>?
 init {
     this.dateList = data
 }
    override fun convert(helper: BaseViewHolder, item: MyOrderDetailsBean.RSPDATABean.PRODUCTLISTBean) {
        val view1 =helper.getView<LinearLayout>(R.id.all_order)
        view1.visibility = View.VISIBLE
        val view2 =helper.getView<LinearLayout>(R.id.order_three)
        view2.visibility = View.GONE
        // refundamt goes through StringToTwoAmt before the comparison, so a refund of zero hides
        // the refund row.
        val re_money = MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.refundamt),2).toDouble()
        if(re_money > 0){
            helper.setGone(R.id.rl_ytje,true)
            helper.setText(R.id.re_money,"已退¥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.refundamt),2) + "元差额")
        }else{
            helper.setGone(R.id.rl_ytje,false)
        }
        val imageView = helper.getView<ImageView>(R.id.goods_image)
        Glide.with(mContext).load(StringUtils.object2String(item.proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView)
        helper.setText(R.id.goods_title, StringUtils.object2String(item.producT_NAME))
        helper.setText(R.id.tv_sm, "单价：￥" +  MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.producT_AMT),2) + "  数量：" + item.producT_NUM)
        // The subtotal is producT_NUM times producT_AMT via MoneyUtils.mul, then formatted again
        // to two decimal places.
        helper.setText(R.id.goods_num, "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(MoneyUtils.mul(StringUtils.object2String(item.producT_NUM), StringUtils.object2String(item.producT_AMT), 2, 1)),2)) //小计
        // This only registers the view; the click is handled by whatever sets the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_wxts)
    }

}
