/*
 * Binds each CommodityListBean row of a draggable list: its image is loaded from url with Glide,
 * its name is shown as the title, and its money and price are formatted through
 * MoneyUtils.StringToTwoAmt with two decimal places.
 */
package com.tb.m29.user.ui.order.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat

class CommodityListAdapter(data: List<CommodityListBean>?) : BaseItemDraggableAdapter<CommodityListBean, BaseViewHolder>(R.layout.item_commodity_list, data) {
        override fun convert(helper: BaseViewHolder, item: CommodityListBean) {
        val pnum = DecimalFormat("0.00")
        val image = helper.getView<ImageView>(R.id.goods_image)
        Glide.with(mContext).load(StringUtils.object2String(item.url)).into(image)

        helper.setText(R.id.goods_title, item.name)
        // goods_num shows the money field, while tv_sm shows the unit price and the raw num count
        // side by side.
        helper.setText(R.id.goods_num, "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.money), 2))
        helper.setText(R.id.tv_sm, "单价：￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.price), 2) + " 数量：" + item.num)
    }
}
