/*
 * Shows the products of one order in one of two modes, chosen by how many products dataList holds.
 * With fewer than three, each product gets its own row with image, name, unit price, count and
 * line total. With three or more, the adapter reports a single row that shows the first three
 * product images and the product count instead. getItemCount and convert both test dataList.size <
 * 3, so the two must keep the same threshold.
 */
package com.tb.m29.user.ui.order.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.MyOrderBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat

class DetailsOrderAdapter(data: MutableList<MyOrderBean.RSPDATABean.LISTBean.PRODUCTLISTBean>) : BaseQuickAdapter<MyOrderBean.RSPDATABean.LISTBean.PRODUCTLISTBean, BaseViewHolder>(R.layout.item_order_details, data) {

    /**
     * The same list passed to the base adapter; convert reads products from it by index in the
     * collapsed mode.
     */
    var dataList:MutableList<MyOrderBean.RSPDATABean.LISTBean.PRODUCTLISTBean>

    init {
        this.dataList  = data
    }

    override fun getItemCount(): Int {
        // For example, five products give one row, and two products give two rows.
        return if(dataList.size < 3){
            super.getItemCount()
        } else{
            1
        }

    }

    override fun convert(helper: BaseViewHolder, item: MyOrderBean.RSPDATABean.LISTBean.PRODUCTLISTBean) {
        val pnum = DecimalFormat("0.00")
        if (dataList.size < 3) {
            helper.setGone(R.id.goods_num,true)
            helper.setGone(R.id.all_order, true)
            helper.setGone(R.id.order_three, false)
            val imageView = helper.getView<ImageView>(R.id.goods_image)
            Glide.with(mContext).load(StringUtils.object2String(item.proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView)
            helper.setText(R.id.goods_title, StringUtils.object2String(item.producT_NAME))
            // producT_AMT is divided by 100 here, so a value of 1250 prints as 12.50.
            helper.setText(R.id.tv_sm, "单价：￥" + pnum.format(item.producT_AMT!!.toDouble()/100) + "  数量：" + item.carT_PRO_NUM)
            helper.setText(R.id.goods_num, "￥" + MoneyUtils.mul(item.carT_PRO_NUM, MoneyUtils.StringToTwoAmt(item.producT_AMT, 2),2,4))
        } else {
            helper.setGone(R.id.goods_num,false)
            helper.setGone(R.id.all_order, false)
            helper.setGone(R.id.order_three, true)
            helper.setText(R.id.goods_num3,dataList.size.toString()+"件")
            val imageView = helper.getView<ImageView>(R.id.item_image)
            Glide.with(mContext).load(StringUtils.object2String(dataList[0].proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView)
            val imageView2 = helper.getView<ImageView>(R.id.image_view1)
            Glide.with(mContext).load(StringUtils.object2String(dataList[1].proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView2)
            val imageView3 = helper.getView<ImageView>(R.id.image_view2)
            Glide.with(mContext).load(StringUtils.object2String(dataList[2].proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView3)
        }


    }
}
