/*
 * Binds each product row in a list to its views: the name, up to three label chips, the retail
 * price and the struck-through original price, the image, a description line and an optional sale
 * progress bar. Each row then shows either an arrival-reminder button or add/remove cart controls,
 * depending on stock. Taps are forwarded to the OnAddDelIvCarClick passed in. The adapter itself
 * changes only view state and the item's cARTPRONUM and seleClfs fields. When a product has cLFS
 * entries and nothing in the cart, the first add opens a SelectNormsDialog, and onAddClick is
 * called only after a choice comes back. That choice is stored in seleClfs so later adds reuse it.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.annotation.SuppressLint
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
import com.tb.m29.user.mvp.model.bean.MjNewProductBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class MjNewProductAdapter(layoutResId: Int, var click: OnAddDelIvCarClick) :
    BaseQuickAdapter<MjNewProductBean.RSPDATA.PROLIST, BaseViewHolder>(layoutResId) {

    /**
     * Holds only the list most recently passed to setAData or setNData. After setAData it is the
     * appended page, not the adapter's full data. Reading it before either call throws, because it
     * is lateinit.
     */
    lateinit var listDate: List<MjNewProductBean.RSPDATA.PROLIST>
    /**
     * Assigned only when an add tap opens the spec dialog. The select callback dismisses the
     * dialog through this field, so the field always points at the most recently opened dialog,
     * whichever row opened it.
     */
    lateinit var sDialog: SelectNormsDialog

    /**
     * Appends the page to the adapter's existing data through addData, for loading more rows.
     */
    fun setAData(list: List<MjNewProductBean.RSPDATA.PROLIST>) {
        listDate = list
        addData(list)
    }

    /**
     * Replaces all adapter data through setNewData, for a fresh load or a refresh.
     */
    fun setNData(list: List<MjNewProductBean.RSPDATA.PROLIST>) {
        listDate = list
        setNewData(list)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun convert(
        helper: BaseViewHolder,
        item: MjNewProductBean.RSPDATA.PROLIST
    ) {
        // Any exception while binding is caught here, so a bad row is left partly bound instead of
        // crashing the list. Examples are a NumberFormatException from toInt on stock, count or
        // limit.
        try {

            // Views are recycled, so the state image is cleared first. setImageGif further down
            // then loads this row's activity label image into it.
            helper.getView<ImageView>(R.id.tv_item_new_product_state).setImageResource(R.color.transparent)
            val cartNteBarView = helper.getView<TextView>(R.id.tv_note)
            //name 对应pRODUCTNAME
            helper.setText(R.id.tv_item_new_product_name, item.pRODUCTNAME)
            // Empty label hides all three chips. Otherwise the label is split on a comma, ASCII or
            // full-width, into at most three chips, and any extra parts are ignored. For example,
            // "A,B" shows chips A and B and hides the third.
            if (TextUtils.isEmpty(item.pRODUCTLABEL)) {
                helper.setVisible(R.id.tv_zg_state, false)
                helper.setVisible(R.id.tv_gj_state, false)
                helper.setVisible(R.id.tv_gj_state3, false)
            } else {
                // The ASCII comma is checked first, so a label containing both kinds of comma is
                // split only on the ASCII one.
                if (item.pRODUCTLABEL.contains(",")) {
                    helper.setVisible(R.id.tv_zg_state, true)
                    helper.setVisible(R.id.tv_gj_state, true)
                    helper.setVisible(R.id.tv_gj_state3, false)
                    val split = item.pRODUCTLABEL.split(",")
                    helper.setText(R.id.tv_zg_state, split[0])
                    helper.setText(R.id.tv_gj_state, split[1])
                    if (split.size >= 3) {
                        helper.setVisible(R.id.tv_gj_state3, true)
                        helper.setText(R.id.tv_gj_state3, split[2])
                    }
                } else if (item.pRODUCTLABEL.contains("，")) {
                    helper.setVisible(R.id.tv_zg_state, true)
                    helper.setVisible(R.id.tv_gj_state, true)
                    helper.setVisible(R.id.tv_gj_state3, false)
                    val split = item.pRODUCTLABEL.split("，")
                    helper.setText(R.id.tv_zg_state, split[0])
                    helper.setText(R.id.tv_gj_state, split[1])
                    if (split.size >= 3) {
                        helper.setVisible(R.id.tv_gj_state3, true)
                        helper.setText(R.id.tv_gj_state3, split[2])
                    }
                } else {
                    // With no separator, the whole label goes into the first chip.
                    helper.setVisible(R.id.tv_zg_state, true)
                    helper.setVisible(R.id.tv_gj_state, false)
                    helper.setVisible(R.id.tv_gj_state3, false)
                    helper.setText(R.id.tv_zg_state, item.pRODUCTLABEL)
                }
            }
            // 零售价
            helper.setText(
                R.id.tv_item_new_product_showprice2,
                NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE, 2))
            )
            // Kept in a variable because this original-price view is hidden further down whenever
            // the item already has a cart count.
            val prdPrice = helper.getView<TextView>(R.id.tv_item_new_product_showprice)
            // 删除线
            helper.setText(R.id.tv_item_new_product_showprice, "￥" + MoneyUtils.div(item.pRODUCTORIGPRICE, 100, 2, 1))
            // OR keeps the view's other paint flags. Every row sets the strike-through, so
            // recycled views stay consistent.
            prdPrice.paintFlags = prdPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            // The image loads as a bitmap, and default_product1 is shown if loading fails.
            Glide.with(mContext).asBitmap().load(item.pROIMAGE)
                .apply(RequestOptions().error(R.mipmap.default_product1))
                .into(helper.getView<ImageView>(R.id.tv_item_new_product_img_1))

            ImageUtil.setImageGif(mContext,item.pRODUCTACTIVELABELIMAGE,helper.getView(R.id.tv_item_new_product_state),-1)
            // bOOKDESC takes priority and is shown in btnColor. Otherwise pRODUCTJJ is shown in
            // gray, or the view is hidden if both are empty. The sale branch below may still
            // overwrite this text.
            val bookDescyesView = helper.getView<TextView>(R.id.tv_item_new_product_specification)
            if (StringUtils.object2String(item.bOOKDESC) != "") {
                bookDescyesView.text = item.bOOKDESC
                bookDescyesView.setTextColor(ContextCompat.getColor(mContext,R.color.btnColor))
                bookDescyesView.visibility= View.VISIBLE
            } else {
                bookDescyesView.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)){
                    bookDescyesView.text = item.pRODUCTJJ
                    bookDescyesView.visibility= View.VISIBLE
                }else{
                    bookDescyesView.visibility= View.GONE
                }

            }

            //商品特惠
            //01商品特惠 显示底部的按钮
            val mAnimDownloadProgressButton = helper.getView<AnimDownloadProgressButton>(R.id.anim_down_progress_btn)
            // A sale item ("01") replaces the description with a purchase-limit text when xGSL is
            // non-empty and neither "-1" nor "0". For example, xGSL "2" gives "限购2份", in whatever
            // color was set above. It also shows the progress button driven by xS_ACT_STOCK and
            // replaces the retail price with productActivityPrice.
            if (StringUtils.object2String(item.xS_ACT_STATE) == "01") {
                if (!TextUtils.isEmpty(item.xGSL) && item.xGSL != "-1" && item.xGSL != "0") {
                    bookDescyesView.text = "限购" + item.xGSL + "份"
                    bookDescyesView.visibility = View.VISIBLE
                }
                mAnimDownloadProgressButton.setState(1)
                mAnimDownloadProgressButton.setProgress(item.xS_ACT_STOCK.toFloat())
                mAnimDownloadProgressButton.setProgressText("剩余", mAnimDownloadProgressButton.progress)
                mAnimDownloadProgressButton.visibility = View.VISIBLE
                helper.setText(
                    R.id.tv_item_new_product_showprice2,
                    NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2))
                )
            } else {
                // Must be hidden explicitly, because a recycled view may still show it from a sale
                // row.
                mAnimDownloadProgressButton.visibility = View.GONE
            }
            //底部到货、清空
            val addBtnView = helper.getView<View>(R.id.iv_add) as ImageView
            val btnView = helper.getView<View>(R.id.tv_btn_reduce) as ImageView
            val cart_edit_numView = helper.getView<View>(R.id.tv_btn_add_num) as TextView
            val tv_dhtx =  helper.getView<View>(R.id.tv_dhtx) as TextView //到货提醒
            val tv_bhz =  helper.getView<View>(R.id.tv_bhz) as RelativeLayout//不含增
            val linAdl =  helper.getView<View>(R.id.lin_adl) as LinearLayout//含增
            val linAd =  helper.getView<View>(R.id.lin_ad) as LinearLayout//加减
            // Stock of zero or less hides the cart controls and shows the reminder button.
            // dH_STATE "00" shows "到货提醒" in orange; any other value shows "已订阅" in gray.
            if (item.pURCHASE_STOCK.toInt()<=0) {
                linAdl.visibility= View.GONE
                tv_dhtx.visibility =View.VISIBLE
                tv_bhz.visibility = View.VISIBLE
                if (StringUtils.object2String(item.dH_STATE)=="00"){
                    tv_dhtx.text="到货提醒"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
                }else{
                    tv_dhtx.text="已订阅"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // The listener is set again on every bind so a recycled view refers to the current
                // item. The view is passed along so the handler can update it.
                tv_dhtx.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        click.onDhAlertClick(item.dH_STATE,item.pRODUCTBARCODE,tv_dhtx)
                    }
                })
            } else {
                linAdl.visibility = View.VISIBLE
                tv_dhtx.visibility =View.GONE
                tv_bhz.visibility = View.GONE
                // Taps on lin_adl go to the adapter's item child click listener, not to the
                // OnAddDelIvCarClick.
                helper.addOnClickListener(R.id.lin_adl)
                // An empty count is normalised to "0" so the later toInt calls on cARTPRONUM can
                // parse it. A zero count hides the quantity stepper and shows the original price.
                // A positive count shows the stepper and hides the original price.
                if (StringUtils.object2String(item.cARTPRONUM) == "0" || StringUtils.object2String(item.cARTPRONUM) == "") {
                    item.cARTPRONUM = "0"
                    cart_edit_numView.text = "0"
                    linAd.visibility = View.GONE
                    prdPrice.visibility = View.VISIBLE
                } else {
                    cart_edit_numView.text = item.cARTPRONUM
                    linAd.visibility = View.VISIBLE
                    prdPrice.visibility = View.GONE
                }
                // An xGSL of "-1" or empty means no limit. Otherwise the add icon switches to qupl_icon_n
                // once the count reaches the limit; for example, xGSL "3" with a count of "3"
                // shows qupl_icon_n.
                if (StringUtils.object2String(item.xGSL) == "-1" || TextUtils.isEmpty(item.xGSL)) {
                    addBtnView.setBackgroundResource(R.mipmap.qupl_icon_d)
                } else if (item.cARTPRONUM.toInt() >= item.xGSL.toInt()) {
                    addBtnView.setBackgroundResource(R.mipmap.qupl_icon_n)
                } else {
                    addBtnView.setBackgroundResource(R.mipmap.qupl_icon_d)
                }

                // The limit check here only swaps the icon. The add request is still sent in every
                // branch, whether or not the count has reached xGSL.
                addBtnView.setOnClickListener {
                    if (StringUtils.object2String(item.xGSL) != "-1" && !TextUtils.isEmpty(item.xGSL)) {
                        if (item.cARTPRONUM.toInt() >= item.xGSL.toInt()) {
                            addBtnView.setBackgroundResource(R.mipmap.qupl_icon_n)
                        }
                    }
                    //如果已经选择了商品规格时添加只能走同一规格
                    if (item.cLFS != null) {
                        if (item.cLFS.isNotEmpty()) {
                            if(StringUtils.object2String(item.cARTPRONUM)=="0"){
                                item.seleClfs=""
                            }
                            if (StringUtils.object2String(item.seleClfs) == "") {
                                if(StringUtils.object2String(item.cARTPRONUM)=="0"){
                                    val selectClick = object : SelectNormsDialog.onSelectClick {
                                        override fun onReturnSelect(type: String) {
                                            L.d("弹窗确定控件点击出触发")
                                            sDialog.dismiss()
                                            item.seleClfs = type
                                            // adapterPosition is read when the callback runs, not
                                            // when the dialog opened, so it reflects the row's
                                            // current position.
                                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                                        }
                                    }
                                    // The dialog is shown first, then filled through setDateClfs
                                    // with a SeleNormsBean copied from the item's image, specs,
                                    // label, name and prices.
                                    sDialog = SelectNormsDialog(mContext, selectClick)
                                    sDialog.show()
                                    val seleNormsBean = SeleNormsBean()
                                    seleNormsBean.pROIMAGE = item.pROIMAGE
                                    seleNormsBean.cLFS = item.cLFS
                                    seleNormsBean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                                    seleNormsBean.pRODUCTNAME = item.pRODUCTNAME
                                    seleNormsBean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                                    seleNormsBean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                                    sDialog.setDateClfs(seleNormsBean)
                                }else{
                                    click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                                }

                            } else {
                                //在继续添加的时候，限制规格更改
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                            }
                        } else {
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                        }
                    } else {
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                    }

                }
                // Reduce only forwards the barcode and position to onDelClick. The count text and
                // visibility change only when the row is bound again.
                btnView.setOnClickListener {
                    L.d("减1请求")
                    click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.pRODUCTBARCODE, helper.adapterPosition)

                }
            }
        }catch (e: Exception){
            // The error is only printed, and the rest of the row keeps whatever state it had
            // reached before the exception.
            e.printStackTrace()
        }


    }
}
