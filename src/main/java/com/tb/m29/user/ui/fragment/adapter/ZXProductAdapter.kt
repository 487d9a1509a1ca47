/*
 * Binds each product row of a list: title, up to three tags, prices, image, an info line, a
 * flash-sale progress bar, and either an arrival-reminder button or cart add and remove controls.
 * BaseQuickAdapter calls convert for each row it shows; setAData appends items and setNData
 * replaces them. Taps go to the OnAddDelIvCarClick passed in: the reminder button calls
 * onDhAlertClick, the add button calls onAddClick (after a spec dialog when one is needed), and
 * the remove button calls onDelClick. convert writes cARTPRONUM and seleClfs back into the item,
 * so those fields carry state between binds and clicks.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.mvp.model.bean.ZXProductBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class ZXProductAdapter(layoutRes: Int, click: OnAddDelIvCarClick) : BaseQuickAdapter<ZXProductBean.RSPDATA.PROLIST, BaseViewHolder>(layoutRes) {

    /**
     * Holds the list passed to the latest setAData or setNData call. After setAData this is only
     * the newly appended batch, not the adapter's whole data.
     */
    lateinit var listDate: MutableList<ZXProductBean.RSPDATA.PROLIST>
    /**
     * 监听接口
     */
    var click: OnAddDelIvCarClick = click
    /**
     * 选择规格尺寸框
     */
    lateinit var sDialog: SelectNormsDialog

    //追加数据
    fun setAData(list: MutableList<ZXProductBean.RSPDATA.PROLIST>) {
        // Records the batch, then addData appends it after the current rows.
        listDate = list
        addData(list)
    }

    //重置数据
    fun setNData(list: MutableList<ZXProductBean.RSPDATA.PROLIST>) {
        // Records the list, then setNewData replaces every row with it.
        listDate = list
        setNewData(list)
    }

    /**
     * The purchase-limit value counts as no limit when its string form is empty, "-1" or "0". For
     * example, "5" returns false, which means the add button is checked against a limit of five.
     */
    private fun isUnlimited(xgsl: Any?): Boolean {
        val s = StringUtils.object2String(xgsl)
        return s.equals("") || s.equals("-1") || s.equals("0")
    }


    /**
     * Every view is reset on each bind because rows are recycled. Without that, tags, visibility
     * and listeners from an earlier item would show on the new one.
     */
    override fun convert(helper: BaseViewHolder, item: ZXProductBean.RSPDATA.PROLIST) {
        // Any exception stops binding this row at that point. One example is a
        // NumberFormatException from Integer.parseInt on a stock, cart or limit value that is not
        // a number. The exception is printed, and views not yet set keep their earlier state.
        try {
            val ivYhbq = helper.getView<ImageView>(R.id.iv_yh)
            // Clears the activity badge before the image loads, so a recycled row does not show
            // the last item's badge.
            ivYhbq.setImageResource(R.color.transparent)
            helper.getView<TextView>(2131231683)
            val tvYj = helper.getView<TextView>(R.id.tv_yj)
            //标题
            helper.setText(R.id.tv_title, item.pRODUCTNAME)
            //根据标签数据设置布局和值
            if (TextUtils.isEmpty(item.pRODUCTLABEL)) {
                helper.setVisible(R.id.tv_bq1, false)
                helper.setVisible(R.id.tv_bq2, false)
                helper.setVisible(R.id.tv_bq3, false)
            } else if (item.pRODUCTLABEL.contains(",")) {
                // The ASCII comma is checked first, so a label that has both kinds of comma is
                // split on the ASCII one. For "new,hot,sale,x", tv_bq1 gets "new", tv_bq2 gets
                // "hot" and tv_bq3 gets "sale". The fourth part is not shown.
                helper.setVisible(R.id.tv_bq1, true)
                helper.setVisible(R.id.tv_bq2, true)
                helper.setVisible(R.id.tv_bq3, false)
                val list = item.pRODUCTLABEL.split(",")
                helper.setText(R.id.tv_bq1, list[0])
                helper.setText(R.id.tv_bq2, list[1])
                // For a two-part label such as "new,hot", the third tag stays hidden, as set just
                // above.
                if (list.size >= 3) {
                    helper.setVisible(R.id.tv_bq3, true)
                    helper.setText(R.id.tv_bq3, list[2])
                }
            } else if (item.pRODUCTLABEL.contains("，")) {
                // Same handling as above, but for the full-width comma "，".
                helper.setVisible(R.id.tv_bq1, true)
                helper.setVisible(R.id.tv_bq2, true)
                helper.setVisible(R.id.tv_bq3, false)
                val list = item.pRODUCTLABEL.split("，")
                helper.setText(R.id.tv_bq1, list[0])
                helper.setText(R.id.tv_bq2, list[1])
                if (list.size >= 3) {
                    helper.setVisible(R.id.tv_bq3, true)
                    helper.setText(R.id.tv_bq3, list[2])
                }
            } else {
                // A label with no comma is shown whole in the first tag only.
                helper.setVisible(R.id.tv_bq1, true)
                helper.setVisible(R.id.tv_bq2, false)
                helper.setVisible(R.id.tv_bq3, false)
                helper.setText(R.id.tv_bq1, item.pRODUCTLABEL)
            }

            //零售价
            helper.setText(R.id.tv_sj_price, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE, 2)))
            //原价
            helper.setText(R.id.tv_yj, "￥" + MoneyUtils.div(item.pRODUCTORIGPRICE, 100, 2, 1))
            // Adds the strike-through flag and keeps the view's other paint flags.
            tvYj.paintFlags = tvYj.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            //图片
            Glide.with(mContext).asBitmap().load(item.pROIMAGE).apply(RequestOptions().error(R.mipmap.default_product1)).into(helper.getView<ImageView>(R.id.iv_image))

            //活动标签图片（可能是动图）
            ImageUtil.setImageGif(
                mContext,
                item.pRODUCTACTIVELABELIMAGE, ivYhbq, -1
            )

            //根据条件显示不同内容
            val tvInfo = helper.getView<TextView>(R.id.tv_info)
            //显示预定章节信息
            if (!StringUtils.object2String(item.bOOKDESC).equals("")) {
                // Booking text takes priority over the product introduction and is drawn in
                // btnColor. The introduction is drawn in gray.
                tvInfo.text = item.bOOKDESC
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tvInfo.visibility = View.VISIBLE
            } else {
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    tvInfo.text = item.pRODUCTJJ
                    tvInfo.visibility = View.VISIBLE
                } else {
                    tvInfo.visibility = View.GONE
                }
            }

            //秒杀进度条
            val rbJd = helper.getView<AnimDownloadProgressButton>(R.id.ad_rop)
            // When the sale state is "01", this block runs after the info line is set. A real
            // purchase limit therefore replaces that text with "限购N份" (limit of N per order), and
            // the activity price replaces the retail price set earlier.
            if (StringUtils.object2String(item.xS_ACT_STATE).equals("01")) {
                // Applies the same no-limit rule as isUnlimited: empty, "-1" and "0" show no limit
                // text.
                if (!TextUtils.isEmpty(item.xGSL) && !item.xGSL.equals("-1") && !item.xGSL.equals("0")) {
                    tvInfo.text = "限购" + item.xGSL + "份"
                    tvInfo.visibility = View.VISIBLE
                }
                rbJd.setState(1)
                // xS_ACT_STOCK must parse as a float. The button then reads its own progress back
                // to draw the "剩余" (remaining) label.
                rbJd.setProgress(item.xS_ACT_STOCK.toFloat())
                rbJd.setProgressText("剩余", rbJd.getProgress())
                rbJd.setVisibility(View.VISIBLE)
                //显示秒杀活动价
                helper.setText(R.id.tv_sj_price, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)))
            } else {
                rbJd.setVisibility(View.GONE)
            }

            //商品数量及加购事件
            val ivAdd = helper.getView<ImageView>(R.id.iv_add)
            val ivDel = helper.getView<ImageView>(R.id.iv_del)
            val tvCartNum = helper.getView<TextView>(R.id.tv_cart_num)
            val tvDhtx = helper.getView<TextView>(R.id.tv_dhtx)
            val layoutBhz = helper.getView<RelativeLayout>(R.id.tv_bhz)
            val linAdl = helper.getView<LinearLayout>(R.id.lin_adl)
            val linAd = helper.getView<LinearLayout>(R.id.lin_ad)
            // Zero or negative purchase stock hides the cart controls and shows the
            // arrival-reminder button with its layout. pURCHASE_STOCK must be an integer string
            // here.
            if (Integer.parseInt(item.pURCHASE_STOCK) <= 0) {//到货提醒
                linAdl.setVisibility(View.GONE)
                tvDhtx.setVisibility(View.VISIBLE)
                layoutBhz.setVisibility(View.VISIBLE)
                // When dH_STATE is "00", the button reads "到货提醒" (arrival reminder). Any other
                // value is shown as "已订阅" (subscribed).
                if (StringUtils.object2String(item.dH_STATE).equals("00")) {
                    tvDhtx.setText("到货提醒")
                    tvDhtx.setTextColor(mContext.getResources().getColor(R.color.color_ff6813))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg2)
                }else{
                    tvDhtx.setText("已订阅")
                    tvDhtx.setTextColor(mContext.getResources().getColor(R.color.gray3_text_color))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                tvDhtx.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The current dH_STATE and this button are passed so the listener can act
                        // on and restyle this view.
                        click.onDhAlertClick(item.dH_STATE, item.pRODUCTBARCODE, tvDhtx)
                    }
                })
            } else {
                linAdl.setVisibility(View.VISIBLE)
                tvDhtx.setVisibility(View.GONE)
                layoutBhz.setVisibility(View.GONE)
                // Registers lin_adl as a child click, so the base adapter's child-click listener
                // receives taps on it.
                helper.addOnClickListener(R.id.lin_adl)
                // An empty or "0" cart count hides the remove/count group and shows the
                // struck-through original price. A nonzero count shows the group and hides that
                // price.
                if (!StringUtils.object2String(item.cARTPRONUM).equals("") && !StringUtils.object2String(item.cARTPRONUM).equals("0")){
                    tvCartNum.setText(item.cARTPRONUM)
                    //显示减少和加入按钮
                    linAd.setVisibility(View.VISIBLE)
                    tvYj.setVisibility(View.GONE)
                } else{
                    // Normalises the item's count to "0", so the later Integer.parseInt and the
                    // "0" checks in the add listener get a number.
                    item.cARTPRONUM = "0"
                    tvCartNum.setText("0")
                    //只显示原价
                    linAd.setVisibility(View.GONE)
                    tvYj.setVisibility(View.VISIBLE)
                }
                //更改加入按钮颜色
                if (isUnlimited(item.xGSL)) {
                    ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
                } else {
                    // Reached only when a limit is set (not empty, "-1" or "0"), so a cart count at
                    // or above the limit shows the qupl_icon_n button.
                    if (Integer.parseInt(item.cARTPRONUM) >= Integer.parseInt(item.xGSL)) {
                        ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
                    } else {
                        ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
                    }
                }
                // This listener reads item fields when the tap happens, not when the row was
                // bound. It uses the count and selected spec as they stand at that moment.
                ivAdd.setOnClickListener { //已达限购数量时更换加入按钮
                    // Only swaps the icon. The add request below is still sent when the limit has
                    // been reached.
                    if (!isUnlimited(item.xGSL)) {
                        if (Integer.parseInt(item.cARTPRONUM) >= Integer.parseInt(item.xGSL)) {
                            ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
                        }
                    }
                    //判断需不需要弹出层
                    if (item.cLFS != null) {
                        if (item.cLFS.size > 0) {
                            // With nothing in the cart, any earlier spec choice is cleared, so the
                            // spec dialog is shown again.
                            if (StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                                item.seleClfs = ""
                            }
                            //判断是否已经选择过
                            if (StringUtils.object2String(item.seleClfs).equals("")) {
                                // If no spec is stored but the cart already holds some, the add
                                // goes through without a spec and no dialog is shown.
                                if (!StringUtils.object2String(item.cARTPRONUM).equals("0")) {//非第一次点击加入 并且没数据时
                                    click.onAddClick(
                                        Constant.JOINCAR_TYPE,
                                        "",
                                        "",
                                        item.xGSL,
                                        item.pRODUCTBARCODE,
                                        item.seleClfs ?: "",
                                        helper.adapterPosition
                                    )
                                    return@setOnClickListener
                                }

                                //未选择规格时弹出层提示是否选择规格型号
                                sDialog = SelectNormsDialog(mContext,
                                    object : SelectNormsDialog.onSelectClick {
                                        override fun onReturnSelect(type: String) {
                                            L.d("弹窗确定控件点击出触发")
                                            sDialog.dismiss()
                                            // Stores the chosen spec on the item, so later add
                                            // taps skip the dialog while the cart count stays
                                            // above zero.
                                            item.seleClfs = type
                                            click.onAddClick(
                                                Constant.JOINCAR_TYPE,
                                                "",
                                                "",
                                                item.xGSL,
                                                item.pRODUCTBARCODE,
                                                item.seleClfs ?: "",
                                                helper.adapterPosition
                                            )
                                        }
                                    })
                                // The dialog is shown first and then filled with this product's
                                // image, specs, label, name and prices.
                                sDialog.show()
                                val bean = SeleNormsBean()
                                bean.pROIMAGE = item.pROIMAGE
                                bean.cLFS = item.cLFS
                                bean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                                bean.pRODUCTNAME = item.pRODUCTNAME
                                bean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                                bean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                                sDialog.setDateClfs(bean)
                            } else {
                                //已选择规格加入购物车
                                click.onAddClick(
                                    Constant.JOINCAR_TYPE,
                                    "",
                                    "",
                                    item.xGSL,
                                    item.pRODUCTBARCODE,
                                    item.seleClfs ?: "",
                                    helper.adapterPosition
                                )
                            }
                        } else {
                            //没有规格直接加入购物车
                            click.onAddClick(
                                Constant.JOINCAR_TYPE,
                                "",
                                "",
                                item.xGSL,
                                item.pRODUCTBARCODE,
                                item.seleClfs ?: "",
                                helper.adapterPosition
                            )
                        }
                    } else {
                        //没有规格直接加入购物车
                        click.onAddClick(
                            Constant.JOINCAR_TYPE,
                            "",
                            "",
                            item.xGSL,
                            item.pRODUCTBARCODE,
                            item.seleClfs ?: "",
                            helper.adapterPosition
                        )
                    }
                }
                // Removal always goes to onDelClick with the barcode. The count is not changed
                // here; the listener is expected to update it and rebind.
                ivDel.setOnClickListener { //减少购物车数量
                    L.d("减1请求")
                    click.onDelClick(
                        Constant.JOINCAR_TYPE,
                        "",
                        "",
                        item.pRODUCTBARCODE,
                        helper.adapterPosition
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
