/*
 * Binds each product row. It fills in the name, up to three tag labels, the price, a description
 * line, the struck-through original price, two images, a cart-count stepper and, for activity
 * items, a stock progress bar. Add taps go through a new ConvertClickListener created on each
 * bind, and delete taps go straight to the click callback. Both kinds of tap report
 * helper.adapterPosition. The sDialog field is shared with ConvertClickListener and its
 * SelectListener, which create, show and dismiss it. Any exception thrown while binding is caught
 * and printed, which leaves the row only partly bound.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.Paint
import android.text.TextUtils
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
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

/**
 * click receives every add and delete request coming from the rows.
 */
class IndexProductAdapter(layoutRes: Int,var click: OnAddDelIvCarClick) : BaseQuickAdapter<LikeProductListBean.RSPDATA.PROLIST, BaseViewHolder>(layoutRes) {
    /**
     * listDate is lateinit, so reading it before setNData has run throws.
     */
    lateinit var listDate: List<LikeProductListBean.RSPDATA.PROLIST>
    /**
     * The list is kept in listDate and also handed to the base adapter through setNewData.
     */
    fun setNData(list: List<LikeProductListBean.RSPDATA.PROLIST>) {
        listDate = list
        setNewData(list)
    }

    /**
     * This field is assigned only by ConvertClickListener, right before the dialog is shown.
     */
    lateinit var sDialog: SelectNormsDialog
    override fun convert(helper: BaseViewHolder, item: LikeProductListBean.RSPDATA.PROLIST) {
        try {
            val ivLabel = helper.getView<ImageView>(R.id.iv_label)
            // The label image is cleared first because a recycled holder may still show the
            // previous item's label.
            ivLabel.setImageResource(R.color.transparent)
            helper.setText(R.id.tv, item.PRODUCTNAME)
            if (TextUtils.isEmpty(item.PRODUCTLabel)) {
                helper.setVisible(R.id.tv_tjh, false)
                helper.setVisible(R.id.tv_tjf, false)
                helper.setVisible(R.id.tv_tjs, false)
            } else {
                // The ASCII comma is tried first and the full-width comma second. "A,B,C" fills
                // three tags, "A,B" fills two and hides the third. "A" with neither separator
                // falls through to the single-tag case.
                if (item.PRODUCTLabel.contains(",")) {
                    helper.setVisible(R.id.tv_tjh, true)
                    helper.setVisible(R.id.tv_tjf, true)
                    helper.setVisible(R.id.tv_tjs, false)
                    val list = item.PRODUCTLabel.split(",")
                    helper.setText(R.id.tv_tjh, list[0])
                    helper.setText(R.id.tv_tjf, list[1])
                    if (list.size >= 3) {
                        helper.setVisible(R.id.tv_tjs, true)
                        helper.setText(R.id.tv_tjs, list[2])
                    }
                } else if (item.PRODUCTLabel.contains("，")){
                    helper.setVisible(R.id.tv_tjh, true)
                    helper.setVisible(R.id.tv_tjf, true)
                    helper.setVisible(R.id.tv_tjs, false)
                    val list = item.PRODUCTLabel.split("，")
                    helper.setText(R.id.tv_tjh, list[0])
                    helper.setText(R.id.tv_tjf, list[1])
                    if (list.size >= 3) {
                        helper.setVisible(R.id.tv_tjs, true)
                        helper.setText(R.id.tv_tjs, list[2])
                    }
                }else{
                    // With no separator, the whole label goes into the first tag.
                    helper.setVisible(R.id.tv_tjh, true)
                    helper.setText(R.id.tv_tjh, item.PRODUCTLabel)
                    helper.setVisible(R.id.tv_tjf, false)
                    helper.setVisible(R.id.tv_tjs, false)

                }
            }
            // This is the retail price. For activity items it is overwritten further down with
            // productActivityPrice.
            helper.setText(R.id.tv_price, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.PRODUCTRETAILPRICE, 2)))
            val tvYj = helper.getView<TextView>(R.id.tv_yj)
            val tvInfo = helper.getView<TextView>(R.id.tv_pro_info)


            // BOOKDESC takes priority over PRODUCTJJ and is drawn in btnColor instead of
            // text_gray. If both are empty, the line is hidden.
            if (StringUtils.object2String(item.BOOKDESC) != "") {
                tvInfo.text = item.BOOKDESC
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tvInfo.visibility = View.VISIBLE
            }else{
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                if (!TextUtils.isEmpty(item.PRODUCTJJ)) {
                    tvInfo.text = item.PRODUCTJJ

                    tvInfo.visibility = View.VISIBLE
                } else {
                    tvInfo.visibility = View.GONE
                }
            }


