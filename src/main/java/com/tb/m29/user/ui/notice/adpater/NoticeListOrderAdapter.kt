/*
 * Binds a news item into an order row, which beyond title, content and date also shows the item's
 * substance text in a second title view.
 */
package com.tb.m29.user.ui.notice.adpater

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.SortNewsListBean
import java.text.ParseException
import java.text.SimpleDateFormat

class NoticeListOrderAdapter : BaseQuickAdapter<SortNewsListBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_notice_order) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, item: SortNewsListBean.RSPDATA.LIST) {
        helper.setText(R.id.tv_oid,item.nEWSTITLE)
        helper.setText(R.id.tv_oid_01,item.nEWSSUBSTANCE)
        helper.setText(R.id.tv_msg,item.nEWSCONTENT)
        try {
            // A stamp not in compact year-to-seconds form throws ParseException, which is only
            // printed, so tv_date keeps its prior text.
            val date = SimpleDateFormat("yyyyMMddHHmmss").parse(item.cREATEDATE)
            helper.setText(R.id.tv_date, SimpleDateFormat("yyyy.MM.dd HH:mm").format(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
