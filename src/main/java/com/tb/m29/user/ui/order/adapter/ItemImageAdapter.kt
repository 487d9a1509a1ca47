/*
 * Loads each CommodityListBean image into a draggable list, falling back to default_product1 when
 * loading fails.
 */
package com.tb.m29.user.ui.order.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.mivador.luch.tools.utils.StringUtils

class ItemImageAdapter(data: List<CommodityListBean>?) : BaseItemDraggableAdapter<CommodityListBean, BaseViewHolder>
(R.layout.item_image, data){
    override fun convert(helper: BaseViewHolder, item: CommodityListBean) {
        // Only layout positions 0, 1 and 2 load an image; from position 3 on, convert does
        // nothing, so that row's ImageView is not set.
        if(helper.layoutPosition<=2){
            val view = helper.getView<ImageView>(R.id.item_image)
            Glide.with(mContext).load(StringUtils.object2String(item.url)).error(R.mipmap.default_product1).into(view)
        }

    }
}
