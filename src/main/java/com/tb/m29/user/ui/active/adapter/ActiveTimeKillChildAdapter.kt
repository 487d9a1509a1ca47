/*
 * Binds one flash-sale product row per item. Each row shows its prices, image, label, name,
 * cart-count badge, discount tag and stock state. Tapping add-to-cart calls
 * OnAddCarClick.onAddClick, but only after a spec picker when the product has specs and none is
 * chosen yet. The restock button calls onDhAlertClick. Call setNData before rows bind so every add
 * call carries the current ACT_SUB_ID. The chosen spec is stored on the item bean itself and stays
 * there across rebinds. Any exception during binding is caught and printed, which leaves the row
 * only partly bound.
 */
package com.tb.m29.user.ui.active.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.ActiveTimeKillBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddCarClick
import com.tb.m29.user.utils.ImageUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

class ActiveTimeKillChildAdapter(var click: OnAddCarClick) :
        BaseQuickAdapter<ActiveTimeKillBean.RSPDATA.LIST.PRODUCTLIST, BaseViewHolder>(R.layout.item_active_time_kill_child) {

    /**
     * Holds the list passed to setNData. It is lateinit, so reading it before setNData throws.
     */
    lateinit var listDate: List<ActiveTimeKillBean.RSPDATA.LIST.PRODUCTLIST>
    /**
     * A new dialog is made each time the picker opens. Because the callback dismisses through this
     * field, it always closes the most recently created dialog.
     */
    lateinit var sDialog: SelectNormsDialog
    /**
     * This is empty until setNData runs, and it is passed unchanged to every onAddClick call.
     */
    var ACT_SUB_ID = ""
    /**
     * 自定义setData
     * @param list
     * @param ACT_SUB_ID
     */
    fun setNData(list: List<ActiveTimeKillBean.RSPDATA.LIST.PRODUCTLIST>, ACT_SUB_ID: String) {
        listDate = list
        // It is assigned before setNewData so that rows bound by the refresh already see the new
        // id.
        this.ACT_SUB_ID = ACT_SUB_ID
        setNewData(list)
    }

    override fun convert(helper: BaseViewHolder, item: ActiveTimeKillBean.RSPDATA.LIST.PRODUCTLIST) {
        L.d("ACT_SUB_ID是" + ACT_SUB_ID);
        try {
            // Clears the label image so a recycled view does not keep the previous row's label
            // while the new one loads.
            helper.getView<ImageView>(R.id.iv_bq_bg).setImageResource(R.color.transparent)
            val tvOrigPrice = helper.getView<TextView>(R.id.tv_origPrice)
            val tvXj = helper.getView<TextView>(R.id.tv_xj)
            val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
            val tvHasBuyNum = helper.getView<TextView>(R.id.tv_goods_desc)
            val rlCarAdd = helper.getView<RelativeLayout>(R.id.rl_car_add)
            val ivAddCart = helper.getView<ImageView>(R.id.iv_add_cart)
            val tvCarNum = helper.getView<TextView>(R.id.tv_car_num)
            val tvDhtxKill = helper.getView<TextView>(R.id.tv_dhtx_kill)

            tvOrigPrice.text = "￥" + MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE, 2)
            val doubPrice = MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)
            tvXj.text = doubPrice
            // Strike-through is added to the existing paint flags.
            tvOrigPrice.paint.flags = tvOrigPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            Glide.with(mContext).load(item.pROIMAGE)
                    .error(R.mipmap.default_product1)
                    .into(helper.getView<ImageView>(R.id.iv_matter_img1))
            ImageUtil.setImageGif(mContext, item.pRODUCTACTIVELABELIMAGE, helper.getView<ImageView>(R.id.iv_bq_bg), -1)
            helper.setText(R.id.tv_goods_name, item.pRODUCTNAME)
            // A null count also reaches this branch if object2String turns it into an empty
            // string. An empty or "0" count hides the badge and resets its text to "0".
            if (StringUtils.object2String(item.cARTPRONUM).equals("") || StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                tvCarNum.text = "0"
                tvCarNum.visibility = View.GONE
            } else {
                tvCarNum.visibility = View.VISIBLE
                tvCarNum.text = item.cARTPRONUM
            }
            //点击秒杀加入购物车
            ivAddCart.setOnClickListener {
                L.d("点击秒杀购物车")
                // The spec logic applies only when cLFS is non-null and non-empty. Otherwise the
                // add goes straight through with whatever seleClfs holds, or an empty string.
                if (item.cLFS != null && item.cLFS.size > 0) {// 规格
                    // Once the cart count is back to "0", the stored spec is cleared, so the next
                    // tap opens the picker again.
                    if (StringUtils.object2String(item.cARTPRONUM).equals("0")) {//为0时 规格清空
                        item.seleClfs = ""
                    }
                    if (StringUtils.object2String(item.seleClfs).equals("")) {//尚未选择规格
                        // The picker only opens when there is no spec and the cart count is "0" or empty.
                        // With no spec and a non-zero count, the add goes through with an empty
                        // spec.
                        if (StringUtils.object2String(item.cARTPRONUM).equals("0") || StringUtils.object2String(item.cARTPRONUM).equals("")) {//购物车数量为0时弹出规格选择
                            sDialog = SelectNormsDialog(mContext,
                                    object : SelectNormsDialog.onSelectClick {
                                        override fun onReturnSelect(type: String) {
                                            L.d("弹窗确定控件点击出触发")
                                            sDialog.dismiss()
                                            // The chosen spec is saved on the item before the
                                            // callback, so later taps on this row skip the picker.
                                            item.seleClfs = type
                                            click.onAddClick(Constant.JOINCAR_TYPE, ""
                                                    , item.aCTTAGID, ACT_SUB_ID, item.xGSL
                                                    , item.pRODUCTBARCODE, item.seleClfs ?: "", ivAddCart, tvCarNum, helper.adapterPosition)
                                        }
                                    })
                            // The dialog is shown first and given its data afterwards. The
                            // activity price is placed in the retail price field.
                            sDialog.show()
                            val nBean = SeleNormsBean()
                            nBean.pROIMAGE = item.pROIMAGE
                            nBean.cLFS = item.cLFS
                            nBean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                            nBean.pRODUCTNAME = item.pRODUCTNAME
                            nBean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                            nBean.pRODUCTRETAILPRICE = item.productActivityPrice
                            sDialog.setDateClfs(nBean)
                        } else {
                            click.onAddClick(Constant.JOINCAR_TYPE, ""
                                    , item.aCTTAGID, ACT_SUB_ID, item.xGSL
                                    , item.pRODUCTBARCODE, item.seleClfs ?: "", ivAddCart, tvCarNum, helper.adapterPosition)
                        }
                    } else {//已经选择过规格
                        click.onAddClick(Constant.JOINCAR_TYPE, ""
                                , item.aCTTAGID, ACT_SUB_ID, item.xGSL
                                , item.pRODUCTBARCODE, item.seleClfs ?: "", ivAddCart, tvCarNum, helper.adapterPosition)
                    }
                } else {
                    click.onAddClick(Constant.JOINCAR_TYPE, ""
                            , item.aCTTAGID, ACT_SUB_ID, item.xGSL
                            , item.pRODUCTBARCODE, item.seleClfs ?: "", ivAddCart, tvCarNum, helper.adapterPosition)

                }
            }
            // For example, a discount of "0.85" shows the tag with the StringToOneAmt result plus
            // "折", while "1" or more hides it. A value that does not parse as a number throws
            // here, and the outer catch then skips the stock section below.
            if (!StringUtils.object2String(item.dISCOUNT).equals("")) {
                if (item.dISCOUNT!!.toDouble() >= 1) {
                    helper.setVisible(R.id.tv_falg_new, false)
                } else {
                    helper.setVisible(R.id.tv_falg_new, true)
                    helper.setText(R.id.tv_falg_new, MoneyUtils.StringToOneAmt(item.dISCOUNT, 1) + "折")
                }
                L.d("秒杀折扣" + item.dISCOUNT)
                L.d("秒杀折扣" + MoneyUtils.StringToOneAmt(item.dISCOUNT, 1))

            }

            val tvBhz = helper.getView<View>(R.id.tv_bhz) as RelativeLayout

            // The purchase stock decides between two layouts: the add-to-cart area, or the restock
            // reminder together with tv_bhz.
            if (item.pURCHASE_STOCK.toInt() <= 0) {//采购库存已为 0 不能显示加购物车按钮
                rlCarAdd.visibility = View.GONE
                tvDhtxKill.visibility = View.VISIBLE
                tvBhz.visibility = View.VISIBLE
                //dH_STATE 为 00 时显示到货提醒，否则显示已订阅
                if (StringUtils.object2String(item.dH_STATE).equals("00")) {
                    tvDhtxKill.text = "到货提醒"
                    tvDhtxKill.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tvDhtxKill.setBackgroundResource(R.drawable.text_bg2)
                } else {
                    tvDhtxKill.text = "已订阅"
                    tvDhtxKill.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tvDhtxKill.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                tvDhtxKill.setOnClickListener {
                    // The current dH_STATE and the text view are passed so the listener can act on
                    // the state and restyle the button.
                    click.onDhAlertClick(item.dH_STATE, item.pRODUCTBARCODE, tvDhtxKill)
                }

            } else {
                // The reminder views are hidden again because recycled rows may still have them
                // visible from an out-of-stock item.
                rlCarAdd.visibility = View.VISIBLE
                tvDhtxKill.visibility = View.GONE
                tvBhz.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
