/*
 * Binds each product of an activity list into an item_product_line row: remarks, struck-through
 * original price, selling price, images and up to three text labels. When xsactstate is "01" the
 * row also shows a stock progress bar and uses productActivityPrice. PURCHASE_STOCK decides
 * whether the row shows an AnimShopButton cart control or an arrival-reminder button. Every cart
 * action goes to the OnAddDelCarClick given to the constructor. Items with a non-empty CLFS first
 * open a SelectNormsDialog, and the chosen spec is kept in item.seleClfs so later adds reuse it.
 * Binding runs inside one try block, so an exception leaves the rest of that row unbound and is
 * only printed.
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
import com.tb.m29.user.mvp.model.ActiveTypeBean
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

/**
 * The click handler is shared by every row; each listener below passes it the row's barcode and
 * its own AnimShopButton.
 */
class ActiveSubTypeAdapter(
    var click: OnAddDelCarClick
) :
    BaseQuickAdapter<ActiveTypeBean.RSPDATA.LIST.PRODUCTLIST, BaseViewHolder>(
        R.layout.item_product_line
    ) {

    /**
     * Set only by setNData; it is lateinit, so reading it before the first setNData call throws.
     */
    lateinit var listDate:List<ActiveTypeBean.RSPDATA.LIST.PRODUCTLIST>

    /**
     * Keeps the list in listDate, then hands the same list to BaseQuickAdapter.setNewData, which
     * replaces the adapter's data.
     */
    fun setNData(list: List<ActiveTypeBean.RSPDATA.LIST.PRODUCTLIST>){
        this.listDate=list
        setNewData(list)
    }

    /**
     * Called once per bound row with that row's holder and item; several views below are shown or
     * hidden in both branches because a reused holder still carries the last row's visibility.
     */
    override fun convert(helper: BaseViewHolder, item: ActiveTypeBean.RSPDATA.LIST.PRODUCTLIST) {

        try {
            val tv_price = helper.getView<TextView>(R.id.tv_price)
            val tv_discount = helper.getView<TextView>(R.id.tv_discount)
            val tv_remarks=helper.getView<TextView>(R.id.tv_remarks)
            // BOOKDESC wins and is drawn in btnColor; otherwise PRODUCTJJ is drawn in text_gray;
            // with neither, the remarks view is hidden.
            if (!StringUtils.object2String(item.BOOKDESC).equals("")) {
                tv_remarks.setText(item.BOOKDESC)
                tv_remarks.setTextColor(ContextCompat.getColor(mContext, R.color.btnColor))
                tv_remarks.visibility = View.VISIBLE
            } else {
                tv_remarks.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                if (!TextUtils.isEmpty(item.PRODUCTJJ)){
                    tv_remarks.setText(item.PRODUCTJJ)
                    tv_remarks.visibility = View.VISIBLE
                }else{
                    tv_remarks.visibility = View.GONE
                }
            }
            // Both prices go through StringToTwoAmt with 2 decimals; only the original price gets
            // the ￥ prefix, while the selling price is passed on through NumberUtil.changTVsize.
            tv_price.setText("￥" + MoneyUtils.StringToTwoAmt(item.PRODUCTORIGPRICE, 2))
            var rPrice = MoneyUtils.StringToTwoAmt(item.PRODUCTRETAILPRICE, 2)
            tv_discount.setText(NumberUtil.changTVsize(rPrice))
            //给原价赋值
            tv_price.paint.flags = tv_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
            // If PROIMAGE fails to load, Glide shows default_product1 instead.
            Glide.with(mContext)
                .load(item.PROIMAGE)
                .error(R.mipmap.default_product1)
                .into(helper.getView(R.id.iv_img) as ImageView)
            var labelImage = helper.getView(R.id.iv_productlabelimage) as ImageView

            // The activity label image is set through ImageUtil.setImageGif with -1 as its last
            // argument.
            ImageUtil.setImageGif(
                mContext,
                item.productactivelabelimage,
                labelImage,
                -1
            )
            helper.setText(R.id.tv_name, item.PRODUCTNAME)

            // The ASCII comma is checked before the full-width "，", so "A,B，C" splits into "A" and
            // "B，C". For "A,B,C,D" the row shows A, B and C, and D is dropped.
            if (TextUtils.isEmpty(item.PRODUCTLABEL)) {
                helper.setVisible(R.id.tv_label_item, false).setVisible(R.id.tv_label_item_two, false).setVisible(R.id.tv_label_item_three, false)
            } else if (item.PRODUCTLABEL.contains(",")){
                helper.setVisible(R.id.tv_label_item, true).setVisible(R.id.tv_label_item_two, true).setVisible(R.id.tv_label_item_three, false)
                // With exactly two parts, the third view stays hidden because it was set invisible
                // in the line above.
                var label=item.PRODUCTLABEL.split(",")
                helper.setText(R.id.tv_label_item,label[0])
                helper.setText(R.id.tv_label_item_two,label[1])
                if (label.size>=3){
                    helper.setVisible(R.id.tv_label_item_three, true)
                    helper.setText(R.id.tv_label_item_three,label[2])
                }
            } else if (item.PRODUCTLABEL.contains("，")){
                helper.setVisible(R.id.tv_label_item, true).setVisible(R.id.tv_label_item_two, true).setVisible(R.id.tv_label_item_three, false)
                // Same handling as the ASCII branch, but split on the full-width comma.
                var label=item.PRODUCTLABEL.split("，")
                helper.setText(R.id.tv_label_item,label[0])
                helper.setText(R.id.tv_label_item_two,label[1])
                if (label.size>=3){
                    helper.setVisible(R.id.tv_label_item_three, true)
                    helper.setText(R.id.tv_label_item_three,label[2])
                }
            }else{
                // A label with no separator fills only the first label view.
                helper.setVisible(R.id.tv_label_item, true).setVisible(R.id.tv_label_item_two, false).setVisible(R.id.tv_label_item_three, false).setText(
                    R.id.tv_label_item,
                    item.PRODUCTLABEL
                )
            }

            var p: AnimDownloadProgressButton =
                helper.getView(R.id.subscribe_progress) as AnimDownloadProgressButton

            // Here the remarks may be replaced by a purchase-limit text. For example, xgsl "2"
            // gives 限购2份; an empty xgsl, "-1" and "0" leave the remarks from above.
            if (item.xsactstate.equals("01")) {
                //秒杀的情况下
                if (!TextUtils.isEmpty(item.xgsl)) {
                    if (!item.xgsl.equals("-1") && !item.xgsl.equals("0")) {
                        tv_remarks.setText("限购" + item.xgsl + "份")
                        tv_remarks.visibility = View.VISIBLE
                    }
                }
                p.state = 1
                // XS_ACT_STOCK must parse as a number; otherwise toFloat throws, and the outer
                // catch stops binding for this row.
                p.progress = item.XS_ACT_STOCK.toFloat()
                p.setProgressText("剩余", p.progress)
                p.visibility = View.VISIBLE

                //展示秒杀价格
                rPrice = MoneyUtils.StringToTwoAmt(item.productActivityPrice, 2)
                // The selling price set earlier is overwritten with productActivityPrice.
                tv_discount.setText(NumberUtil.changTVsize(rPrice))

            } else {
                //正常的商品，不隐藏限购份数
                p.visibility = View.GONE
            }

            var addDelView: AnimShopButton =
                helper.getView(R.id.addDelView) as AnimShopButton

            //活动页面马上到货
            var tvDhxx = helper.getView(R.id.tv_dhtx) as TextView
            var tvDhxxBackground = helper.getView(R.id.tv_bhz) as RelativeLayout

            // A PURCHASE_STOCK of 0 or less hides the cart control and shows the reminder button.
            // The value must be an integer string, because toInt throws on text such as "1.5".
            if (item.PURCHASE_STOCK.toInt() <= 0) {
                addDelView.setVisibility(View.GONE)
                tvDhxx.setVisibility(View.VISIBLE)
                tvDhxxBackground.setVisibility(View.VISIBLE)
                // Only DH_STATE "00" gets the orange reminder style; any other value gets the grey
                // subscribed style.
                if (StringUtils.object2String(item.DH_STATE).equals("00")){
                    tvDhxx.setText("到货提醒")
                    tvDhxx.setTextColor(mContext.getResources().getColor(R.color.color_ff6813))
                    tvDhxx.setBackgroundResource(R.drawable.text_bg2)
                }else{
                    tvDhxx.setText("已订阅")
                    tvDhxx.setTextColor(mContext.getResources().getColor(R.color.gray3_text_color))
                    tvDhxx.setBackgroundResource(R.drawable.text_bg8_radian)
                }
                // The handler gets the current DH_STATE and the TextView, so it can restyle the
                // button after the call.
                tvDhxx.setOnClickListener {
                    click.onDhAlertClick(item.DH_STATE, item.PRODUCTBARCODE, tvDhxx)
                }
            } else {
                addDelView.setVisibility(View.VISIBLE)
                tvDhxx.setVisibility(View.GONE)
                tvDhxxBackground.setVisibility(View.GONE)

                // Registers addDelView as a child view for BaseQuickAdapter's item-child click
                // callback.
                helper.addOnClickListener(R.id.addDelView)

                // An empty or "0" cARTPRONUM shows 0; any other value must be an integer string,
                // or parseInt throws.
                if (!StringUtils.object2String(item.cARTPRONUM).equals("") && !StringUtils.object2String(
                        item.cARTPRONUM
                    ).equals("0")
                ) {
                    addDelView.setCount(Integer.parseInt(item.cARTPRONUM))
                } else {
                    addDelView.setCount(0)
                }
                // "-1", an empty or unreadable value is capped at 999. Any other value becomes the
                // maximum (decimals truncated), so "0" gives a maximum of 0.
                if (StringUtils.object2String(item.xgsl).equals("-1")) {
                    addDelView.setMaxCount(999);
                } else {
                    addDelView.setMaxCount(item.xgsl?.trim()?.toDoubleOrNull()?.toInt() ?: 999)
                }

                //判断规格情况，如果实数据>0，代表有规格，代表有加号
                if (item.CLFS != null) {
                    if (item.CLFS.size > 0) {
                        //有
                        addDelView.setSelectSwitch(true)
                    } else {
                        //无规格
                        item.seleClfs = ""
                        addDelView.setSelectSwitch(false)
                    }
                } else {
                    //无规格
                    item.seleClfs = ""
                    addDelView.setSelectSwitch(false)
                }

                // Each callback captures this row's item and addDelView, so it acts on the product
                // that was bound last to this holder.
                addDelView.setOnAddDelListener(object : IOnAddDelListener {
                    override fun onAddClick() {
                        L.d("添加请求")
                        // Sends xgsl, the barcode and the chosen spec; a null seleClfs is sent as
                        // "".
                        click.onAddClick(
                            Constant.JOINCAR_TYPE,
                            "",
                            "",
                            item.xgsl,
                            item.PRODUCTBARCODE,
                            item.seleClfs ?: "",
                            addDelView
                        )
                    }

                    override fun onDelClick() {
                        L.d("减1请求")
                        // The remove request carries only the barcode and the view, with no spec
                        // or limit.
                        click.onDelClick(
                            Constant.JOINCAR_TYPE,
                            "",
                            "",
                            item.PRODUCTBARCODE,
                            addDelView
                        )
                    }

                    /**
                     * 选择规格的点击事件
                     */
                    override fun onSelectClick() {
                        // At count 0, any stored spec is cleared. With no spec and count above 0,
                        // the item is added directly; with no spec and count 0, the dialog opens.
                        // With a spec already chosen, the item is added with it. For example, the
                        // first tap opens the dialog, choosing "X" adds with "X", and later taps
                        // add "X" until the count drops back to 0.
                        L.d("加减控件点击出发选择规格")

                        //清空已选择的规格
                        if (addDelView.count == 0) {
                            item.seleClfs = ""
                        }

                        if (item.seleClfs == null || item.seleClfs.equals("")) {
                            //确认是否有规格
                            if (addDelView.count > 0) {
                                click.onAddClick(
                                    Constant.JOINCAR_TYPE,
                                    "",
                                    "",
                                    item.xgsl,
                                    item.PRODUCTBARCODE,
                                    item.seleClfs ?: "",
                                    addDelView
                                )
                            } else {
                                // p_item is the same object as item, so the spec written in the
                                // callback stays on the bean and is reused on later binds.
                                var p_item = item
                                // The dialog is stored in the adapter-wide sDialog field, and the
                                // callback dismisses whatever that field holds when the confirm
                                // button is tapped.
                                sDialog = SelectNormsDialog(
                                    mContext,
                                    object : SelectNormsDialog.onSelectClick {
                                        override fun onReturnSelect(type: String) {
                                            L.d("弹窗确定控件点击出触发")
                                            sDialog.dismiss()

                                            p_item.seleClfs = type
                                            click.onAddClick(
                                                Constant.JOINCAR_TYPE,
                                                "",
                                                "",
                                                item.xgsl,
                                                item.PRODUCTBARCODE,
                                                item.seleClfs ?: "",
                                                addDelView
                                            )
                                        }
                                    })
                                // The dialog is shown first and filled afterwards through
                                // setDateClfs; if building the bean throws, the error is printed
                                // and the dialog stays open.
                                sDialog.show()

                                //注入规格数据
                                try {
                                    var bean: SeleNormsBean =
                                        SeleNormsBean()
                                    bean.pROIMAGE = item.PROIMAGE
                                    bean.cLFS = item.CLFS
                                    bean.pRODUCTLABEL = (
                                        StringUtils.object2String(
                                            item.PRODUCTLABEL
                                        )
                                    );
                                    bean.pRODUCTNAME = item.PRODUCTNAME
                                    bean.pRODUCTORIGPRICE = item.PRODUCTORIGPRICE
                                    bean.pRODUCTRETAILPRICE = item.PRODUCTRETAILPRICE
                                    sDialog.setDateClfs(bean)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        } else {
                            click.onAddClick(
                                Constant.JOINCAR_TYPE,
                                "",
                                "",
                                item.xgsl,
                                item.PRODUCTBARCODE,
                                item.seleClfs ?: "",
                                addDelView
                            )
                        }
                    }

                    // A failed add sends the same add request as onAddClick; the count and
                    // failType it receives are not passed on.
                    override fun onAddFailed(count: Int, failType: IOnAddDelListener.FailType) {
                        click.onAddClick(
                            Constant.JOINCAR_TYPE,
                            "",
                            "",
                            item.xgsl,
                            item.PRODUCTBARCODE,
                            item.seleClfs ?: "",
                            addDelView
                        )
                    }

                    // Unlike a failed add, a failed remove passes count and failType straight to
                    // the handler.
                    override fun onDelFaild(count: Int, failType: IOnAddDelListener.FailType) {
                        click.onDelFaild(count, failType)
                    }
                })

                // Runs only on the in-stock path, after the listener has been set.
                addDelView.setReplenish(false)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned only in onSelectClick; it is lateinit, so the confirm callback, which runs after
     * that assignment, is its only reader.
     */
    lateinit var sDialog: SelectNormsDialog

}
