/*
 * Binds the shopping cart's activity groups, one row per CARTACTLISTBean, and sends quantity
 * changes for single products to the server. convert picks the activity panel from ACT_TYPE and
 * fills it from the group's products and tiers. It then hands the products to a nested
 * CardDetailsAdapter whose child clicks go to CardConvertClickListener. upCartPro posts a change
 * and, on success, updates the row's count and check box and broadcasts cart totals over EventBus
 * under "refreshListNew" or "refreshList". Limited-time rows run a one-second countdown whose
 * timer is kept in the count-down view's tag, so a later bind of the same view can cancel it.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.content.Context
import android.os.CountDownTimer
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.CardParser
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.fragment.bean.EventBusBean
import com.tb.m29.user.ui.fragment.bean.MJACTSBean
import com.tb.m29.user.ui.fragment.bean.UpdateCardBean
import com.tb.m29.user.utils.ShowToastUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import java.util.ArrayList

import org.simple.eventbus.EventBus

class CardAdapter(data: List<CardBean.RSPDATABean.CARTACTLISTBean>, var cData: CardBean) : BaseQuickAdapter<CardBean.RSPDATABean.CARTACTLISTBean, BaseViewHolder>(R.layout.item_car, data) {
    lateinit var countDownTimer: CountDownTimer

    /** True while the cart is in delete mode (CarFragment's 编辑/取消). */
    var deleteMode = false

    /**
     * Only stores the flag; nothing in this adapter rebinds rows when it changes.
     */
    fun cardFlag(flag: Boolean) {
        deleteMode = flag
    }

    /**
     * Called by BaseQuickAdapter for each visible group; panels are switched with setGone, and
     * each branch sets the panels it uses because a recycled view keeps the visibility of its last
     * bind.
     */
    override fun convert(helper: BaseViewHolder, item: CardBean.RSPDATABean.CARTACTLISTBean) {
        //设置活动
        helper!!.setGone(R.id.lpq_rl,false)
        // The gift-coupon, friend and days panels start hidden, and only ACT019, ACT017 and ACT018
        // show them again; the next line cancels the countdown a previous bind of this view left
        // in the count_down tag, and the safe cast makes that a no-op when the tag is empty.
        helper!!.setGone(R.id.zp_rl, false)
        helper!!.setGone(R.id.ms_rl, false)
        (helper.getView<TextView>(R.id.count_down).tag as? CountDownTimer)?.cancel()
        // "00" is the no-activity case; the branches below handle ACT016, ACT008, ACT005, ACT017,
        // ACT018 and ACT019.
        if (item!!.ACT_TYPE != "00") {
            if (item!!.ACT_TYPE == "ACT016") {
                //满减
                var PRODUCT_AMT = 0.0
                // Sums quantity times retail price over products whose IS_SELECTION is "01", so
                // unselected items never count toward a tier.
                for (i in 0..(item!!.CARTPROLIST.size - 1)) {
                    if ("01" == (item!!.CARTPROLIST.get(i).IS_SELECTION)) {
                        PRODUCT_AMT += MoneyUtils.mul(item.CARTPROLIST.get(i).CART_PRO_NUM,
                                item!!.CARTPROLIST.get(i).PRODUCT_RETAIL_PRICE, 2, 1)
                    }
                }
                try {
                    //判断是否满足活动
                    val mzMoney = helper.getView<TextView>(R.id.mz_money)
                    var mjText = ""
                    // Walks the tiers in list order: each tier reached overwrites the text with
                    // its "已满" line, and the first tier not reached appends its "再购" gap line (or
                    // starts the text with it) and ends the loop. With tiers 100/10 and 200/30 and
                    // 150 selected, the text says 100 was reached for 10 off, then 50 more gives
                    // 30 off; with 50 selected it only says 50 more gives 10 off.
                    for (i in 0..(item!!.MJ_ACTS.size - 1)) {
                        // MJ_ME must parse as a double; otherwise NumberFormatException is thrown,
                        // the catch prints it, and setText is skipped for this bind.
                        if (PRODUCT_AMT >= item!!.MJ_ACTS.get(i).MJ_ME.toDouble()) {
                            mjText = item!!.ACT_NAME + "已满" + MoneyUtils.StringToTwoAmt(item!!.MJ_ACTS.get(i).MJ_ME, 2) + "元,立减" +
                                    MoneyUtils.StringToTwoAmt(item!!.MJ_ACTS.get(i).MJ_YH, 2) + "元"
                            if (i == (item!!.MJ_ACTS.size - 1)) {
                                break
                            } else {
                                continue
                            }
                        } else {
                            var num = item!!.MJ_ACTS.get(i).MJ_ME.toDouble() - PRODUCT_AMT
                            if ("" == (StringUtils.object2String(mjText))) {
                                mjText = item!!.ACT_NAME + "再购" + MoneyUtils.StringToTwoAmt(num.toString(), 2) + "元,立减" +
                                        MoneyUtils.StringToTwoAmt(item!!.MJ_ACTS.get(i).MJ_YH, 2) + "元"
                            } else {
                                mjText = mjText + ",再购" + MoneyUtils.StringToTwoAmt(num.toString(), 2) + "元,立减" +
                                        MoneyUtils.StringToTwoAmt(item!!.MJ_ACTS.get(i).MJ_YH, 2) + "元"
                            }
                            break
                        }
                    }
                    mzMoney.setText(mjText)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // Shown whether or not the tier text was set in the try above.
                helper!!.setGone(R.id.mj_rl, true)
                helper!!.setGone(R.id.xsg_rl, false)
            } else if (item!!.ACT_TYPE == "ACT008") {
                //限时购
                var PRODUCT_AMT = 0.0
                for (i in 0..(item!!.CARTPROLIST.size - 1)) {
                    if ("01" == (item!!.CARTPROLIST.get(i).IS_SELECTION)) {
                        PRODUCT_AMT += MoneyUtils.mul(item.CARTPROLIST.get(i).CART_PRO_NUM,
                                item!!.CARTPROLIST.get(i).PRODUCT_RETAIL_PRICE, 2, 1)
                    }
                }
                helper!!.setGone(R.id.mj_rl, false)
                helper!!.setGone(R.id.xsg_rl, true)
                val countDown = helper.getView<TextView>(R.id.count_down)
                // The end time is passed with the yyyyMMddHHmmss pattern; the result is taken as
                // seconds and multiplied by 1000 to give the timer's milliseconds.
                val timePoor = DateUtil.sunNewTimePoor(item!!.ACT_ENDTIME, "yyyyMMddHHmmss")
                var millisText = (timePoor.toLong() * 1000).toString()
                var millis = millisText.toLong()
                // This calls the member function below, not the Android constructor, and every
                // bind of this row replaces the previous timer.
                CountDownTimer(millis, countDown)

            } else if (item!!.ACT_TYPE == "ACT005") {
                // ACT005 leaves every activity panel hidden, since lpq_rl, zp_rl and ms_rl were
                // already hidden at the top.
                helper!!.setGone(R.id.mj_rl, false)
                helper!!.setGone(R.id.xsg_rl, false)
            } else if (item!!.ACT_TYPE == "ACT017") {
                //找朋友
                helper!!.setGone(R.id.zp_rl, true)
                helper!!.setGone(R.id.mj_rl, false)
                helper!!.setGone(R.id.xsg_rl, false)
                var num = item.DIFFERENCE_NUMBER
                // DIFFERENCE_NUMBER is a numeric string, and a non-numeric value makes toInt throw
                // outside any try. Zero shows the mz_ll line with STANDARD_NUMBER; any other value
                // shows the invited, still-needed and target counts.
                if (num.toInt() == 0) {
                    helper!!.setGone(R.id.mz_ll, true)
                    helper!!.setGone(R.id.bmz_ll, false)
                    helper!!.setText(R.id.mz_tv, item.STANDARD_NUMBER + "人礼包")
                } else {
                    helper!!.setGone(R.id.mz_ll, false)
                    helper!!.setGone(R.id.bmz_ll, true)
                    helper!!.setText(R.id.invite_num, item.CURRENT_NUMBER + "人")
                    helper!!.setText(R.id.need_num, item.DIFFERENCE_NUMBER + "人")
                    helper!!.setText(R.id.get_num, item.STANDARD_NUMBER + "人")
                }
            } else if (item!!.ACT_TYPE == "ACT018") {
                helper!!.setGone(R.id.zp_rl, false)
                helper!!.setGone(R.id.mj_rl, false)
                helper!!.setGone(R.id.xsg_rl, false)
                // ms_rl shows ACT_DIFF_DATE followed by the day unit.
                helper!!.setGone(R.id.ms_rl, true)
                helper!!.setText(R.id.ms_time, item.ACT_DIFF_DATE + "天")
            } else if (item!!.ACT_TYPE == "ACT019") {
                //赠送礼品券
                helper!!.setGone(R.id.zp_rl, false)
                helper!!.setGone(R.id.mj_rl, false)
                helper!!.setGone(R.id.xsg_rl, false)
                helper!!.setGone(R.id.ms_rl, false)
                helper!!.setGone(R.id.lpq_rl, true)
                helper!!.setText(R.id.lp_tv, item.ACT_NAME)

            }
        } else {
            //无活动时
            helper!!.setGone(R.id.mj_rl, false)
            helper.setGone(R.id.xsg_rl, false)
        }
        //初始化数据
        val dateRecyclerView = helper.getView<RecyclerView>(R.id.date_recycle)
        // The adapter position becomes the nested adapter's parent position, which upCartPro reads
        // back as titlePosition in its event; a fresh nested adapter and layout manager are made
        // on every bind.
        val cardAdapter = CardDetailsAdapter(item!!.CARTPROLIST, item!!.ACT_TYPE, helper.getAdapterPosition())
        // Taps on a product's check box, minus, plus or row go to CardConvertClickListener.
        cardAdapter.setOnItemChildClickListener(CardConvertClickListener(this, dateRecyclerView, helper, cardAdapter, item))
        dateRecyclerView.setLayoutManager(LinearLayoutManager(mContext))
        dateRecyclerView.adapter = cardAdapter
    }


    /**
     * 修改购物车单个产品数量接口
     */
    fun upCartPro(ACT_TYPE: String, ACT_ID: String, ACTTAG_ID: String, PRODUCT_BARCODE: String,
                  PRODUCT_AMT: String, PRODUCT_CLFS: String, UPNUM_TYPE: String, IS_SELECTION: String,
                  tvNumber: TextView, flag: String, cardDetailsAdapter: CardDetailsAdapter, XGSL: String, detailsPosition: String, checkBox: CheckBox, item: CardBean.RSPDATABean.CARTACTLISTBean,position:String) {
        // Only the nine request fields are sent; the views, flag, item, adapter and
        // detailsPosition serve only the callback.
        val params = HashMap<String, String>()
        params["ACT_TYPE"] = ACT_TYPE//活动类型
        params["ACT_ID"] = ACT_ID//活动ID
        params["ACTTAG_ID"] = ACTTAG_ID//活动标签ID
        params["PRODUCT_BARCODE"] = PRODUCT_BARCODE//产品编码
        params["PRODUCT_AMT"] = PRODUCT_AMT//总价
        params["PRODUCT_CLFS"] = PRODUCT_CLFS//数量
        params["XGSL"] = XGSL//限购数量
        params["UPNUM_TYPE"] = UPNUM_TYPE//数量修改标识
        params["IS_SELECTION"] = IS_SELECTION//产品是否选中(选中传01，不选中传00)
        // The row changes only after the server accepts the update; on error the row is untouched
        // and only a toast shows.
        NetUtils.goPost("m29user/cart/upCartPro", params, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)

                // flag, not UPNUM_TYPE, chooses the local action: "00" lowers the shown count by
                // one, "01" raises it, and any other value posts a "refreshList" event carrying
                // count "0" and the barcode without reading the response.
                if (flag == "00") {
                    checkBox!!.isChecked = true
                    // Reads the current count back from the TextView, so it must hold a plain
                    // integer; for example "3" becomes "2".
                    tvNumber!!.text = (tvNumber!!.text.toString().toInt() - 1).toString()
                    // The response's cart totals and this product's new count go into the event,
                    // and titlePosition with clickPosition let the receiver find the group and
                    // product row.
                    val cb = CardParser.getUpdateCardBean(body)
                    val busBean = EventBusBean()
                    busBean.cartAmt = cb.RSPDATA.CART_AMT
                    busBean.cartDiscountAmt = cb.RSPDATA.CART_DISCOUNT_AMT
                    busBean.cartNum = cb.RSPDATA.CART_NUM
                    busBean.clickPosition = detailsPosition
                    busBean.cartProNum = cb.RSPDATA.CART_PRO_NUM
                    // false marks a decrease; the "01" branch sets true.
                    busBean.flag = false
                    busBean.titlePosition = cardDetailsAdapter.parentPosition.toString()
                    val strings = ArrayList<String>()
                    strings.add(PRODUCT_BARCODE)
                    busBean.productBarCode = strings
                    try {
                        busBean.actName = item.ACT_NAME
                        // Replaces the app-wide tier list with copies of this group's MJ_ACTS
                        // before posting, so receivers read the tiers of the group just changed;
                        // an exception midway leaves a partial list, but the event is still
                        // posted.
                        TBApplication.App.getApplication().user_2.mjActsList = ArrayList()
                        for (i in 0..(item.MJ_ACTS.size - 1)) {
                            val jj = MJACTSBean()
                            jj.MJ_ME = item.MJ_ACTS.get(i).MJ_ME
                            jj.MJ_YH = item.MJ_ACTS.get(i).MJ_YH
                            TBApplication.App.getApplication().user_2.mjActsList.add(jj)
                            if (i == (item.MJ_ACTS.size - 1)) {
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    EventBus.getDefault().post(busBean, "refreshListNew")

                } else if (flag == "01") {
                    checkBox!!.isChecked = true
                    tvNumber!!.text = (tvNumber!!.text.toString().toInt() + 1).toString()
                    val cb = CardParser.getUpdateCardBean(body)
                    val busBean = EventBusBean()
                    busBean.cartAmt = cb.RSPDATA.CART_AMT
                    busBean.cartDiscountAmt = cb.RSPDATA.CART_DISCOUNT_AMT
                    busBean.cartNum = cb.RSPDATA.CART_NUM
                    busBean.clickPosition = detailsPosition
                    busBean.cartProNum = cb.RSPDATA.CART_PRO_NUM
                    busBean.titlePosition = cardDetailsAdapter.parentPosition.toString()
                    val strings = ArrayList<String>()
                    strings.add(PRODUCT_BARCODE)
                    busBean.productBarCode = strings
                    busBean.flag = true
                    try {
                        busBean.actName = item.ACT_NAME
                        TBApplication.App.getApplication().user_2.mjActsList = ArrayList()
                        for (i in 0..(item.MJ_ACTS.size - 1)) {
                            val jj = MJACTSBean()
                            jj.MJ_ME = item.MJ_ACTS.get(i).MJ_ME
                            jj.MJ_YH = item.MJ_ACTS.get(i).MJ_YH
                            TBApplication.App.getApplication().user_2.mjActsList.add(jj)
                            if (i == (item.MJ_ACTS.size - 1)) {
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    EventBus.getDefault().post(busBean, "refreshListNew")

                    } else {
                    val busBean = EventBusBean()
                    busBean.cartProNum = "0"
                    val strings = ArrayList<String>()
                    strings.add(PRODUCT_BARCODE)
                    busBean.productBarCode = strings
                    EventBus.getDefault().post(busBean, "refreshList")
                    }
                }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // Codes 000006 and 000007 use ShowToastUtil; every other code uses T.showShort.
                if (code.equals("000006") || code.equals("000007")) {
                    ShowToastUtil().showToast(mContext, msg!!)
                } else {
                    T.showShort(mContext, msg!!)
                }
            }
        })
    }




    /**
     * 简易倒计时
     */
    fun CountDownTimer(millisInFuture: Long, countDown: TextView) {
        /**
         * a.参数一:总时间
         * b.参数二:间隔时间
         * */
        val mCountDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            // Empty, so the label keeps the last tick's text when time runs out. When
            // millisInFuture is zero or negative, Android's CountDownTimer finishes at start
            // without ticking, and the label stays as it was.
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {
                // Remaining milliseconds are cut to whole seconds before formatting; for example
                // 90500 ms becomes 90 s.
                val time = DateUtil.getConsumeTime(millisUntilFinished / 1000)
                countDown.text = "$time 后开始"

            }
        }
        // The tag is what lets convert cancel this timer when the view is bound again; without it,
        // a recycled label would be written by two timers.
        countDown.tag = mCountDownTimer
        mCountDownTimer.start()
    }
}
