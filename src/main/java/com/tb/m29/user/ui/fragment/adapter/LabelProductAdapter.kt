/*
 * Binds product rows for a list, showing the name, up to three labels, a description or limit
 * note, a struck-out original price, the current price, an image and icon, and either an
 * out-of-stock notice or add and remove controls with a cart count. convert runs for each bound
 * row, reads the item's fields and sometimes writes them back, so the item carries its cart count
 * and chosen spec between binds and taps. Add, remove and arrival-notice taps go to the
 * OnAddDelIvCarClick given at construction, with the barcode and a row position. When a product
 * has specs, none is remembered and the cart count is zero, a SelectNormsDialog opens first and
 * the add is reported only after the user confirms a spec.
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
import com.tb.m29.user.mvp.model.LableProductListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

/**
 * Rows are inflated from layoutId, which must contain every view id that convert looks up.
 */
class LabelProductAdapter(layoutId: Int, click: OnAddDelIvCarClick)
    : BaseQuickAdapter<LableProductListBean.RSPDATA.LIST, BaseViewHolder>(layoutId) {
    /**
     * Holds only the list from the latest setNData or setAData call, so after setAData it is just
     * the appended page, not everything the adapter shows; convert reads data, not this field, and
     * reading it before either setter runs throws UninitializedPropertyAccessException.
     */
    lateinit var listDate: List<LableProductListBean.RSPDATA.LIST>
    /**
     * Receives the add, remove and arrival-notice taps of all rows; the listeners made in convert
     * read this property when tapped, so replacing it redirects taps on rows that are already
     * bound.
     */
    var click: OnAddDelIvCarClick = click
    /**
     * Shared by all rows and replaced each time a spec dialog is opened; the confirm callback
     * dismisses whichever dialog this field holds at that moment.
     */
    lateinit var sDialog: SelectNormsDialog

    /**
     * Replaces the adapter's contents with list and keeps the same reference in listDate.
     */
    fun setNData(list: List<LableProductListBean.RSPDATA.LIST>) {
        listDate = list
        setNewData(list)
    }

    /**
     * Appends list to the current contents, as for a further page, while listDate is pointed at
     * that page alone.
     */
    fun setAData(list: List<LableProductListBean.RSPDATA.LIST>) {
        listDate = list
        addData(list)
    }


    /**
     * Fills one recycled row from item; the label, description, progress and stock branches each
     * set both the shown and hidden states of the views they control, so a reused row does not
     * keep the previous item's layout.
     */
    override fun convert(helper: BaseViewHolder, item: LableProductListBean.RSPDATA.LIST) {
        // Any exception while binding, such as a number string that toInt or toFloat cannot parse,
        // is printed by the catch below and the rest of this row keeps whatever it showed before.
        try {
            helper.setText(R.id.tv_title, item.pRODUCTNAME)
            //标签
            if (TextUtils.isEmpty(item.pRODUCTLABEL)) {
                // With no label text, all three label views are hidden.
                helper.setVisible(R.id.lbl1, false)
                helper.setVisible(R.id.lbl2, false)
                helper.setVisible(R.id.lbl3, false)
            } else if (item.pRODUCTLABEL.contains(",")) {
                helper.setVisible(R.id.lbl1, true)
                helper.setVisible(R.id.lbl2, true)
                helper.setVisible(R.id.lbl3, false)
                // The half-width comma is checked before the full-width one, so text with both is
                // split only on the half-width comma; "new,hot,sale,top" fills lbl1 to lbl3 with
                // new, hot and sale and drops top, while "new," shows an empty second label.
                val list = item.pRODUCTLABEL.split(",")
                helper.setText(R.id.lbl1, list[0])
                helper.setText(R.id.lbl2, list[1])
                if (list.size >= 3) {
                    helper.setVisible(R.id.lbl3, true)
                    helper.setText(R.id.lbl3, list[2])
                }
            } else if (item.pRODUCTLABEL.contains("，")) {
                helper.setVisible(R.id.lbl1, true)
                helper.setVisible(R.id.lbl2, true)
                helper.setVisible(R.id.lbl3, false)
                // Same split as above for the full-width comma, with the same cap of three labels.
                val list = item.pRODUCTLABEL.split("，")
                helper.setText(R.id.lbl1, list[0])
                helper.setText(R.id.lbl2, list[1])
                if (list.size >= 3) {
                    helper.setVisible(R.id.lbl3, true)
                    helper.setText(R.id.lbl3, list[2])
                }
            } else {
                // A label with neither comma is shown whole in lbl1.
                helper.setVisible(R.id.lbl1, true)
                helper.setVisible(R.id.lbl2, false)
                helper.setVisible(R.id.lbl3, false)
                helper.setText(R.id.lbl1, item.pRODUCTLABEL)
            }
            //如果BOOKDESC字段有内容则使用内容 否则使用PRODUCTJJ字段
            val tvYj = helper.getView<TextView>(R.id.tv_yuanjia)
            val tvInfo = helper.getView<TextView>(R.id.tv_info)
            // BOOKDESC text is drawn in btnColor, the PRODUCTJJ fallback is drawn in text_gray,
            // and with neither present the info line is hidden.
            if (!StringUtils.object2String(item.bOOKDESC).equals("")) {
                tvInfo.text = item.bOOKDESC
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.btnColor))
                tvInfo.visibility = View.VISIBLE
            } else {
                tvInfo.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    tvInfo.text = item.pRODUCTJJ
                    tvInfo.visibility = View.VISIBLE
                } else {
                    tvInfo.visibility = View.GONE
                }
            }

            //原价 带删除线
            helper.setText(R.id.tv_yuanjia, "￥" + MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE, 2))
            // The strike-through is added to the paint flags already set on this view.
            tvYj.paintFlags = tvYj.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            //加载图片
            Glide.with(mContext)
                    .asBitmap().load(item.pROIMAGE)
                    .apply(RequestOptions().error(R.mipmap.default_product1))
                    .into(helper.getView<ImageView>(R.id.imageView4))
            //加载图标
            ImageUtil.setImageGif(mContext, item.pRODUCTACTIVELABELIMAGE, helper.getView<ImageView>(R.id.imgIcon), -1)
            //处理进度条
            val rbJd = helper.getView<AnimDownloadProgressButton>(R.id.rpb_progress)
            //价格
            if (item.xSACTSTATE.equals("01")) {
                //正在促销
                if (!TextUtils.isEmpty(item.xGSL) && item.xGSL != "-1" && item.xGSL != "0") {
                    //限购
                    tvInfo.text = "限购" + item.xGSL + "份"
                    // For xSACTSTATE "01" with a limit such as xGSL "5", the text becomes 限购5份 and
                    // replaces the BOOKDESC or PRODUCTJJ text set above while keeping the color
                    // chosen there; an empty limit, "-1" or "0" leaves that text as it was.
                    tvInfo.visibility = View.VISIBLE
                }
                //设置进度条状态为1
                rbJd.setState(1)
                // The progress comes from xS_ACT_STOCK parsed as a float, and the same value is
                // passed as the remaining amount shown on the button.
                rbJd.progress = item.xS_ACT_STOCK.toFloat()
                rbJd.setProgressText("剩余", rbJd.progress)
                rbJd.visibility = View.VISIBLE
                // The activity price is passed to MoneyUtils.div with 100; outside this branch the
                // retail price goes through the same call.
                helper.setText(R.id.tv_price, MoneyUtils.div(item.pRODUCTACTIVITYPRICE, 100, 2, 1).toString())   //价格
            } else {
                helper.setText(R.id.tv_price, MoneyUtils.div(item.pRODUCTRETAILPRICE, 100, 2, 1).toString())   //价格
                //隐藏进度条
                rbJd.visibility = View.GONE
            }
            //加入购物车 - 或设置读取更新这里的 加减
            val tvDhtx = helper.getView<TextView>(R.id.tv_dhtx)
            val ivAdd = helper.getView<ImageView>(R.id.iv_add)
            val ivDel = helper.getView<ImageView>(R.id.iv_del)
            val tvCartNum = helper.getView<TextView>(R.id.tv_cartNum)
            val layoutBhz = helper.getView<RelativeLayout>(R.id.tv_bhz)
            val linAd = helper.getView<LinearLayout>(R.id.lin_ad)
            val linAdl = helper.getView<LinearLayout>(R.id.lin_adl)
            // Registered on every bind before the stock check, including rows where lin_adl is
            // then hidden.
            helper.addOnClickListener(R.id.lin_adl)
            // Stock is parsed with toInt, so zero or a negative value takes the out-of-stock
            // branch, and a non-numeric value throws and ends binding through the catch block.
            if (item.pURCHASE_STOCK.toInt()<=0){
                linAdl.visibility=View.GONE
                tvDhtx.visibility = View.VISIBLE //库存少于1 显示到货提醒
                //显示不可购买背景
                layoutBhz.visibility = View.VISIBLE
                //没货显示到货提醒
                if (StringUtils.object2String(item.DH_STATE).equals("00")) {
                    // DH_STATE "00" shows 到货提醒 in color_ff6813 on text_bg2; any other value shows
                    // 已订阅 in gray3_text_color on text_bg8_radian.
                    tvDhtx.text = "到货提醒"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg2)
                } else {
                    tvDhtx.text = "已订阅"
                    tvDhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tvDhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // DH_STATE is read from the item when tapped, not when bound, and tvDhtx itself is
                // passed so the receiver gets this row's notice view.
                tvDhtx.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        click.onDhAlertClick(item.DH_STATE, item.PRODUCTBARCODE, tvDhtx)
                    }

                })

            }else{
                // In-stock rows show the add and remove area and hide the notice and the
                // unavailable overlay.
                linAdl.visibility=View.VISIBLE
                tvDhtx.visibility=View.GONE
                layoutBhz.visibility=View.GONE
                //当购物车有商品数量时显示数量
                if (!StringUtils.object2String(item.CARTPRONUM).equals("") && !StringUtils.object2String(item.CARTPRONUM).equals("0")) {
                    // With a count in the cart, the count row replaces the struck original price;
                    // with none, the original price is shown instead.
                    tvCartNum.text = item.CARTPRONUM
                    linAd.visibility = View.VISIBLE
                    tvYj.visibility = View.GONE
                } else { //=0 时
                    // Writing "0" back to the item turns an empty count into a number, so the
                    // toInt comparison below and the checks in the add listener can parse it.
                    item.CARTPRONUM = "0"
                    tvCartNum.text = "0"
                    linAd.visibility = View.GONE
                    tvYj.visibility = View.VISIBLE
                }
                //根据限购数量设置加号图标
                // An empty limit, "-1" or "0" is no limit.
                if (StringUtils.object2String(item.xGSL).equals("") || StringUtils.object2String(item.xGSL).equals("-1") || StringUtils.object2String(item.xGSL).equals("0")) {
                    // For xGSL "3", CARTPRONUM "3" gives 3 >= 3 and qupl_icon_n, while CARTPRONUM
                    // "2" keeps qupl_icon_d.
                    ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
                } else if (item.CARTPRONUM.toInt()>=  item.xGSL.toInt()) {
                    ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
                } else {
                    ivAdd.setBackgroundResource(R.mipmap.qupl_icon_d)
                }

                //加法事件
                ivAdd.setOnClickListener(object : View.OnClickListener{
                    // Every check here reads the item's fields at tap time, so a count or spec
                    // written to the item after binding, such as by the dialog callback, is seen.
                    override fun onClick(v: View?) {
                        //达到限购数量时切换加号图标
                        if (!StringUtils.object2String(item.xGSL).equals("") && !StringUtils.object2String(item.xGSL).equals("-1") && !StringUtils.object2String(item.xGSL).equals("0") && item.CARTPRONUM.toInt()>= item.xGSL.toInt()) {
                            // Only the icon changes when the limit is reached; the tap still goes
                            // on to one of the add paths below.
                            ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
                        }
                        //判断用户是否选规格的参数
                        if (item.cLFS != null) {//当有规格的时候进入
                            // A non-empty cLFS means there are specs to pick; an empty or null
                            // cLFS sends the add straight to the receiver with seleClfs, or ""
                            // when that is null.
                            if (item.cLFS.size > 0) {//有可选规格!!
                                if (StringUtils.object2String(item.CARTPRONUM).equals("0")){//如果数量为0 规格置空
                                    // An empty cart clears the remembered spec, so the next add
                                    // from zero opens the dialog again.
                                    item.seleClfs=""
                                }
                                if (StringUtils.object2String(item.seleClfs).equals("")) {//没有已选规格!
                                    //购物车是否有数量 有多大
                                    if (!StringUtils.object2String(item.CARTPRONUM).equals("0")){//已有数量
                                        //执行方法
                                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                                        // With items already in the cart but no remembered spec,
                                        // the add is sent with an empty spec and the dialog is
                                        // skipped.
                                        return
                                    }else{
                                        // A new dialog is built for this tap and stored in
                                        // sDialog, replacing any earlier one.
                                        sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                            override fun onReturnSelect(type: String) {
                                                L.d("弹窗确定控件点击出触发")
                                                sDialog.dismiss()
                                                // The chosen spec is kept on the item, so later adds
                                                // on this row skip the dialog until the cart count
                                                // is back to "0".
                                                item.seleClfs = type
                                                // The position is looked up from the item when the
                                                // dialog is confirmed, wherever it sits then.
                                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", data.indexOf(item))
                                            }
                                        })
                                        // The dialog is shown first and only then given this
                                        // product's data as a SeleNormsBean, with the label passed
                                        // through object2String.
                                        sDialog.show()
                                        val bean = SeleNormsBean()
                                        bean.pROIMAGE = item.pROIMAGE
                                        bean.cLFS = item.cLFS
                                        bean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                                        bean.pRODUCTNAME = item.pRODUCTNAME
                                        bean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                                        bean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                                        sDialog.setDateClfs(bean)
                                    }
                                } else {//有已选规格!!
                                    //执行方法
                                    click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                                }
                            } else {//没有可选规格!
                                //正常执行
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                            }
                        } else {//没有规格!!!!
                            //正常执行
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", helper.adapterPosition)
                        }
                    }

                })
                //减法事件
                ivDel.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        L.d("减1请求")
                        // The removal is reported with the barcode and the holder's position at
                        // tap time; no lower bound on the cart count is checked here.
                        click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.PRODUCTBARCODE, helper.adapterPosition)
                    }

                })
                // rel_adddel is registered for child clicks only on in-stock rows.
                helper.addOnClickListener(R.id.rel_adddel)//用户ITEM自己设置点击事件!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