            helper.setText(R.id.tv_yj, "￥" + MoneyUtils.StringToTwoAmt(item.PRODUCTORIGPRICE, 2))
            // The strike-through flag is OR-ed in, so the TextView's existing paint flags are
            // kept.
            tvYj.setPaintFlags(tvYj.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            // If loading fails, the row shows default_product1.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.PROIMAGE)
                    .apply(RequestOptions().error(R.mipmap.default_product1))
                    .into(helper.getView<ImageView>(R.id.iv_item))
            //设置标签
            ImageUtil.setImageGif(mContext,item.PRODUCTACTIVELABELIMAGE,ivLabel,-1)

            val ivAdd = helper.getView<ImageView>(R.id.iv_add)
            val ivDel = helper.getView<ImageView>(R.id.iv_del)
            val tvCount = helper.getView<TextView>(R.id.tv_count)
            val linAd  = helper.getView<LinearLayout>(R.id.lin_ad)

            // This registers lin_adl with the base adapter's child-click handling rather than with
            // a listener set here.
            helper.addOnClickListener(R.id.lin_adl)
            // A non-empty, non-zero count shows the stepper and hides the original price.
            // Otherwise the count is written back to the item as "0".
            if (StringUtils.object2String(item.CARTPRONUM) != "" && StringUtils.object2String(item.CARTPRONUM) != "0") {
                tvCount.text = item.CARTPRONUM
                linAd.visibility = View.VISIBLE
                tvYj.visibility = View.GONE
            } else {
                // The write-back changes the item itself, so the toInt calls below and the checks
                // in ConvertClickListener see "0" instead of an empty string.
                item.CARTPRONUM = "0"
                tvCount.text = "0"

                linAd.visibility = View.GONE
                tvYj.visibility = View.VISIBLE
            }

            // This applies the same limit check as ConvertClickListener. For example, XGSL "2"
            // with a count of "2" gives qupl_icon_n, a count of "1" gives qupl_icon_d, and an XGSL
            // of "-1" always gives qupl_icon_d.
            if (StringUtils.object2String(item.XGSL) == "-1"){
                ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
            }else if (!TextUtils.isEmpty(item.XGSL) && item.CARTPRONUM.toInt()>=item.XGSL.toInt()){
                ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
            }else{
                ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
            }
            // A new listener is created on every bind, so it holds the item and holder currently
            // bound to this row.
            ivAdd.setOnClickListener(ConvertClickListener(this,mContext,item,ivAdd,helper))
            ivDel.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    L.d("减1请求")
                    // The position is read when the tap happens, not when the row was bound.
                    click.onDelClick(Constant.JOINCAR_TYPE,"","",item.PRODUCTBARCODE,helper.adapterPosition)
                }

            })
            val rbJd = helper.getView<AnimDownloadProgressButton>(R.id.pb_blue)
            // For state "01", a limit text may replace the description, the stock bar is shown,
            // and the price switches to productActivityPrice.
            if (item.XS_ACT_STATE == "01") {
                //活动商品标签
                if (!TextUtils.isEmpty(item.XGSL) && item.XGSL != "-1"&& item.XGSL != "0") {
                    // For example, XGSL "5" shows 限购5份. The values "-1" and "0" add no text.
                    tvInfo.text = "限购${item.XGSL}份";
                    tvInfo.visibility = View.VISIBLE
                }
                rbJd.setState(1)
                // XS_ACT_STOCK is parsed as a float, and setProgressText then reads that value
                // back through rbJd.progress.
                rbJd.setProgress(item.XS_ACT_STOCK.toFloat())
                rbJd.setProgressText("剩余", rbJd.progress);
                rbJd.visibility = View.VISIBLE
                helper.setText(R.id.tv_price,NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)))
            }else{
                rbJd.visibility = View.GONE
            }
            // BOOKDESC is applied again here so that it overrides any limit text set in the
            // activity branch.
            if(StringUtils.object2String(item.BOOKDESC)!="") {
                tvInfo.text = item.BOOKDESC
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tvInfo.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // The error is only printed, and the views set before the failure keep their new
            // values.
            e.printStackTrace()
        }
    }

}
