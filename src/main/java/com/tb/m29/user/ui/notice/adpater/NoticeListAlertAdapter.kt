/*
 * Binds a news item into an alert row: title and content are copied to text views, the creation
 * stamp is reformatted, and Glide loads the product image into the icon.
 */
package com.tb.m29.user.ui.notice.adpater

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.SortNewsListBean
import java.text.ParseException
import java.text.SimpleDateFormat

class NoticeListAlertAdapter :BaseQuickAdapter<SortNewsListBean.RSPDATA.LIST,BaseViewHolder>(R.layout.item_notice_alert) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, item: SortNewsListBean.RSPDATA.LIST) {
        helper.setText(R.id.tv_oid,item.nEWSTITLE)
        helper.setText(R.id.tv_msg,item.nEWSCONTENT)
        try {
            // The stamp must be a compact year-to-seconds string; a mismatch raises ParseException
            // and leaves the date text untouched.
            val date = SimpleDateFormat("yyyyMMddHHmmss").parse(item.cREATEDATE)
            helper.setText(R.id.tv_date, SimpleDateFormat("yyyy.MM.dd HH:mm").format(date))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var ivlog = helper.getView<ImageView>(R.id.iv_log)
        // mContext comes from BaseQuickAdapter; a failed load shows the default product image.
        Glide.with(mContext).load(item.pROIMAGE)
            .apply(
                RequestOptions()
                .error(R.mipmap.default_product1))
            .into(ivlog)
    }
}
