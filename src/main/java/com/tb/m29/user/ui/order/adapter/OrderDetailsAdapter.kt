/*
 * Shows each billboard's image in an item_order_details_image row. Glide loads it as a Bitmap and
 * draws it with rounded corners, and if loading fails the RequestOptions error image
 * default_product_d is used.
 */
package com.tb.m29.user.ui.order.adapter

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.view.CommonBtn
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.utils.StringUtils

class OrderDetailsAdapter(data: List<AdverBean.RSPDATA.BILLBOARDS>?) : BaseItemDraggableAdapter<AdverBean.RSPDATA.BILLBOARDS,BaseViewHolder>(com.tb.m29.user.R.layout.item_order_details_image,data) {
    override fun convert(helper: BaseViewHolder, item: AdverBean.RSPDATA.BILLBOARDS) {
        val img_details = helper.getView<ImageView>(com.tb.m29.user.R.id.img)
        // The image is loaded as a Bitmap into a BitmapImageViewTarget so its corners can be rounded before
        // display. object2String turns BILLBOARDIMG into the string that is loaded.
        Glide.with(mContext)
            .asBitmap()
            .load(StringUtils.object2String(item.BILLBOARDIMG))
            .apply(RequestOptions().error(com.tb.m29.user.R.mipmap.default_product_d))
            .into(object : BitmapImageViewTarget(img_details) { //将加载的图片资源放置到目标控件位置
                override fun setResource(resource: Bitmap?) {
                    // A null bitmap goes to the base target unchanged and skips the rounding,
                    // since toRoundCorner is given a non-null Bitmap only.
                    if (resource == null) {
                        super.setResource(resource)
                        return
                    }
                    // The corner radius is 5 dp converted to pixels by dip2px, and the rounded
                    // copy is set on the ImageView directly instead of through super.setResource.
                    val tempBitmap = BitmapUtil.toRoundCorner(resource, CommonBtn.dip2px(mContext, 5f))
                    img_details.setImageBitmap(tempBitmap)
                }
            })
    }

}
