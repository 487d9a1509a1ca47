/*
 * Binds each product row of a list: name, up to three labels, an info line, prices, images, an
 * activity progress button, and cart or arrival-reminder controls. Data comes in through setNData,
 * which replaces the adapter's rows, or setAData, which appends them; convert then runs for each
 * row. Add, remove and reminder clicks go to the OnAddDelIvCarClick callback together with the
 * row's adapter position. When a product has cLFS entries and no chosen spec, a SelectNormsDialog
 * opens first and its choice is stored on the item before the add is forwarded.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelIvCarClick
import com.tb.m29.user.utils.ImageUtil
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class TypeSubProAdapter(layoutResId: Int, var click: OnAddDelIvCarClick) : BaseQuickAdapter<ProductListBean.RSPDATA.PROLIST, BaseViewHolder>(layoutResId) {
    /**
     * Holds the dialog most recently built by an add click; the dialog's own callback reads it
     * back to dismiss itself, so it must be assigned before show().
     */
    lateinit var sDialog: SelectNormsDialog
    /**
     * Holds only the last list passed in. After setAData it is the appended page, not the
     * adapter's full data.
     */
    lateinit var listDate: List<ProductListBean.RSPDATA.PROLIST>

    fun setNData(list: MutableList<ProductListBean.RSPDATA.PROLIST>) {
        listDate = list
        this.setNewData(listDate)
    }

    fun setAData(list: MutableList<ProductListBean.RSPDATA.PROLIST>) {
        listDate = list
        this.addData(listDate)
    }

    /**
     * The whole bind sits in one try/catch. A throw from any step, such as a non-numeric stock
     * string, prints a stack trace and leaves the rest of this row unbound.
     */
    override fun convert(helper: BaseViewHolder, item: ProductListBean.RSPDATA.PROLIST) {
        try {
            helper.setText(R.id.tv_name, item.pRODUCTNAME)
            // Empty labels hide all three label views. Otherwise the labels are split on a comma,
            // and any pieces past the third are dropped: "a,b,c,d" shows a, b and c.
            if (TextUtils.isEmpty(item.pRODUCTLabel)) {
                helper.setVisible(R.id.tv_lab1, false)
                helper.setVisible(R.id.tv_lab2, false)
                helper.setVisible(R.id.tv_lab3, false)
            } else {//最多显示3个； 第三个不确定， 所以不存在直接拼接在一起
                // The ASCII comma is checked first, so a mixed string "a,b，c" splits only on ","
                // into "a" and "b，c".
                if (item.pRODUCTLabel!!.contains(",")) { //英文逗号
                    helper.setVisible(R.id.tv_lab1, true)
                    helper.setVisible(R.id.tv_lab2, true)
                    // tv_lab3 is hidden before the size check so a recycled row does not keep a
                    // third label from an earlier product.
                    helper.setVisible(R.id.tv_lab3, false)
                    val split = item.pRODUCTLabel!!.split(",")
                    helper.setText(R.id.tv_lab1, split[0])
                    helper.setText(R.id.tv_lab2, split[1])
                    if (split.size >= 3) {
                        helper.setVisible(R.id.tv_lab3, true)
                        helper.setText(R.id.tv_lab3, split[2])
                    }
                } else if (item.pRODUCTLabel!!.contains("，")) {  //中文逗号
                    helper.setVisible(R.id.tv_lab1, true)
                    helper.setVisible(R.id.tv_lab2, true)
                    helper.setVisible(R.id.tv_lab3, false)
                    val split = item.pRODUCTLabel!!.split("，")
                    helper.setText(R.id.tv_lab1, split[0])
                    helper.setText(R.id.tv_lab2, split[1])
                    if (split.size >= 3) {
                        helper.setVisible(R.id.tv_lab3, true)
                        helper.setText(R.id.tv_lab3, split[2])
                    }
                } else {  //无逗号
                    helper.setVisible(R.id.tv_lab1, true)
                    helper.setVisible(R.id.tv_lab2, false)
                    helper.setVisible(R.id.tv_lab3, false)
                    helper.setText(R.id.tv_lab1, item.pRODUCTLabel)
                }
            }
            // Priority for tv_info: the booking description in btnColor, else the product intro in
            // gray, else the view is hidden. The activity block below may still replace this text
            // with the limit text.
            var tv_info: TextView = helper.getView(R.id.tv_info)
            if (!StringUtils.object2String(item.bOOKDESC).equals("")) {   //先判断是否有预约描述
                tv_info.text = item.bOOKDESC
                tv_info.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tv_info.visibility = View.VISIBLE
            } else {  //无预约描述再匹配产品简介
                tv_info.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                if (!TextUtils.isEmpty(item.pRODUCTJJ)) {
                    tv_info.text = "" + item.pRODUCTJJ
                    tv_info.visibility = View.VISIBLE
                } else {
                    tv_info.visibility = View.GONE
                }
            }
            // Sets the retail price here; the activity branch overwrites it with
            // productActivityPrice when xS_ACT_STATE is "01".
            helper.setText(R.id.tv_price, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.pRODUCTRETAILPRICE, 2)))
            val tv_yprice: TextView = helper.getView(R.id.tv_yprice)
            helper.setText(R.id.tv_yprice, "￥" + MoneyUtils.StringToTwoAmt(item.pRODUCTORIGPRICE, 2))
            // The strike flag is OR-ed in, so binding the same recycled view again leaves the flag
            // set once.
            tv_yprice.paintFlags = tv_yprice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //加划线
            Glide.with(mContext).load(item.pROIMAGE).error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.iv_pro))
            ImageUtil.setImageGif(mContext, item.pRODUCTACTIVELABELIMAGE, helper.getView<ImageView>(R.id.iv_type), -1)
            val rbJd = helper.getView<AnimDownloadProgressButton>(R.id.btn_jd)
            // Only state "01" shows the progress button. An xGSL of empty, "-1" or "0" leaves
            // tv_info as it was; "5" shows the limit of 5.
            if (item.xS_ACT_STATE.equals("01")) {
                if (!TextUtils.isEmpty(item.xGSL) && !item.xGSL.equals("-1") && !item.xGSL.equals("0")) {
                    tv_info.text = "限购" + item.xGSL + "份"
                    tv_info.visibility = View.VISIBLE
                }
                //显示进度条
                rbJd.state = 1
                // xS_ACT_STOCK is parsed with toFloat, and the progress text reuses the value the
                // button now reports.
                rbJd.setProgress(item.xS_ACT_STOCK.toFloat())   //设置进度值
                rbJd.setProgressText("剩余", rbJd.progress)
                rbJd.visibility = View.VISIBLE
                helper.setText(R.id.tv_price, NumberUtil.changTVsize(MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)))
            } else {
                rbJd.visibility = View.GONE
            }
            val iv_add: ImageView = helper.getView(R.id.iv_add)
            val iv_del: ImageView = helper.getView(R.id.iv_del)
            val tvNum: TextView = helper.getView(R.id.tv_num)
            val tv_dhtx: TextView = helper.getView(R.id.tv_dhtx)
            val bhzLayout: RelativeLayout = helper.getView(R.id.tv_bhz)
            val adLayout: LinearLayout = helper.getView(R.id.lin_ad)
            val adlLayout: LinearLayout = helper.getView(R.id.lin_adl)
            // Registers lin_adl with the adapter's child click listener, so taps on it reach the
            // listener set on this adapter and not a handler in this class.
            helper.addOnClickListener(R.id.lin_adl)  //此条目可点击
            // A purchase stock of 0 or less swaps the cart stepper for the reminder text and the
            // tv_bhz layout. dH_STATE "00" shows the reminder in orange; any other value shows the
            // subscribed style.
            if (item.pURCHASE_STOCK.toInt() <= 0) {
                adlLayout.visibility = View.GONE
                tv_dhtx.visibility = View.VISIBLE
                bhzLayout.visibility = View.VISIBLE
                if (StringUtils.object2String(item.dH_STATE).equals("00")) {
                    tv_dhtx.text = "到货提醒"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.color_ff6813))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg2)
                } else {
                    tv_dhtx.text = "已订阅"
                    tv_dhtx.setTextColor(mContext.resources.getColor(R.color.gray3_text_color))
                    tv_dhtx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // Passes the bound dH_STATE and the TextView itself, so the callback can restyle
                // this view after its request.
                tv_dhtx.setOnClickListener {
                    click.onDhAlertClick(item.dH_STATE, item.pRODUCTBARCODE, tv_dhtx)
                }
            } else {
                adlLayout.visibility = View.VISIBLE
                tv_dhtx.visibility = View.GONE
                bhzLayout.visibility = View.GONE
                helper.addOnClickListener(R.id.lin_adl)  //此条目可点击
                // An empty or "0" cart count hides the minus button and the count, and shows the
                // struck original price. Any other count shows the stepper and hides that price.
                if (StringUtils.object2String(item.cARTPRONUM).equals("") || StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                    tvNum.text = "" + 0
                    adLayout.visibility = View.GONE
                    tv_yprice!!.visibility = View.VISIBLE
                } else {
                    tvNum.text = item.cARTPRONUM
                    adLayout.visibility = View.VISIBLE
                    tv_yprice.visibility = View.GONE
                }
                // An xGSL of "-1" or empty always gets the normal add icon. Otherwise a cart count at
                // or above the limit gets qupl_icon_n; a count of 3 with a limit of 3 does.
                if (StringUtils.object2String(item.xGSL).equals("-1") || StringUtils.object2String(item.xGSL).equals("")) {
                    iv_add.setBackgroundResource(R.mipmap.qupl_icon_d)
                } else if (!StringUtils.object2String(item.xGSL).equals("-1") && (item.cARTPRONUM?.toIntOrNull() ?: 0) >= item.xGSL.toInt()) {
                    iv_add.setBackgroundResource(R.mipmap.qupl_icon_n) //限购不能添加
                } else {
                    iv_add.setBackgroundResource(R.mipmap.qupl_icon_d)
                }
                // The limit is checked again at click time because the cart count on the item can
                // change after binding. The click is still forwarded below even when the icon
                // turns to qupl_icon_n.
                iv_add.setOnClickListener {
                    if (!StringUtils.object2String(item.xGSL).equals("-1") && !StringUtils.object2String(item.xGSL).equals("") && (item.cARTPRONUM?.toIntOrNull() ?: 0) >= item.xGSL.toInt()) {
                        iv_add.setBackgroundResource(R.mipmap.qupl_icon_n) //限购不能添加
                    }
                    // Only a non-empty cLFS can open the spec dialog; a null or empty cLFS adds
                    // straight away with seleClfs, or "" if it is null.
                    if (item.cLFS != null) {//如果data中有标识为clfs的返回，弹框选择，加车时跟随传clfs
                        if (item.cLFS.size > 0) {
                            try {
                                //上次添加是0 这次需要重新选
                                if (StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                                    item.seleClfs = ""
                                }
                                if (StringUtils.object2String(item.seleClfs).equals("")) {
                                    if (StringUtils.object2String(item.cARTPRONUM).equals("0")) {
                                        sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                            override fun onReturnSelect(type: String) {
                                                L.d("弹窗确定控件点击出触发")
                                                sDialog.dismiss()
                                                // Writes the choice to the bound item and also to
                                                // the entry at the current adapter position, so a
                                                // later bind reads the chosen spec from the data
                                                // list.
                                                item.seleClfs = type  //点击确定后再选择了规格 进行选择赋值
                                                (data[helper.getAdapterPosition()]).seleClfs = type//这是数据源
                                                // The add is forwarded only after the user confirms
                                                // in the dialog; closing it any other way sends
                                                // nothing.
                                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                                            }
                                        })
                                        sDialog.show()
                                        // The dialog is filled after show(), and a failure while
                                        // copying fields into SeleNormsBean is caught here, so the
                                        // dialog stays open but may be empty.
                                        try {//控件刷新
                                            val bean = SeleNormsBean()
                                            bean.pROIMAGE = item.pROIMAGE
                                            bean.cLFS = item.cLFS
                                            // object2String is used on the label, so a null
                                            // pRODUCTLabel reaches the bean through that helper
                                            // and is not passed as-is.
                                            bean.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLabel)
                                            bean.pRODUCTNAME = item.pRODUCTNAME
                                            bean.pRODUCTORIGPRICE = item.pRODUCTORIGPRICE
                                            bean.pRODUCTRETAILPRICE = item.pRODUCTRETAILPRICE
                                            sDialog.setDateClfs(bean)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    } else {
                                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                                    }
                                } else {//非第一次加车执行加车
                                    click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {//规格数据为空，直接加车
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                        }
                    } else {  //无规格数据直接执行加车
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.xGSL, item.pRODUCTBARCODE, item.seleClfs ?: "", helper.getAdapterPosition())
                    }
                }
                // Minus only forwards the barcode and the adapter position; the shown count
                // changes only when the callback's caller rebinds the row.
                iv_del.setOnClickListener {
                    L.d("减1请求")
                    click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.pRODUCTBARCODE, helper.getAdapterPosition())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
