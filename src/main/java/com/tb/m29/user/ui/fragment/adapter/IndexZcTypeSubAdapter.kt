/*
 * Binds each product row of the item_product list: description or intro text, struck-through
 * original price, retail or flash-sale price, images, up to three labels, a flash-sale progress
 * button, and either an out-of-stock reminder or an AnimShopButton add/remove control. Cart
 * actions are not performed here. Each tap is forwarded to the OnAddDelCarClick given to the
 * constructor, with the item's barcode, XGSL value and chosen spec. The chosen spec is written
 * back into item.seleClfs, so it lives on the data objects and survives rebinding. A
 * SelectNormsDialog is opened from onSelectClick only when no spec is chosen and the count is 0.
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
import com.tb.m29.user.mvp.model.RcActiveProBean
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

class IndexZcTypeSubAdapter(click : OnAddDelCarClick) : BaseQuickAdapter<RcActiveProBean.RSPDATA.LIST.PRODUCTLIST, BaseViewHolder>(R.layout.item_product){

    /**
     * Set only by setNData. Because it is lateinit, reading it before setNData has run throws.
     */
    lateinit var listDate : List<RcActiveProBean.RSPDATA.LIST.PRODUCTLIST>
    /**
     * Reassigned each time the spec dialog is opened. The dialog callback dismisses through this
     * field, so it always refers to the most recently created dialog.
     */
    lateinit var sDialog : SelectNormsDialog
    var click:OnAddDelCarClick
    init {
        this.click = click
    }

    /**
     * Keeps the list and hands it to setNewData, which replaces the adapter's data and redraws.
     */
    fun setNData(list: List<RcActiveProBean.RSPDATA.LIST.PRODUCTLIST>){
        listDate = list
        setNewData(list)
    }
    override fun convert(helper: BaseViewHolder, item: RcActiveProBean.RSPDATA.LIST.PRODUCTLIST) {
        // Every binding step runs inside this try. A parse failure (toInt or toFloat on a
        // non-numeric field) prints the trace and skips every step after it for this row.
        try {
            var tv_price = helper.getView<TextView>(R.id.tv_price)
            var tv_xj = helper.getView<TextView>(R.id.tv_pro_price)
            var tv_info = helper.getView<TextView>(R.id.tv_pro_info)
            // BOOKDESC takes precedence and is drawn in btnColor. Only when it is empty does
            // PRODUCTJJ show in gray, and with neither the line is hidden.
            if (StringUtils.object2String(item.BOOKDESC) != "") {
                tv_info.text = item.BOOKDESC
                tv_info.setTextColor(ContextCompat.getColor(mContext,R.color.btnColor))
                tv_info.visibility = View.VISIBLE
            }else {
                tv_info.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray))
                //有简介
                if (!TextUtils.isEmpty(item.PRODUCTJJ)) {
                    tv_info.text = item.PRODUCTJJ
                    tv_info.visibility = View.VISIBLE
                } else {
                    tv_info.visibility = View.GONE
                }
            }
            // Both prices are formatted to two decimals by MoneyUtils. The original price gets the
            // ￥ prefix and is struck through below.
            tv_price.setText("￥" + MoneyUtils.StringToTwoAmt(item.PRODUCTORIGPRICE, 2))
            var moner = MoneyUtils.StringToTwoAmt(item.PRODUCTRETAILPRICE, 2)
            tv_xj.setText(NumberUtil.changTVsize(moner))
            // ORs the strike flag into the existing paint flags, so the other flags are kept.
            tv_price.paint.flags = tv_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
             //加载图片
            Glide.with(mContext).load(item.PROIMAGE).error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.iv_product_icon))
            ImageUtil.setImageGif(mContext,item.PRODUCTACTIVELABELIMAGE,helper.getView(R.id.bidImgIV),-1)
            helper.setText(R.id.tv_product_name,item.PRODUCTNAME)

            // Worked example: "a,b,c,d" shows a, b and c; "a,b" shows two labels; "a" shows one.
            // The ASCII comma is checked first, so a mixed string is split only on ASCII commas.
            // "a," yields a visible but empty second label.
            if (TextUtils.isEmpty(item.PRODUCTLABEL)) {
                helper.setVisible(R.id.tv_label_one,false)
                helper.setVisible(R.id.tv_label_two,false)
                helper.setVisible(R.id.tv_label_third,false)
            } else {
                if (item.PRODUCTLABEL.contains(",")){
                    helper.setVisible(R.id.tv_label_one,true)
                    helper.setVisible(R.id.tv_label_two,true)
                    helper.setVisible(R.id.tv_label_third,false)
                    val lableList = item.PRODUCTLABEL.split(",")
                    helper.setText(R.id.tv_label_one, lableList[0])
                    helper.setText( R.id.tv_label_two,lableList[1])
                    if (lableList.size >= 3) {
                        helper.setVisible( R.id.tv_label_third, true)
                        helper.setText( R.id.tv_label_third,lableList[2])
                    }
                } else if (item.PRODUCTLABEL.contains("，")) {
                    helper.setVisible(R.id.tv_label_one,true)
                    helper.setVisible(R.id.tv_label_two,true)
                    helper.setVisible(R.id.tv_label_third,false)
                    val lableList = item.PRODUCTLABEL.split("，")
                    helper.setText(R.id.tv_label_one, lableList[0])
                    helper.setText( R.id.tv_label_two,lableList[1])
                    if (lableList.size >= 3) {
                        helper.setVisible( R.id.tv_label_third, true)
                        helper.setText( R.id.tv_label_third,lableList[2])
                    }
                } else {
                    helper.setVisible(R.id.tv_label_one,true)
                    helper.setVisible(R.id.tv_label_two,false)
                    helper.setVisible(R.id.tv_label_third,false)
                    helper.setText(R.id.tv_label_one, item.PRODUCTLABEL)
                }
            }
            val rb_jd = helper.getView<AnimDownloadProgressButton>(R.id.btn_progress_product)
            //秒杀活动
            if (item.XS_ACT_STATE == "01") {
                if (!TextUtils.isEmpty(item.XGSL) && item.XGSL != "-1" && item.XGSL != "0") {
                    tv_info.text = "限购" + item.XGSL + "份"
                    tv_info.visibility = View.VISIBLE
                }
                rb_jd.setState(1)//开始抢购
                // XS_ACT_STOCK must parse as a float, otherwise the catch ends binding. The label
                // text reuses the progress value read back from the button.
                rb_jd.setProgress(item.XS_ACT_STOCK.toFloat())
                rb_jd.setProgressText("剩余", rb_jd.getProgress())
                rb_jd.visibility = View.VISIBLE
                tv_xj.text = NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(
                        item.productActivityPrice, 2))
            } else {
                rb_jd.visibility = View.GONE
            }
            val animShopButton = helper.getView<View>(R.id.addDelView) as AnimShopButton
            val tv_dhtx = helper.getView<View>(R.id.tv_dhtx) as TextView
            val bhzRl = helper.getView<View>(R.id.tv_bhz) as RelativeLayout
            // Out of stock (PURCHASE_STOCK "0" or negative): the add control is hidden and the
            // reminder shows. DH_STATE "00" shows the reminder style, and any other value shows
            // the subscribed style.
            if (item.PURCHASE_STOCK.toInt() <= 0) {
                animShopButton.visibility = View.GONE
                tv_dhtx.visibility = View.VISIBLE
                bhzRl.visibility = View.VISIBLE
                if (StringUtils.object2String(item.DH_STATE) == "00") {
                    tv_dhtx.text = "到货提醒"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
                } else {
                    tv_dhtx.text = "已订阅"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                tv_dhtx.setOnClickListener {
                    // Passes DH_STATE, the barcode and the TextView itself so the callback can act
                    // on this row's reminder view.
                    click.onDhAlertClick(item.DH_STATE,item.PRODUCTBARCODE,tv_dhtx)
                }
                // Returning here leaves the count, max count, spec switch and listener unset for
                // out-of-stock rows.
                return
            }
            // These visibilities are reset explicitly because recycled holders may still carry an
            // out-of-stock row's state.
            animShopButton.visibility = View.VISIBLE
            tv_dhtx.visibility = View.GONE
            bhzRl.visibility = View.GONE
            // Taps on addDelView are also reported through the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.addDelView)

            //设置加减总数默认值
            if (StringUtils.object2String(item.CARTPRONUM) != ""&&StringUtils.object2String(item.CARTPRONUM) != "0") {
                // For example, CARTPRONUM "3" starts the control at 3. An empty value or "0"
                // starts it at 0.
                animShopButton.setCount(item.CARTPRONUM.toInt())
            } else {
                animShopButton.setCount(0)
            }

            //限购数量
            if (StringUtils.object2String(item.XGSL) == "-1" || StringUtils.object2String(item.XGSL) == ""){
                // "-1" or an empty value means unlimited and is capped at 999. Any other value is
                // parsed as the maximum, so "0" blocks adding.
                animShopButton.setMaxCount(999)
            }else{
                // XGSL "5" allows at most 5. A non-numeric value throws into the catch.
                animShopButton.setMaxCount(item.XGSL.toInt())
            }

            //有可选规格时打开规格选择开关
            if (item.CLFS != null) {
                // Specs present turn on select mode. An empty or null spec list clears seleClfs,
                // so an earlier choice is never sent for this item.
                if (item.CLFS.size > 0) {
                    animShopButton.setSelectSwitch(true)
                }else{
                    animShopButton.setSelectSwitch(false)
                    item.seleClfs = ""
                }
            }else{
                animShopButton.setSelectSwitch(false)
                item.seleClfs = ""
            }
            // 设置商品加减点击事件监听器
            animShopButton.setOnAddDelListener(object : IOnAddDelListener {
                // Sends JOINCAR_TYPE, two empty strings, XGSL, the barcode and the spec (null
                // becomes "") together with the button.
                override fun onAddClick() {
                    L.d("添加请求")
                    //点击添加, 可以获取添加后的count,去后台添加购物车
                    click.onAddClick(Constant.JOINCAR_TYPE,"","",item.XGSL,item.PRODUCTBARCODE,if (item.seleClfs==null) "" else item.seleClfs,animShopButton)
                }
                // Removal carries no spec or limit, only the type, two empty strings, the barcode
                // and the button.
                override fun onDelClick() {
                    L.d("减1请求")
                    click.onDelClick(Constant.JOINCAR_TYPE,"","",item.PRODUCTBARCODE,animShopButton)
                }
                // Decision: with count 0 the spec is reset, and then the dialog opens. With count
                // above 0 and no spec, the add is sent with "". When a spec is already stored, the
                // add is sent with it.
                override fun onSelectClick() {
                    L.d("加减控件点击出发选择规格")
                    //如果是0,给这个值赋个空值
                    if (animShopButton.getCount() == 0) {
                        item.seleClfs = ""
                    }

                    if (item.seleClfs == null || item.seleClfs == "") {
                        if (animShopButton.getCount() > 0) {
                            click.onAddClick(Constant.JOINCAR_TYPE,"","",item.XGSL,item.PRODUCTBARCODE,if (item.seleClfs==null) "" else item.seleClfs,animShopButton)
                        } else {
                            //启动规格选择窗口
                            sDialog = SelectNormsDialog(mContext, object  : SelectNormsDialog.onSelectClick{
                                override fun onReturnSelect(type: String) {
                                    L.d("弹窗确定控件点击出触发")
                                    sDialog.dismiss()
                                    // The chosen spec is stored on the captured item, so later taps
                                    // skip the dialog.
                                    item.seleClfs = type
                                    click.onAddClick(Constant.JOINCAR_TYPE,"","",item.XGSL,item.PRODUCTBARCODE,if (item.seleClfs==null) "" else item.seleClfs,animShopButton)
                                }
                            })
                            // After show(), the dialog receives a SeleNormsBean built from the
                            // item's image, specs, label, name and prices.
                            sDialog.show()
                            //显示对象
                            var sb = SeleNormsBean()
                            sb.pROIMAGE = item.PROIMAGE
                            sb.cLFS = item.CLFS
                            sb.pRODUCTLABEL = StringUtils.object2String(item.PRODUCTLABEL)
                            sb.pRODUCTNAME = item.PRODUCTNAME
                            sb.pRODUCTORIGPRICE = item.PRODUCTORIGPRICE
                            sb.pRODUCTRETAILPRICE = item.PRODUCTRETAILPRICE
                            sDialog.setDateClfs(sb)
                        }
                    } else {
                        click.onAddClick(Constant.JOINCAR_TYPE,"","",item.XGSL,item.PRODUCTBARCODE,if (item.seleClfs==null) "" else item.seleClfs,animShopButton)
                    }
                }

                // A failed add still forwards the same add request. The count and failType are not
                // passed on.
                override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {
                    click.onAddClick(Constant.JOINCAR_TYPE,"","",item.XGSL,item.PRODUCTBARCODE,if (item.seleClfs==null) "" else item.seleClfs,animShopButton)
                }

                // A failed removal passes its count and failType straight to the callback.
                override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
                    click.onDelFaild(count,failType)
                }
            })
            // Reached only by in-stock rows, since out-of-stock rows return earlier.
            animShopButton.setReplenish(false)
         } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
