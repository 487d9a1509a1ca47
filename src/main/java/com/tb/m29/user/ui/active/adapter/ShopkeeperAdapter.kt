/*
 * Binds recommended-product rows into a list, one row per ShopkeerRecommendBean.RSPDATA.LIST item,
 * and routes cart actions back through the OnAddDelCarClick passed in. convert fills prices,
 * image, text, labels and optional activity progress on each bind. It then shows either the
 * add/remove control or the out-of-stock reminder. The add/remove control's listener is rebuilt on
 * every bind and captures the current item. Its chosen spec (seleClfs) is kept on that item, so
 * the choice survives rebinds until it is cleared. setNData replaces the rows and setAData appends
 * them.
 */
package com.tb.m29.user.ui.active.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.mvp.model.ShopkeerRecommendBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class ShopkeeperAdapter(layoutRes: Int, click: OnAddDelCarClick) : BaseQuickAdapter<ShopkeerRecommendBean.RSPDATA.LIST, BaseViewHolder>(layoutRes) {
    /**
     * Holds only the list passed to the most recent setNData or setAData call, not the whole
     * adapter content.
     */
    lateinit var listDate: List<ShopkeerRecommendBean.RSPDATA.LIST>
    var click: OnAddDelCarClick = click
    /**
     * Shared across all rows; holds the spec dialog opened most recently from onSelectClick, and
     * is set only once such a dialog has been created.
     */
    lateinit var sDialog: SelectNormsDialog

    fun setNData(list: List<ShopkeerRecommendBean.RSPDATA.LIST>) {
        listDate = list
        setNewData(listDate)
    }

    fun setAData(list: List<ShopkeerRecommendBean.RSPDATA.LIST>) {
        listDate = list
        // addData appends, so repeated calls grow the list, while setNData resets it.
        addData(listDate)
    }
    override fun convert(helper: BaseViewHolder, item: ShopkeerRecommendBean.RSPDATA.LIST) {
        // Any exception while binding is only printed, so a row can be left partly filled with
        // values from a recycled view.
        try {
            val progressButton = helper.getView<AnimDownloadProgressButton>(R.id.pbCommonProgrss)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvXj=helper.getView<TextView>(R.id.tv_xj)
            tvPrice.text = "￥" + MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE,2)
            val s =MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE,2)
            tvXj.text = NumberUtil.changTVsize(s)
            // The original price is shown struck through next to the retail price in tv_xj.
            tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            Glide.with(mContext).load(item.pROIMAGE).error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.item_imgurl))
            helper.setText(R.id.item_product_name, item.pRODUCTNAME)
            ImageUtil.setImageGif(mContext,item.pRODUCTACTIVELABELIMAGE,helper.getView(R.id.product_flag),-1)
            val tvInfo=helper.getView<TextView>(R.id.tv_product_info)
            // A non-empty bOOKDESC wins over pRODUCTJJ and gets the button colour; with neither,
            // the info line is hidden.
            if (!StringUtils.object2String(item.bOOKDESC).equals("")){
                tvInfo.text=item.bOOKDESC
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.btnColor))
                tvInfo.visibility=View.VISIBLE
            }else{
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    tvInfo.text = item.pRODUCTJJ
                    tvInfo.visibility = View.VISIBLE
                } else {
                    tvInfo.visibility = View.GONE
                }
            }

            // Labels go into up to three slots. "a,b,c" fills all three, "a,b" fills two, and a
            // single label with no comma fills only the first. Both the ASCII comma and the
            // full-width comma are accepted as separators.
            if (TextUtils.isEmpty(item.pRODUCTLABEL)) {
                helper.setVisible(R.id.label_one, false)
                helper.setVisible(R.id.label_two, false)
                helper.setVisible(R.id.label_three, false)

            } else if (item.pRODUCTLABEL.contains(",")) {
                helper.setVisible(R.id.label_one, true)
                helper.setVisible(R.id.label_two, true)
                helper.setVisible(R.id.label_three, false)
                val list = item.pRODUCTLABEL.split(",")
                // contains(",") guarantees split yields at least two parts, so index 1 exists.
                helper.setText(R.id.label_one, list!![0])
                helper.setText(R.id.label_two, list!![1])
                if (list!!.size >= 3) {
                    helper.setVisible(R.id.label_three, true)
                    helper.setText(R.id.label_three, list[2])
                }
            } else if (item.pRODUCTLABEL.contains("，")) {
                helper.setVisible(R.id.label_one, true)
                helper.setVisible(R.id.label_two, true)
                helper.setVisible(R.id.label_three, false)
                val list = item.pRODUCTLABEL.split("，")
                helper.setText(R.id.label_one, list!![0])
                helper.setText(R.id.label_two, list!![1])
                if (list!!.size >= 3) {
                    helper.setVisible(R.id.label_three, true)
                    helper.setText(R.id.label_three, list!![2])
                }
            } else {
                helper.setVisible(R.id.label_one, true)
                helper.setVisible(R.id.label_two, false)
                helper.setVisible(R.id.label_three, false)
                helper.setText(R.id.label_one, item.pRODUCTLABEL)
            }
            // Activity rows reuse the info line for a purchase limit, overriding the text set
            // above only when xGSL is a value other than empty, "-1" or "0". They also show the
            // stock progress from xS_ACT_STOCK and replace the tv_xj price with
            // productActivityPrice.
            if (item.xSACTSTATE.equals("01")){
                //限购显示，否则不显示
                if (!TextUtils.isEmpty(item.xGSL) && !item.xGSL.equals("-1") && !item.xGSL.equals("0")) {
                    tvInfo.text = "限购" + item.xGSL + "份"
                    tvInfo.visibility = View.VISIBLE
                }
                progressButton.visibility=View.VISIBLE
                progressButton.state = 1
                progressButton.progress = item.xS_ACT_STOCK!!.toFloat()
                progressButton.setProgressText("剩余", progressButton.progress)// 剩余10件
                helper.setText(R.id.tv_xj, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice,2)))//前面带角标的现价
            }else{
                // Visibility is set in both branches because recycled views may carry the previous
                // row's state.
                progressButton.visibility=View.GONE
            }
            val addDelView = helper.getView<AnimShopButton>(R.id.addDelView)
            val tvBhz=helper.getView<RelativeLayout>(R.id.tv_bhz)
            val tvDhtx=helper.getView<TextView>(R.id.tv_dhtx)
            // With no purchase stock, the add/remove control is hidden and the reminder view is
            // shown. A dH_STATE of "00" gives the orange reminder style; any other value gives the
            // grey subscribed style.
            if (item.pURCHASE_STOCK!!.toInt()<=0){
                addDelView.visibility=View.GONE
                tvDhtx.visibility=View.VISIBLE
                tvBhz.visibility=View.VISIBLE
                if (StringUtils.object2String(item.dH_STATE).equals("00")){
                    tvDhtx.text="到货提醒"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg2)
                }else{
                    tvDhtx.text="已订阅"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                tvDhtx.setOnClickListener {
                    // Passes the current state, barcode and the view itself so the handler can
                    // update the view after the request.
                    click.onDhAlertClick(item.dH_STATE,item.pRODUCTBARCODE,tvDhtx)
                }
            }else{
                addDelView.visibility=View.VISIBLE
                tvBhz.visibility=View.GONE
                tvDhtx.visibility=View.GONE
                // Registers addDelView for the adapter's item-child click callback, in addition to
                // the add/delete listener set below.
                helper.addOnClickListener(R.id.addDelView)
                // Cart count comes from cARTPRONUM: for example "3" gives 3, while "" or "0" gives
                // 0.
                if (!StringUtils.object2String(item.cARTPRONUM).equals("")&&!StringUtils.object2String(item.cARTPRONUM).equals("0")){
                    addDelView.count = item.cARTPRONUM!!.toInt()
                }else{
                    addDelView.count=0
                }
                //-1表示不限购
                if (StringUtils.object2String(item.xGSL).equals("-1") || TextUtils.isEmpty(item.xGSL)) {
                    addDelView.maxCount = 999
                } else {
                    addDelView.maxCount = item.xGSL!!.toInt()
                }
                // A non-empty cLFS switches the control into spec-selection mode. Without specs,
                // any earlier selection on the item is cleared.
                if (item.cLFS != null) {
                    if (item.cLFS!!.size > 0) {
                        addDelView.selectSwitch = true
                    } else {
                        item.seleClfs = ""
                        addDelView.selectSwitch = false

                    }
                } else {
                    item.seleClfs = ""
                    addDelView.selectSwitch = false
                }
                addDelView.setOnAddDelListener(object : IOnAddDelListener {
                    override fun onAddClick() {
                        L.d("添加请求")
                        // A missing selection is sent as an empty string.
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item.seleClfs == null) "" else item.seleClfs, addDelView)
                    }

                    override fun onDelClick() {
                        L.d("减1请求")
                        click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.pRODUCTBARCODE, addDelView)
                    }

                    override fun onSelectClick() {
                        L.d("加减控件点击出发选择规格")
                        // When the cart count has dropped to 0, the earlier spec choice is
                        // discarded, so the next add asks for a spec again.
                        if (addDelView.getCount() == 0) {
                            item.seleClfs = ""
                        }
                        if (item.seleClfs == null || item.seleClfs == "") {
                            // With items already in the cart but no stored spec, the add goes
                            // straight through with an empty spec instead of opening the dialog.
                            if (addDelView.getCount() > 0) {
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item.seleClfs == null) "" else item.seleClfs, addDelView)
                                return
                            }
                            sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                override fun onReturnSelect(type: String) {
                                    L.d("弹窗确定控件点击出触发")
                                    sDialog.dismiss()
                                     // The chosen spec is stored on the item so later adds and
                                     // rebinds reuse it without reopening the dialog.
                                     item.seleClfs = type
                                    click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item.seleClfs == null) "" else item.seleClfs, addDelView)
                                }
                            })
                            // The dialog is shown first and filled afterwards with a SeleNormsBean
                            // copied from the item's image, specs, label, name and prices.
                            sDialog.show()
                            val bean = SeleNormsBean()
                            bean.pROIMAGE = item.pROIMAGE
                            bean.cLFS = item.cLFS
                            val s = item.pRODUCTLABEL
                            bean.pRODUCTLABEL = StringUtils.object2String(s)
                            bean.pRODUCTNAME = item.pRODUCTNAME
                            bean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                            bean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                            sDialog.setDateClfs(bean)


                        } else {
                            // A spec is already stored, so it is added directly with that spec.
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item.seleClfs != null) item.seleClfs else "", addDelView)
                        }
                    }

                    override fun onAddFailed(quantity: Int, failType: IOnAddDelListener.FailType) {
                        // A failed add is forwarded to onAddClick with the same arguments as a
                        // normal add, while a failed delete goes to onDelFaild.
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item.seleClfs == null) "" else item.seleClfs, addDelView)
                    }

                    override fun onDelFaild(quantity: Int, failType: IOnAddDelListener.FailType) {
                        click.onDelFaild(quantity, failType)
                    }
                })
                // Set after the listener on every in-stock bind.
                addDelView.isReplenish=false
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }

    }
}
