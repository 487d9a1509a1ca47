/*
 * Binds a news item into a coupon row of the notice list, copying its title and content and
 * showing its creation stamp in a shorter form; unlike the alert row it loads no image.
 */
package com.tb.m29.user.ui.notice.adpater

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.SortNewsListBean
import java.text.ParseException
import java.text.SimpleDateFormat

class NoticeListCouponsAdapter : BaseQuickAdapter<SortNewsListBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_notice_coupons) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, item: SortNewsListBean.RSPDATA.LIST) {
        helper.setText(R.id.tv_oid,item.nEWSTITLE)
        helper.setText(R.id.tv_msg,item.nEWSCONTENT)
        try {
            val date = SimpleDateFormat("yyyyMMddHHmmss").parse(item.cREATEDATE)
            // Reformatting keeps year, month, day, hour and minute and drops the seconds.
            helper.setText(R.id.tv_date, SimpleDateFormat("yyyy.MM.dd HH:mm").format(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
