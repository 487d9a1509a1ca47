/*
 * Binds product entries to list rows, filling the title, up to three labels, a description line,
 * the current price and the struck-through original price, images, a flash-sale progress bar and a
 * cart control. Data comes in through setNData, which replaces the list, or setAData, which
 * appends to it, and the library then calls convert for each row it shows. A row with sellable
 * stock at or below zero shows a restock-notice text instead of the cart control. Otherwise an
 * AnimShopButton is set up whose add, remove, spec-select and failure events all end in calls on
 * the OnAddDelCarClick given to the constructor. A chosen spec is stored on the item in seleClfs,
 * so it stays across rebinds of that item.
 */
package com.tb.m29.user.ui.fragment.adapter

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
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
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

class ThreeSubProAdapter(layoutResId: Int, var click: OnAddDelCarClick) : BaseQuickAdapter<ProductListBean.RSPDATA.PROLIST, BaseViewHolder>(layoutResId) {
    /**
     * Holds only the latest batch passed to a setter, so after setAData it is not the full adapter
     * contents; reading it before either setter has run throws.
     */
    lateinit var listDate: List<ProductListBean.RSPDATA.PROLIST>
    /**
     * One dialog reference shared by all rows; each spec selection replaces it, and a confirm
     * callback dismisses whichever dialog the field holds at that moment.
     */
    lateinit var sDialog: SelectNormsDialog
    fun setNData(list: List<ProductListBean.RSPDATA.PROLIST>) {
        listDate = list
        setNewData(listDate)
    }

    fun setAData(list: List<ProductListBean.RSPDATA.PROLIST>) {
        listDate = list
        addData(listDate)
    }

