/*
 * Binds each product row: the claim label, name, image, price, optional booking text, activity
 * image and cart count. setNData keeps the given list in listDate and also hands it to the adapter
 * as new data, so both refer to the same list. Every field is written on each bind because row
 * views are reused.
 */
package com.tb.m29.user.ui.product.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.utils.ImageUtil
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

/**
 * 描述    ：商品列表适配器
 */

class GetProductAdapter(layoutResId: Int, var click: OnAddDelIvCarClick) :
        BaseQuickAdapter<GetProductBean.RSPDATABean.PROLISTBean, BaseViewHolder>(layoutResId) {

    /**
     * Set only by setNData; because it is lateinit, reading it before that call throws.
     */
    lateinit var listDate: List<GetProductBean.RSPDATABean.PROLISTBean>

    lateinit var sDialog: SelectNormsDialog

    fun setNData(list: List<GetProductBean.RSPDATABean.PROLISTBean>) {
        listDate = list
        setNewData(list)
    }


    //设置每个条目
    override fun convert(helper: BaseViewHolder, item: GetProductBean.RSPDATABean.PROLISTBean) {

        // The try covers the whole row, so a failure in one step only prints the trace and leaves
        // the later fields of this row unset.
        try {
            // A TAKE of "00" shows the free-claim label; any other value shows the already-claimed
            // label.
            if (item.getTAKE().equals("00")) {
                helper.setText(R.id.tv_get, "免费领取")
            } else {
                helper.setText(R.id.tv_get, "已领取")
            }

            helper.setText(R.id.tv_name, item.getPRODUCT_NAME()) //商品名称
            Glide.with(mContext).asBitmap()
                    .load(item.getPROIMAGE())
                    .apply(RequestOptions().error(R.mipmap.default_product1))
                    .into(helper.getView<ImageView>(R.id.iv_product))



            //商品价格
            helper.setText(R.id.tv_money, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt("" + item.getPRODUCT_RETAIL_PRICE(), 2)))

            val tvBook = helper.getView<TextView>(R.id.tv_book)
            //此处根据后台参数显示
            if (!StringUtils.object2String(item.getBOOK_DESC()).equals("")) {
                tvBook.text = item.getBOOK_DESC()
                tvBook.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tvBook.visibility = View.VISIBLE
            } else {
                tvBook.text = ""
                tvBook.visibility = View.GONE
            }

            //设置活动图
            ImageUtil.setImageGif(mContext,
                    item.getPRODUCT_ACTIVELABEL_IMAGE(),
                    helper.getView<ImageView>(R.id.iv_gif), -1)


            val tvCar = helper.getView<View>(R.id.tv_carnums) as TextView
            val linad = helper.getView<View>(R.id.lin_ad) as LinearLayout

            //产品领取
            helper.addOnClickListener(R.id.tv_get)

            //查看商品信息
            helper.addOnClickListener(R.id.ll_info)


            // An empty or "0" count is written back to the item as "0", so later reads see "0",
            // and the badge is hidden; any other count is shown as is.
            if (StringUtils.object2String(item.getCART_PRO_NUM()).equals("") || StringUtils.object2String(item.getCART_PRO_NUM()).equals("0")) {
                item.setCART_PRO_NUM("0")
                tvCar.text = "0"
                linad.visibility = View.GONE
            } else {
                tvCar.text = item.getCART_PRO_NUM()
                linad.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
