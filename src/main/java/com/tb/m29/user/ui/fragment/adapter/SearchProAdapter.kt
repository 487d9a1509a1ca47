/*
 * Binds one product row of search results and sends its cart actions to the OnAddDelCarClick
 * passed in. convert fills the name, up to three labels, one description line, the prices, the
 * images and a sale progress button. It then shows either a restock notice, when purchase stock is
 * zero or below, or the add/remove cart control. The chosen variant is kept in item.seleClfs:
 * onSelectClick reads it, clears it or sets it through SelectNormsDialog before calling
 * onAddClick. setNData, setAData and clearAll replace, append or empty the rows and keep the last
 * list passed in listDate.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.annotation.SuppressLint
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
import com.tb.m29.user.mvp.model.SearchProductBean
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

class SearchProAdapter(layoutResId: Int, var click: OnAddDelCarClick) : BaseQuickAdapter<SearchProductBean.RSPDATA.PRODATA.LIST, BaseViewHolder>(layoutResId) {
    /**
     * Holds only the list from the latest setNData, setAData or clearAll call, so after an append
     * it holds that page, not all rows; reading it before any of those calls throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listDate: List<SearchProductBean.RSPDATA.PRODATA.LIST>
    /**
     * Assigned in onSelectClick just before the dialog is shown; the confirm callback dismisses
     * the dialog through this field.
     */
    lateinit var sDialog: SelectNormsDialog
    fun setNData(list: List<SearchProductBean.RSPDATA.PRODATA.LIST>){
        listDate = list
        setNewData(listDate)
    }
    fun setAData(list: List<SearchProductBean.RSPDATA.PRODATA.LIST>){
        listDate = list
        addData(listDate)
    }

    fun clearAll(){
        listDate = ArrayList()
        setNewData(listDate)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SearchProductBean.RSPDATA.PRODATA.LIST) {
        // Every step sits in one try, so an exception, such as a NumberFormatException from toInt
        // on a non-numeric stock string, stops binding at that step and leaves the rest of the row
        // as the recycled view had it; listener bodies run later and are outside this try.
        try {
            helper.setText(R.id.thelist_proname,item.pRODUCTNAME)
            // Each label branch sets the visibility of all three label views, because a recycled
            // row may still show labels from an earlier item. ASCII commas are tested before
            // full-width ones, so a string holding both is split on ASCII commas only.
            if (TextUtils.isEmpty(item.pRODUCTLABEL)){
                helper.setVisible(R.id.combined_label1,false)
                helper.setVisible(R.id.combined_label2,false)
                helper.setVisible(R.id.combined_label3,false)
            }else if (item.pRODUCTLABEL.contains(",")){
                helper.setVisible(R.id.combined_label1,true)
                helper.setVisible(R.id.combined_label2,true)
                helper.setVisible(R.id.combined_label3,false)
                //Combined labels separated by commas
                val strLabel = item.pRODUCTLABEL.split(",")
                //First label
                helper.setText(R.id.combined_label1,strLabel[0])
                //Second label
                helper.setText(R.id.combined_label2,strLabel[1])
                // Only the first three parts are shown: "A,B" shows two labels with the third
                // hidden, and "A,B,C,D" shows A, B and C.
                if (strLabel.size>=3){
                    helper.setVisible(R.id.combined_label3,true)
                    helper.setText(R.id.combined_label3,strLabel[2])
                }
            }else if (item.pRODUCTLABEL.contains("\uff0c")){
                helper.setVisible(R.id.combined_label1,true)
                helper.setVisible(R.id.combined_label2,true)
                helper.setVisible(R.id.combined_label3,false)
                //Combined labels separated by full-width commas
                val strLabel = item.pRODUCTLABEL.split("\uff0c")
                //First label
                helper.setText(R.id.combined_label1,strLabel[0])
                //Second label
                helper.setText(R.id.combined_label2,strLabel[1])
                if (strLabel.size>=3){
                    helper.setVisible(R.id.combined_label3,true)
                    helper.setText(R.id.combined_label3,strLabel[2])
                }
            }else{
                // No separator: the whole label string goes into the first label.
                helper.setVisible(R.id.combined_label1,true)
                helper.setVisible(R.id.combined_label2,false)
                helper.setVisible(R.id.combined_label3,false)
                helper.setText(R.id.combined_label1,item.pRODUCTLABEL)
            }
            // This one TextView shows, in order of preference, the special offer description in
            // btnColor, else the summary in text_gray, else nothing; during an active sale a
            // purchase limit overwrites it further down.
            val TvInfo = helper.getView<TextView>(R.id.the_description)
            //Special offer description
            if (!StringUtils.object2String(item.bOOKDESC).equals("")){
                TvInfo.setText(item.bOOKDESC)
                TvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                TvInfo.setVisibility(View.VISIBLE)
            }else{
                TvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                //Product summary
                if (!TextUtils.isEmpty(item.pRODUCTJJ)){
                    TvInfo.setText(item.pRODUCTJJ)
                    TvInfo.setVisibility(View.VISIBLE)
                }else{
                    TvInfo.setVisibility(View.GONE)
                }
            }
            // Retail price rounded to two decimals by MoneyUtils and passed through changTVsize;
            // when the sale is active it is overwritten below with productActivityPrice.
            helper.setText(R.id.the_retailprice,NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE,2)))
            //Original price, struck through
            val lastPriceTv = helper.getView<TextView>(R.id.the_lastprice)
            helper.setText(R.id.the_lastprice,"\uffe5"+ MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE,2) )
            // OR adds the strike-through bit and keeps the other paint flags; adding it again on a
            // rebind changes nothing.
            lastPriceTv.setPaintFlags(lastPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            //Product image
            Glide.with(mContext).load(item.pROIMAGE).error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.iv_icon))
            //Promotion label image
            ImageUtil.setImageGif(mContext, item.pRODUCTACTIVELABELIMAGE, helper.getView<ImageView>(R.id.activity_title), -1)
            val zkBtn = helper.getView<AnimDownloadProgressButton>(R.id.rb_information)
            //"01": special-price sale is active for this product
            if (item.xS_ACT_STATE.equals("01")){
                //Purchase limit text
                if (!TextUtils.isEmpty(item.xGSL)&&!item.xGSL.equals("-1")&&!item.xGSL.equals("0")){
                    // Replaces whichever description was set above and keeps its color; for
                    // example, xGSL "5" shows the limit text with 5, while an empty, "-1" or "0"
                    // limit leaves the description as it was.
                    TvInfo.setText("\u9650\u8d2d"+item.xGSL+"\u4efd")
                    TvInfo.setVisibility(View.VISIBLE)
                }
                zkBtn.setState(1)
                //Remaining special-price stock
                zkBtn.setProgress(item.xS_ACT_STOCK.toFloat())
                // The progress text is a fixed prefix followed by the progress just set, so it
                // follows xS_ACT_STOCK; a non-numeric stock string throws in toFloat and ends
                // binding here.
                zkBtn.setProgressText("\u5269\u4f59", zkBtn.getProgress())
                zkBtn.setVisibility(View.VISIBLE)
                //Promotion price
                helper.setText(R.id.the_retailprice,NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice,2)))
            }else{
                // Hidden explicitly so that a recycled row which had an active sale does not keep
                // the button.
                zkBtn.setVisibility(View.GONE)
            }
            //Add-to-cart control
            val animShopButton = helper.getView<AnimShopButton>(R.id.addDelView)
            val layoutBhz = helper.getView<RelativeLayout>(R.id.tv_bhz)
            val tvDhtx = helper.getView<TextView>(R.id.tv_dhtx)
            // Zero or negative purchase stock swaps the cart control for the restock layout and
            // text; toInt throws on an empty or non-numeric value.
            if (item.pURCHASE_STOCK.toInt()<=0){
                animShopButton.visibility = View.GONE
                tvDhtx.visibility = View.VISIBLE
                layoutBhz.visibility = View.VISIBLE
                // dH_STATE "00" gives the first text with color_ff6813 and text_bg2; any other
                // value gives the second text in gray3_text_color with text_bg8_radian.
                if (StringUtils.object2String(item.dH_STATE).equals("00")){
                    tvDhtx.text="\u5230\u8d27\u63d0\u9192"
                    tvDhtx.setTextColor(mContext.getResources().getColor(R.color.color_ff6813))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg2)
                }else{
                    tvDhtx.text="\u5df2\u8ba2\u9605"
                    tvDhtx.setTextColor(mContext.getResources().getColor(R.color.gray3_text_color))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // setOnClickListener replaces the listener from any earlier bind; a click hands
                // dH_STATE, the barcode and this TextView to onDhAlertClick.
                tvDhtx.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        click.onDhAlertClick(item.dH_STATE,item.pRODUCTBARCODE,tvDhtx)
                    }
                })
            }else{
                animShopButton.visibility = View.VISIBLE
                layoutBhz.visibility = View.GONE
                tvDhtx.visibility = View.GONE
                // Registers the cart control as a child click view of the adapter, so child-click
                // listeners on the adapter also receive taps on it.
                helper.addOnClickListener(R.id.addDelView)
                //Quantity already in the cart
                if (!StringUtils.object2String(item.cARTPRONUM).equals("")
                        && !StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                    // An empty or "0" cARTPRONUM counts as 0; otherwise the string is parsed, so
                    // "3" sets 3.
                    animShopButton.setCount(item.cARTPRONUM.toInt())
                } else {
                    animShopButton.setCount(0)
                }
                //Cart limit, -1 means unlimited
                if (StringUtils.object2String(item.xGSL).equals("-1") || TextUtils.isEmpty(item.xGSL)) {
                    // An empty or "-1" xGSL means no limit and uses 999 as the cap; any other
                    // value is parsed, so "2" caps at 2 and "0" caps at 0.
                    animShopButton.setMaxCount(999)
                } else {
                    animShopButton.setMaxCount(item.xGSL.toInt())
                }
                //Products with variants open a dialog to pick one
                if (item.cLFS!=null){
                    if (item.cLFS.size>0){
                        //Has variants
                        animShopButton.setSelectSwitch(true)
                    }else{
                        item.seleClfs = ""
                        //No variants
                        animShopButton.setSelectSwitch(false)
                    }
                }else{
                    item.seleClfs = ""
                    animShopButton.setSelectSwitch(false)
                }
                // Set on every bind; each callback works on the item and button captured at this
                // bind.
                animShopButton!!.setOnAddDelListener(object : IOnAddDelListener {
                    override fun onAddClick() {//Plus one sends a request
                        L.d("\u6dfb\u52a0\u8bf7\u6c42")
                        // Passes JOINCAR_TYPE, two empty strings, the limit, the barcode, the
                        // chosen variant (or "" when there is none) and the button; removal below
                        // sends the same request without the limit and variant.
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE,
                                item.seleClfs
                                ?:"", animShopButton)
                    }
                    override fun onDelClick() {//Minus one sends a request
                        L.d("\u51cf1\u8bf7\u6c42")
                        click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.pRODUCTBARCODE,
                                animShopButton)
                    }

                    override fun onSelectClick() {//Plus on a product with variants: pick a variant first
                        L.d("\u52a0\u51cf\u63a7\u4ef6\u70b9\u51fb\u51fa\u53d1\u9009\u62e9\u89c4\u683c")
                        // With nothing in the cart, an earlier variant choice is cleared, so the
                        // dialog opens again.
                        if (animShopButton.getCount()==0){
                            item.seleClfs =""
                        }
                        //A variant is already chosen: add to cart
                        if (item.seleClfs!=null&&!item.seleClfs.equals("")){
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE,
                                    item.seleClfs
                                            ?:"", animShopButton)
                        }else{
                            if (animShopButton.getCount() > 0) {
                                //Quantity above 0: add one directly
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE,
                                        item.seleClfs
                                                ?:"", animShopButton)
                                // Returns so the dialog is not opened when the product is already
                                // in the cart.
                                return
                            }
                            // On confirm the dialog is dismissed and the chosen type is stored on
                            // the bound item and on the data entry at the row's current position;
                            // then one unit is added with that variant.
                            sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                override fun onReturnSelect(type: String) {
                                    L.d("\u5f39\u7a97\u786e\u5b9a\u63a7\u4ef6\u70b9\u51fb\u51fa\u89e6\u53d1")
                                    sDialog.dismiss()
                                    item.seleClfs = type
                                    // getAdapterPosition is read when confirm fires, not at bind
                                    // time, so it indexes the row's position at that moment.
                                    data[helper.getAdapterPosition()].seleClfs = type
                                    click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE,
                                            item.seleClfs
                                                    ?:"", animShopButton)
                                }

                            })
                            // The dialog is shown first and then given its content: a
                            // SeleNormsBean with the product's image, variants, label, name and
                            // both prices.
                            sDialog.show()
                            val bean = SeleNormsBean()
                            bean.pROIMAGE = item.pROIMAGE
                            bean.cLFS =item.cLFS
                            bean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                            bean.pRODUCTNAME = item.pRODUCTNAME
                            bean.pRODUCTORIGPRICE=item.pRODUCTORIGPRICE
                            bean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                            sDialog.setDateClfs(bean)
                        }
                    }

                    override fun onAddFailed(faildCount: Int, failType: IOnAddDelListener.FailType) {

                        // A failed add is passed on as another onAddClick with the same arguments
                        // as a plus tap.
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE,
                                item.seleClfs?:"", animShopButton)
                    }

                    override fun onDelFaild(faildCount: Int, failType: IOnAddDelListener.FailType) {
                        // A failed removal passes its count and fail type straight to the handler.
                        click.onDelFaild(faildCount, failType)
                    }
                })
                animShopButton.replenish = false
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
