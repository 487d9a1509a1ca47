/*
 * Binds one product row per item: title, up to three label tags, a struck-through original price,
 * the current or activity price, the product image, a description or purchase-limit line, a sale
 * progress button and the cart add/remove controls. Clicks go out through the OnAddDelIvCarClick
 * callback with the row's barcode, limit and adapterPosition, and the adapter never changes the
 * cart count itself. A row with no stock shows an arrival-reminder button and stops binding early.
 * If an item has specifications and is not in the cart, the add tap first opens a
 * SelectNormsDialog and keeps the chosen spec on the item.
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
import com.tb.m29.user.mvp.model.MjProductBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class MjProductAdapter(layoutResId: Int,var click: OnAddDelIvCarClick
) :
    BaseQuickAdapter<MjProductBean.RSPDATA.PRODUCTLIST, BaseViewHolder>(layoutResId) {
    /**
     * Holds only the list from the latest setAData or setNData call, not the full adapter data;
     * reading it before either call throws because it is lateinit.
     */
    lateinit var listDate: List<MjProductBean.RSPDATA.PRODUCTLIST>
    /**
     * Assigned only when the add button opens the spec dialog, and shared by all rows, so it
     * refers to the last dialog created.
     */
    lateinit var sDialog: SelectNormsDialog
    /**
     * Appends a page with addData; listDate is replaced by just this page.
     */
    fun setAData(list: List<MjProductBean.RSPDATA.PRODUCTLIST>) {
        listDate = list
        addData(list)
    }

    /**
     * Replaces all adapter data with setNewData.
     */
    fun setNData(list: List<MjProductBean.RSPDATA.PRODUCTLIST>) {
        listDate = list
        setNewData(list)
    }

    /**
     * Recycled holders keep old view state, so each branch below sets visibility both ways. For
     * example, an empty label hides all three tags that an earlier row may have shown.
     */
    override fun convert(helper: BaseViewHolder, item: MjProductBean.RSPDATA.PRODUCTLIST) {

        // Any exception thrown during binding jumps to the catch block, and views not reached yet
        // keep their state from the previous bind.
        try {

            //规格属
            helper.getView<ImageView>(R.id.iv_activity).setImageResource(R.color.transparent)
            helper.getView<TextView>(2131231683)
            //原价线
            val tvPrice = helper.getView<TextView>(R.id.tv_rmb)
            //标题
            helper.setText(R.id.tv_pro_title,item.pRODUCTNAME)
            // An empty label hides all three tags.
            if (TextUtils.isEmpty(item.pRODUCTLABEL)) {
                helper.setVisible(R.id.tv_pro_t1,false)
                helper.setVisible(R.id.tv_pro_t2,false)
                helper.setVisible(R.id.tv_pro_t3,false)
            }else{
                //包含逗号
                if (item.pRODUCTLABEL.contains(",")) {
                    helper.setVisible(R.id.tv_pro_t1,true)
                    helper.setVisible(R.id.tv_pro_t2,true)
                    helper.setVisible(R.id.tv_pro_t3,false)
                    // A comma is present, so the split gives at least two parts and keyList[1]
                    // exists. "a,b,c,d" shows a, b and c, while "a," shows "a" and an empty second
                    // tag.
                    var keyList = item.pRODUCTLABEL.split(",")
                    helper.setText(R.id.tv_pro_t1,keyList[0])
                    helper.setText(R.id.tv_pro_t2,keyList[1])
                    if (keyList.size >= 3) {
                        helper.setVisible(R.id.tv_pro_t3,true)
                        helper.setText(R.id.tv_pro_t3,keyList[2])
                    }
                } else if (item.pRODUCTLABEL.contains("，")) {
                    helper.setVisible(R.id.tv_pro_t1,true)
                    helper.setVisible(R.id.tv_pro_t2,true)
                    helper.setVisible(R.id.tv_pro_t3,false)
                    // Checked only when there is no ASCII comma, so a label with both kinds of
                    // comma is split on the ASCII one.
                    var keyList = item.pRODUCTLABEL.split("，")
                    helper.setText(R.id.tv_pro_t1,keyList[0])
                    helper.setText(R.id.tv_pro_t2,keyList[1])
                    if (keyList.size >= 3) {
                        helper.setVisible(R.id.tv_pro_t3,true)
                        helper.setText(R.id.tv_pro_t3,keyList[2])
                    }
                }else{
                    // With no separator, the whole label goes into the first tag.
                    helper.setVisible(R.id.tv_pro_t1,true)
                    helper.setText(R.id.tv_pro_t1,item.pRODUCTLABEL)
                    helper.setVisible(R.id.tv_pro_t2,false)
                    helper.setVisible(R.id.tv_pro_t3,false)
                }
            }

            //折扣价
            helper.setText(R.id.tv_pro_price,
                NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE,2))
            )
            //当前价格为原价/100
            tvPrice.text= "￥"+MoneyUtils.div(item.pRODUCTORIGPRICE,100,2,1)
            //添加中划线
            tvPrice.paintFlags = tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            //图片
            Glide.with(mContext).asBitmap()
                .load(item.pROIMAGE)
                .apply(
                    RequestOptions().error(R.mipmap.default_product1)
                )
                .into(helper.getView<ImageView>(R.id.iv_product_pic))
            //特价等gif图
            ImageUtil.setImageGif(mContext,item.pRODUCTACTIVELABELIMAGE,helper.getView(R.id.iv_activity),-1)
            //限购信息（商品简介）
            val tvSlong = helper.getView<TextView>(R.id.tv_sl)
            // Order of choice: bOOKDESC in btnColor, else pRODUCTJJ in gray, else the line is
            // hidden. The color is set before the text check, so gray applies even when the line
            // ends up hidden.
            if (StringUtils.object2String(item.bOOKDESC) != "") {
                tvSlong.text = item.bOOKDESC
                tvSlong.setTextColor(ContextCompat.getColor(mContext,R.color.btnColor))
                tvSlong.visibility = View.VISIBLE
            } else {
                tvSlong.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    tvSlong.text = item.pRODUCTJJ
                    tvSlong.visibility = View.VISIBLE
                } else {
                    tvSlong.visibility = View.GONE
                }
            }
            //限购活动
            val btnHd = helper.getView<AnimDownloadProgressButton>(R.id.btn_hd)
            //活动状态
            if (StringUtils.object2String(item.xS_ACT_STATE) == "01") {
                // While the sale state is "01", a limit other than empty, "-1" or "0" overwrites
                // the text chosen above. For example, xGSL "3" gives "限购3份".
                if (!TextUtils.isEmpty(item.xGSL) && item.xGSL != "-1" && item.xGSL != "0") {
                    tvSlong.text = "限购${item.xGSL}份"
                    tvSlong.visibility = View.VISIBLE
                }
                // Progress comes from xS_ACT_STOCK, and the label reads the button's progress back
                // after it is set.
                btnHd.state = 1
                    btnHd.setProgress(item.xS_ACT_STOCK.toFloat())
                    btnHd.setProgressText("剩余", btnHd.progress)
                    btnHd.visibility = View.VISIBLE
                //活动价 只有活动进行中才显示
                helper.setText(R.id.tv_pro_price,
                    NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice,2))
                )
            } else {
                // Outside state "01" the button is hidden, and the retail price set earlier stays,
                // because the activity price is only written in the branch above.
                btnHd.visibility = View.GONE
            }

            //加  减
            val addIv = helper.getView<ImageView>(R.id.iv_add)
            val lessenIv = helper.getView<ImageView>(R.id.iv_del)
            val countTv = helper.getView<TextView>(R.id.tv_pro_num)
            val tvdhtx= helper.getView<TextView>(R.id.tv_dhtx)
            val tvZwc=  helper.getView<RelativeLayout>(R.id.tv_bhz)
            val linadl= helper.getView<LinearLayout>(R.id.lin_adl)
            val linad= helper.getView<LinearLayout>(R.id.lin_ad)
            // With stock at or below zero, the cart controls are hidden and the reminder and
            // overlay are shown. The return ends binding, so the count, add icon and add/remove
            // listeners below are not set for this row.
            if (item.pURCHASE_STOCK.toInt() <= 0) {
                linadl.visibility=View.GONE
                tvdhtx.visibility=View.VISIBLE
                tvZwc.visibility=View.VISIBLE
                // "00" shows "到货提醒" in orange; any other value, including null, shows "已订阅" in
                // gray.
                if(StringUtils.object2String(item.dH_STATE)=="00"){
                    tvdhtx.text="到货提醒"
                    tvdhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tvdhtx.setBackgroundResource(R.drawable.text_bg2)

                }else{
                    tvdhtx.text="已订阅"
                    tvdhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tvdhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // The TextView is passed along with the state and barcode so the callback can
                // restyle this button after subscribing.
                tvdhtx.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        click.onDhAlertClick(item.dH_STATE,item.pRODUCTBARCODE,tvdhtx)
                    }
                })
                return
            }else{
                linadl.visibility=View.VISIBLE
                tvdhtx.visibility=View.GONE
                tvZwc.visibility=View.GONE
                // Registers lin_adl as a child click, delivered through the adapter's item child
                // click listener rather than the callback.
                helper.addOnClickListener(R.id.lin_adl)
            }
            // An empty or "0" count is written back to the item as "0", so the toInt calls below
            // get a number. That case hides the count block and shows the original price; any
            // other count does the reverse.
            if (StringUtils.object2String(item.cARTPRONUM) == "" || StringUtils.object2String(item.cARTPRONUM) == "0") {
                item.cARTPRONUM = "0"
                countTv.text = "0"
                linad.visibility=View.GONE
                tvPrice.visibility=View.VISIBLE
            } else {
                countTv.text = item.cARTPRONUM
                linad.visibility=View.VISIBLE
                tvPrice.visibility=View.GONE
            }
            //判断商品能否继续增加
            if (StringUtils.object2String(item.xGSL)=="-1" || StringUtils.object2String(item.xGSL)==""){
                addIv.setBackgroundResource(R.mipmap.qupl_icon_d)
            }else if(item.cARTPRONUM.toInt()>=item.xGSL.toInt()){
                addIv.setBackgroundResource(R.mipmap.qupl_icon_n)
            }else{
                addIv.setBackgroundResource(R.mipmap.qupl_icon_d)
            }
            addIv.setOnClickListener(object : View.OnClickListener {

                // The limit check here only swaps the icon. onAddClick is still called at the
                // limit, and xGSL is passed so the callback can enforce it.
                override fun onClick(v: View?) {
                    //判断商品能否继续增加
                    if (StringUtils.object2String(item.xGSL)!="-1" && StringUtils.object2String(item.xGSL)!=""){
                        if(item.cARTPRONUM.toInt()>=item.xGSL.toInt()){
                            addIv.setBackgroundResource(R.mipmap.qupl_icon_n)
                        }
                    }
                    // A null or empty cLFS means no specifications, so the item is added directly.
                    if(item.cLFS!=null){
                        if (item.cLFS.size > 0) {
                            // With nothing in the cart, any earlier spec choice is cleared so the
                            // dialog opens again.
                            if(StringUtils.object2String(item.cARTPRONUM)=="0"){
                                item.seleClfs=""
                            }
                            // A stored spec skips the dialog. With no stored spec but a nonzero
                            // count, the else branch adds with an empty spec.
                            if (StringUtils.object2String(item.seleClfs) == "" ) {
                                //购物车中没有该商品时先弹窗选择规格
                                if(StringUtils.object2String(item.cARTPRONUM)=="0"){
                                    // On confirm, the chosen type is stored on the item and on the
                                    // data entry at the holder's position before onAddClick is
                                    // called.
                                    sDialog=SelectNormsDialog(mContext,object : SelectNormsDialog.onSelectClick{
                                        override fun onReturnSelect(type: String) {
                                            L.d("弹窗确定控件点击出触发")
                                            sDialog.dismiss()
                                            item.seleClfs=type
                                            data.get(helper.adapterPosition).seleClfs=type
                                            click.onAddClick(
                                                Constant.JOINCAR_TYPE,"","",item.xGSL
                                                ,item.pRODUCTBARCODE,if(item.seleClfs==null) "" else item.seleClfs,helper.adapterPosition
                                            )
                                        }
                                    },)
                                    // The dialog is shown first, then filled with a SeleNormsBean
                                    // copied from the item's image, specs, label, name and prices.
                                    sDialog.show()
                                    var bean= SeleNormsBean().apply {
                                        this.pROIMAGE=item.pROIMAGE
                                        this.cLFS=item.cLFS
                                        this.pRODUCTLABEL=StringUtils.object2String(item.pRODUCTLABEL)
                                        this.pRODUCTNAME=item.pRODUCTNAME
                                        this.pRODUCTORIGPRICE=item.pRODUCTORIGPRICE
                                        this.pRODUCTRETAILPRICE=item.pRODUCTRETAILPRICE
                                    }
                                    sDialog.setDateClfs(bean)
                                }else{
                                    click.onAddClick(
                                        Constant.JOINCAR_TYPE,"","",item.xGSL
                                        ,item.pRODUCTBARCODE,if(item.seleClfs==null) "" else item.seleClfs,helper.adapterPosition
                                    )
                                }

                            }else{//选择了且已经保存了信息
                                click.onAddClick(
                                    Constant.JOINCAR_TYPE,"","",item.xGSL
                                    ,item.pRODUCTBARCODE,if(item.seleClfs==null) "" else  item.seleClfs,helper.adapterPosition
                                )
                            }
                        }else{
                            //没有规格的直接加
                            click.onAddClick(
                                Constant.JOINCAR_TYPE,"","",item.xGSL
                                ,item.pRODUCTBARCODE,if(item.seleClfs==null) "" else  item.seleClfs,helper.adapterPosition
                            )
                        }
                    }else{
                        click.onAddClick(
                            Constant.JOINCAR_TYPE,"","",item.xGSL
                            ,item.pRODUCTBARCODE,if(item.seleClfs==null) "" else  item.seleClfs,helper.adapterPosition
                        )
                    }
                }
            })
            // Removal sends only the barcode and position. The count is not checked here, so
            // whether it can go lower is left to the callback.
            lessenIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    L.d("减1请求")
                    click.onDelClick(
                        Constant.JOINCAR_TYPE,"","",item.pRODUCTBARCODE
                        ,helper.adapterPosition
                    )
                }
            })


        } catch (e: Exception) {
            // Clearing both listeners means taps on a row that failed to bind do nothing, rather
            // than acting on a stale item.
            e.printStackTrace()
            helper.getView<ImageView>(R.id.iv_add).setOnClickListener(null)
            helper.getView<ImageView>(R.id.iv_del).setOnClickListener(null)
        }


    }


}
