/*
 * Binds flash-sale product rows whose layout depends on a state number supplied with each
 * replacement list. convert fills in prices, the image, a one-line info text, up to three labels
 * and a remaining-stock progress bar, and then picks an action area. States 1 and 4 get a text
 * button and state 3 an ended text. Any other state gets an add/remove control whose events go to
 * the OnAddDelCarClick callback. Spec selection opens SelectNormsDialog and stores the chosen spec
 * on the item, so later adds reuse it. All binding runs inside one try block, so a parse failure
 * leaves the rest of that row unbound.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.FlashListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.product.OnAddDelCarClick
import com.tb.m29.user.utils.progress.AnimDownloadProgressButton
import com.tb.m29.user.widget.carplus.AnimShopButton
import com.tb.m29.user.widget.carplus.IOnAddDelListener
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

class FlashListAdapter(layoutResId:Int,var click: OnAddDelCarClick) : BaseQuickAdapter<FlashListBean.RSPDATA.LIST, BaseViewHolder>(layoutResId) {

    /**
     * Holds the list most recently passed to setNData or setAData, and after setAData this is only
     * the appended page.
     */
    lateinit var listDate: List<FlashListBean.RSPDATA.LIST>
    /**
     * Display mode read by every convert call; it changes only through setNData, so pages appended
     * later render in the same mode.
     */
    var state: Int = 1
    /**
     * Created anew in onSelectClick each time the spec dialog opens, and its confirm callback
     * dismisses it through this field.
     */
    lateinit var sDialog: SelectNormsDialog

    /**
     * The state is set before setNewData, so the refresh that follows binds every row with the new
     * mode.
     */
    fun setNData(list: List<FlashListBean.RSPDATA.LIST>, state: Int) {
        listDate = list
        this.state = state
        setNewData(listDate)
    }

    /**
     * Appends a page and keeps the current state.
     */
    fun setAData(list: List<FlashListBean.RSPDATA.LIST>) {
        listDate = list
        addData(listDate)
    }
    @SuppressLint("SetTextI18n", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: FlashListBean.RSPDATA.LIST) {
        try {
            var pro_loading = helper.getView<AnimDownloadProgressButton>(R.id.rb_jd)
            var tvPrice = helper.getView<TextView>(R.id.tv_price)
            var tvWh = helper.getView<TextView>(R.id.tv_wh)
            var tvOldPrice = helper.getView<TextView>(R.id.tv_xj)
            var linXiaoji = helper.getView<LinearLayout>(R.id.lin_xj)
            var tvXiaoji = helper.getView<TextView>(R.id.tv_hint)
            // tv_price shows the original price struck through and tv_xj the activity price run
            // through NumberUtil.changTVsize; both values first pass through
            // MoneyUtils.StringToTwoAmt with 2.
            var tvP: String = MoneyUtils.StringToTwoAmt(item!!.pRODUCTORIGPRICE, 2)
            tvPrice.setText("￥$tvP")
            var tvNP = MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)
            tvOldPrice.setText(NumberUtil.changTVsize(tvNP))

            // OR-ing keeps the paint's existing flags and only adds strike-through.
            tvPrice.paint.flags = tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

            var iv = helper.getView<ImageView>(2131231078)
            Glide.with(mContext).load(item.PROIMAGE).error(R.mipmap.default_product1).into(iv)
            helper.setText(R.id.tv_title, item.PRODUCTNAME)
            var tvSting = helper.getView<TextView>(R.id.tv_info)
            // In state 2 the info line takes the first case that applies. BOOKDESC shows in button
            // colour. Otherwise a purchase limit text shows when XGSL is set and not "-1" or "0"
            // (XGSL "3" puts 3 in the text). Failing that, the PRODUCTJJ text shows, or the view
            // is hidden.
            if (state == 2) {
                if (StringUtils.object2String(item.BOOKDESC) != "") {
                    tvSting.setText(item.BOOKDESC)
                    tvSting.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                    tvSting.setVisibility(View.VISIBLE)
                } else {
                    tvSting.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                    if (!TextUtils.isEmpty(item.XGSL) && item.XGSL != "-1" && item.XGSL != "0") {
                        tvSting.setText("限购${item.XGSL}份")
                        tvSting.setVisibility(View.VISIBLE)
                    } else {
                        if (!TextUtils.isEmpty(item.PRODUCTJJ)) {
                            tvSting.setText(item.PRODUCTJJ)
                            tvSting.setVisibility(View.VISIBLE)
                        } else {
                            tvSting.setVisibility(View.GONE)
                        }
                    }
                }
            } else {
                // Every state other than 2 shows PRODUCTJJ, or hides the line when it is empty.
                if (!TextUtils.isEmpty(item.PRODUCTJJ)) {
                    tvSting.setText(item.PRODUCTJJ)
                    tvSting.setVisibility(View.VISIBLE)
                } else {
                    tvSting.setVisibility(View.GONE)
                }
            }
            // Labels split on an ASCII comma first and then on a full-width comma. A string
            // holding either comma always splits into at least two parts, so list[1] exists.
            // "A,B,C,D" shows A, B and C and drops D, and a string with no separator fills only
            // the first label.
            if(TextUtils.isEmpty(item.pRODUCTLABEL)){
                helper.setVisible(R.id.tv_oneLabel, false)
                helper.setVisible(R.id.tv_towLabel, false)
                helper.setVisible(R.id.tv_threLabel, false) }else{
                if(item.pRODUCTLABEL!!.contains(",")){
                    helper.setVisible(R.id.tv_oneLabel, true)
                    helper.setVisible(R.id.tv_towLabel, true)
                    helper.setVisible(R.id.tv_threLabel, false)

                    var list= item.pRODUCTLABEL!!.split(",")
                    helper.setText(R.id.tv_oneLabel,list[0])
                    helper.setText(R.id.tv_towLabel,list[1])
                    if(list.size>=3){
                        helper.setVisible(R.id.tv_threLabel, true)
                        helper.setText(R.id.tv_threLabel,list[2])
                    }
                }else if(item.pRODUCTLABEL!!.contains("，")){
                    helper.setVisible(R.id.tv_oneLabel, true)
                    helper.setVisible(R.id.tv_towLabel, true)
                    helper.setVisible(R.id.tv_threLabel, false)

                    val list=item.pRODUCTLABEL!!.split("，")
                    helper.setText(R.id.tv_oneLabel,list[0])
                    helper.setText(R.id.tv_towLabel,list[1])
                    if(list.size>=3){
                        helper.setVisible(R.id.tv_threLabel, true)
                        helper.setText(R.id.tv_threLabel,list[2])
                    }
                }else{
                    helper.setVisible(R.id.tv_oneLabel, true)
                    helper.setVisible(R.id.tv_towLabel, false)
                    helper.setVisible(R.id.tv_threLabel, false)
                    helper.setText(R.id.tv_oneLabel,item.pRODUCTLABEL)
                }}
            var addView = helper.getView<AnimShopButton>(R.id.addDelView1)
            // The control is registered as a child click in every state, including those where it
            // is hidden below.
            helper.addOnClickListener(R.id.addDelView1)
            // States 1 and 4 replace the add control with a text button and show tv_hint instead
            // of the subtotal layout.
            if (state == 1||state == 4) {
                linXiaoji.setVisibility(View.GONE)
                tvXiaoji.setVisibility(View.VISIBLE)
                tvWh.setText("立即抢")
                tvWh.setVisibility(View.VISIBLE)
                addView.setVisibility(View.GONE)
            } else if (state == 3) {
                tvWh.setText("已结束")
                tvWh.setVisibility(View.VISIBLE)
                addView.setVisibility(View.GONE)
                linXiaoji.setVisibility(View.GONE)
                tvXiaoji.visibility = View.GONE
            }else{
                tvWh.visibility = View.GONE
                addView.visibility = View.VISIBLE
                addView.setReplenish(false)
                addView.setHintText("立即抢")
                linXiaoji.setVisibility(View.VISIBLE)
                tvXiaoji.visibility = View.GONE
                // An empty or "0" cart count starts at zero. Any other value must parse as an
                // integer, or the outer catch ends binding here.
                if (StringUtils.object2String(item.CARTPRONUM) != "" && StringUtils.object2String(item.CARTPRONUM) != "0") {
                    addView.count = item.CARTPRONUM!!.toInt()
                } else {
                    addView.count = 0
                }
                // "-1" or an empty limit caps the control at 99. Any other limit must parse as an integer.
                if (StringUtils.object2String(item.XGSL) == "-1" || StringUtils.object2String(item.XGSL) == "") {
                    addView.setMaxCount(99)
                } else {
                    addView.setMaxCount(item.XGSL!!.toInt())
                }
                // selectSwitch is on only when CLFS has entries. Otherwise seleClfs is cleared, so
                // later adds send an empty spec.
                if (item.CLFS != null) {
                    if (item.CLFS!!.size > 0) {
                        addView.selectSwitch = true
                    } else {
                        item.seleClfs = ""
                        addView.selectSwitch = false
                    }
                } else {
                    item.seleClfs = ""
                    addView.selectSwitch = false
                }
                // Every add path calls onAddClick with JOINCAR_TYPE, the limit, the barcode, the
                // current spec (empty when null) and the control itself.
                addView.setOnAddDelListener(object : IOnAddDelListener {
                    // A failed add is forwarded as an ordinary add request and is not handled
                    // here.
                    override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType?) {
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", addView)
                    }
                    override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
                        click.onDelFaild(count, failType)
                    }
                    // A zero count discards any earlier spec. With no spec and items already in
                    // the cart, the add goes straight out. With no spec and none in the cart, the
                    // dialog asks for one. When a spec is already chosen, the add reuses it.
                    override fun onSelectClick() {
                        L.d("加减控件点击出发选择规格")
                        if (addView.count == 0) {
                            item.seleClfs = ""
                        }
                        if (item.seleClfs == null || item.seleClfs == "") {
                            if (addView.count > 0) {
                                click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", addView)
                            } else {
                                // The dialog is shown before its content is filled. A failure
                                // while copying product fields into SeleNormsBean is only logged
                                // and leaves the dialog open.
                                sDialog = SelectNormsDialog(mContext, object : SelectNormsDialog.onSelectClick {
                                    override fun onReturnSelect(type: String) {
                                        L.d("弹窗确定控件点击出触发")
                                        sDialog.dismiss()
                                        // Storing the choice on the item lets later adds for this
                                        // row skip the dialog while the count stays above zero.
                                        item.seleClfs = type
                                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", addView)
                                    }
                                })
                                sDialog.show()
                                try {
                                    var d = SeleNormsBean()
                                    d.pROIMAGE = item.PROIMAGE
                                    d.cLFS = item.CLFS
                                    d.pRODUCTLABEL = StringUtils.object2String(item.pRODUCTLABEL)
                                    d.pRODUCTNAME = item.PRODUCTNAME
                                    d.pRODUCTORIGPRICE = StringUtils.object2String(item.pRODUCTORIGPRICE)
                                    d.pRODUCTRETAILPRICE = item.productActivityPrice
                                    sDialog.setDateClfs(d)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", addView)
                        }
                    }

                    override fun onAddClick() {
                        L.d("添加请求")
                        click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE, item.seleClfs ?: "", addView)
                    }

                    // Removals send only the barcode and the control, with no spec or limit.
                    override fun onDelClick() {
                        L.d("减1请求")
                        click.onDelClick(Constant.JOINCAR_TYPE, "", "", item.PRODUCTBARCODE, addView)
                    }
                })
            }
            L.d("限时抢购==》${item.XS_ACT_STOCK.toFloat()}--name${item.PRODUCTNAME}")

            // The stock must parse as a float. The progress bar is put in state 1, given this
            // value and labelled with the progress it then reports.
            var total = item.XS_ACT_STOCK.toFloat()//剩余库存

            pro_loading.setState(1)
            pro_loading.setProgress(total)
            pro_loading.setProgressText("剩余",pro_loading.getProgress())

        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