    /**
     * Any exception while binding is caught and printed, so the row keeps only the steps done
     * before it; because views are recycled, later views may still show the previous item's
     * values.
     */
    override fun convert(helper: BaseViewHolder, item: ProductListBean.RSPDATA.PROLIST) {
        try {
            helper.setText(R.id.title_tv, item.pRODUCTNAME)
            // The ASCII comma is tested before the full-width comma, so a label holding both is
            // split only on the ASCII one; "A,B,C,D" shows A, B and C and drops D, and "A，B" shows
            // A and B.
            if (TextUtils.isEmpty(item.pRODUCTLabel)) {
                helper.setVisible(R.id.label_tv, false)
                helper.setVisible(R.id.label_tv1, false)
                helper.setVisible(R.id.label_tv2, false)
            } else if (item.pRODUCTLabel.contains(",")) {
                helper.setVisible(R.id.label_tv, true)
                helper.setVisible(R.id.label_tv1, true)
                helper.setVisible(R.id.label_tv2, false)
                val list = item.pRODUCTLabel.split(",").toTypedArray()
                helper.setText(R.id.label_tv, list[0])
                helper.setText(R.id.label_tv1, list[1])
                // The third label view is shown only when the split yields at least three parts.
                if (list.size >= 3) {
                    helper.setVisible(R.id.label_tv2, true)
                    helper.setText(R.id.label_tv2, list[2])
                }
            } else if (item.pRODUCTLabel.contains("，")) {
                helper.setVisible(R.id.label_tv, true)
                helper.setVisible(R.id.label_tv1, true)
                helper.setVisible(R.id.label_tv2, false)
                val list = item.pRODUCTLabel.split("，").toTypedArray()
                helper.setText(R.id.label_tv, list[0])
                helper.setText(R.id.label_tv1, list[1])
                if (list.size >= 3) {
                    helper.setVisible(R.id.label_tv2, true)
                    helper.setText(R.id.label_tv2, list[2])
                }
            } else {
                helper.setVisible(R.id.label_tv, true)
                helper.setVisible(R.id.label_tv1, false)
                helper.setVisible(R.id.label_tv2, false)
                helper.setText(R.id.label_tv, item.pRODUCTLabel)
            }
            val jjTV = helper.getView<TextView>(R.id.jj_tv)
            // bOOKDESC takes precedence in btnColor; otherwise pRODUCTJJ is shown in gray, and the
            // view is hidden when both are empty.
            if (!StringUtils.object2String(item.bOOKDESC).equals("")) {
                jjTV.text = item.bOOKDESC
                jjTV.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                jjTV.visibility = View.VISIBLE
            } else {
                jjTV.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    jjTV.text = item.pRODUCTJJ
                    jjTV.visibility = View.VISIBLE
                } else {
                    jjTV.visibility = View.GONE
                }
            }

            // The retail price is formatted to two decimals and then passed through changTVsize;
            // during an active flash sale it is overwritten with the activity price further down.
            helper.setText(R.id.price_tv, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE, 2)))
            val oldPriceTV = helper.getView<TextView>(R.id.old_price_tv)
            helper.setText(R.id.old_price_tv, "￥" + MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE, 2))
            // OR-ing keeps the paint flags already on the view and only adds the strike-through.
            oldPriceTV.paintFlags = oldPriceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
            Glide.with(mContext) //配置上下文
                    .load(item.pROIMAGE)
                    .error(R.mipmap.default_product1)
                    .into(helper.getView<View>(R.id.pro_img) as ImageView)
            ImageUtil.setImageGif(mContext, item.pRODUCTACTIVELABELIMAGE, helper.getView<ImageView>(R.id.biaoq_img), -1)

            //抢购中
            val rgProgress = helper.getView<AnimDownloadProgressButton>(R.id.rgProgress)
            // State "01" means a flash sale is running; a purchase limit that is not empty, "-1"
            // or "0" then replaces the description, so xGSL "2" shows "限购2份".
            if (item.xS_ACT_STATE.equals("01")) {
                if (!TextUtils.isEmpty(item.xGSL) && !item.xGSL.equals("-1") && !item.xGSL.equals("0")) {
                    jjTV.text = "限购" + item.xGSL + "份"
                    jjTV.visibility = View.VISIBLE
                }
                rgProgress.state = 1
                // xS_ACT_STOCK must be non-null and parse as a float; otherwise this throws into
                // the outer catch and the rest of the row is left unbound.
                rgProgress.progress = item.xS_ACT_STOCK!!.toFloat()
                rgProgress.setProgressText("剩余", rgProgress.progress)
                rgProgress.visibility = View.VISIBLE
                helper.setText(R.id.price_tv, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)))
            } else {
                rgProgress.visibility = View.GONE
            }

            val addDelView = helper.getView<AnimShopButton>(R.id.addDelView)
            val dhTx = helper.getView<TextView>(R.id.tv_dhtx)
            val tv_bhz = helper.getView<RelativeLayout>(R.id.tv_bhz)

            // pURCHASE_STOCK must parse as an integer; stock 0 or below hides the cart control and
            // shows the restock text and its area.
            if (item.pURCHASE_STOCK.toInt() <= 0) {//可卖库存小于等于0时，商品不能添加购物车，显示订阅通知文字
                addDelView.visibility = View.GONE
                dhTx.visibility = View.VISIBLE
                tv_bhz.visibility = View.VISIBLE

                // Only "00" shows the orange "到货提醒" prompt; any other value shows the gray "已订阅"
                // style.
                if (StringUtils.object2String(item.dH_STATE).equals("00")) {
                    dhTx.text = "到货提醒"
                    dhTx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    dhTx.setBackgroundResource(R.drawable.text_bg2)
                } else {
                    dhTx.text = "已订阅"
                    dhTx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    dhTx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // The current state, the barcode and the text view are passed so the callback can
                // update the label after its request.
                dhTx.setOnClickListener {
                    click.onDhAlertClick(item.dH_STATE, item.pRODUCTBARCODE, dhTx)
                }
            } else {
                addDelView.visibility = View.VISIBLE
                dhTx.visibility = View.GONE
                tv_bhz.visibility = View.GONE
                // Registers addDelView as a child view, so the adapter's item-child click listener
                // also fires for it.
                helper.addOnClickListener(R.id.addDelView) //设置点击子item的id
                // An empty or "0" cart count sets the stepper to 0; any other value must parse as
                // an integer.
                if (!StringUtils.object2String(item.cARTPRONUM).equals("") && !StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                    addDelView.setCount(item.cARTPRONUM.toInt())
                } else {
                    addDelView.setCount(0)
                }
                // "-1" or an empty value means no purchase limit and caps the stepper at 999. Any
                // other XGSL must parse as an integer.
                if (StringUtils.object2String(item.xGSL).equals("-1") || TextUtils.isEmpty(item.xGSL)) {
                    addDelView.setMaxCount(999)
                } else {
                    // For example, "3" caps the stepper at 3 and "0" caps it at 0.
                    addDelView.setMaxCount(item.xGSL.toInt())
                }
                // A null or empty spec list turns spec selection off and clears seleClfs; a
                // non-empty list turns it on and keeps any spec already chosen for this item.
                if (item?.cLFS==null) {
                    item?.seleClfs = "" //选择尺寸
                    addDelView.setSelectSwitch(false)
                }else{
                    if(item.cLFS.size>0){
                        addDelView.setSelectSwitch(true)
                    }else{
                        addDelView.setSelectSwitch(false)
                        item?.seleClfs = "" //选择尺寸
                    }
                }
                // The listener closes over this bind's item, so every callback acts on the product
                // now shown in the row.
                addDelView.setOnAddDelListener(object : IOnAddDelListener {
                    override fun onAddClick() {
                        L.d("添加请求")
                        // An add sends the purchase limit, the barcode, the chosen spec (or ""
                        // when there is none) and the button itself.
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE
                                , if (item?.seleClfs == null) "" else item.seleClfs, addDelView)
                    }

                    override fun onDelClick() {
                        L.d("减1请求")
                        // A removal sends only the barcode and the button, with no spec.
                        click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.pRODUCTBARCODE, addDelView)
                    }

                    override fun onSelectClick() {
                        L.d("加减控件点击出发选择规格")
                        // At count 0 the earlier spec is cleared, so the next add asks for a spec
                        // again; with a count above 0 and no spec, the add goes through without a
                        // dialog.
                        if (addDelView.getCount() == 0) {
                            item?.seleClfs = ""
                        }
                        if (item?.seleClfs == null || item?.seleClfs.equals("")) { //未假设规格
                            if (addDelView.getCount() > 0) {
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE
                                        , if (item?.seleClfs == null) "" else item.seleClfs, addDelView)
                            } else {
                                // On confirm, the chosen type is stored in seleClfs before the
                                // add, and later adds reuse it until the count returns to zero.
                                sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                    override fun onReturnSelect(type: String) {
                                        L.d("弹窗确定控件点击出触发")
                                        sDialog.dismiss()
                                        item?.seleClfs = type
                                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE
                                                , if (item?.seleClfs == null) "" else item.seleClfs, addDelView)
                                    }
                                })
                                // The dialog is shown first and then filled with the product's
                                // image, spec list, label, name and both prices.
                                sDialog.show()
                                var bean = SeleNormsBean()

                                bean.pROIMAGE = item.pROIMAGE
                                bean?.cLFS = item.cLFS
                                bean?.pRODUCTLABEL = StringUtils.object2String(item?.pRODUCTLabel)
                                bean?.pRODUCTNAME = item.pRODUCTNAME
                                bean?.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                                bean?.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                                sDialog.setDateClfs(bean)
                            }
                        } else {
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE
                                    , if (item?.seleClfs == null) "" else item.seleClfs, addDelView)
                        }
                    }

                    // A failed add is still forwarded as an add request with the same arguments as
                    // a normal add.
                    override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, if (item?.seleClfs == null) "" else item.seleClfs, addDelView)
                    }

                    // A failed removal is forwarded with its count and fail type.
                    override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
                        click.onDelFaild(count, failType)
                    }

                })
                addDelView.setReplenish(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
