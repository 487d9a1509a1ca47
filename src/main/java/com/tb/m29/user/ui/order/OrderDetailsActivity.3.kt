package com.tb.m29.user.ui.order

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.DialogPayCouponContract
import com.tb.m29.user.mvp.contract.MakeCallContract
import com.tb.m29.user.mvp.contract.OrderContract
import com.tb.m29.user.mvp.contract.ShoppingCartContract
import com.tb.m29.user.ui.base.GDBaseActivity
import com.tb.m29.user.ui.order.adapter.DetailsOrderTwoAdapter
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.MyOrderDetailsBean
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils
import java.text.DecimalFormat
import java.util.ArrayList

/**
 * Order details screen. Besides the presenter views, the class implements the AMap location and
 * marker interfaces itself. Only the orderstate "04" path makes the map container visible.
 */
class OrderDetailsActivity : GDBaseActivity(), OrderContract.View, ShoppingCartContract.View
, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, LocationSource
, DialogPayCouponContract.View, MakeCallContract.View
{
    private var phoneNumber = ""
    private var fzOrderId = ""
    // This holds the state from the most recent successful load, not necessarily the branch whose
    // panel is still on screen.
    private var orderstate = ""

    // This list is filled only when orderstate is "05", and it is appended to on each call rather
    // than replaced.
    private var commdityList = ArrayList<CommodityListBean>()


    /**
     * 获取订单详情
     */
    override fun getorderDetailSuccess(bean: MyOrderDetailsBean) {
        // hideLoading comes first so the loading state is cleared even if a later parse throws.
        // Each call makes at most one status panel visible. An orderstate that no branch matches
        // leaves every panel untouched, but still gets the product list below. Panels are only
        // ever set VISIBLE here, never hidden, so a panel shown by an earlier call stays shown.
        hideLoading()

        // These three fields are overwritten on every successful load. The courier number is
        // stored for every state, including states that keep the courier panel hidden.
        phoneNumber = StringUtils.object2String(bean.rspdata.courieR_MOBILE)
        fzOrderId = bean.rspdata.ordeR_ID
        orderstate = bean.rspdata.orderstate
        // This check runs before any orderstate test. A type "02" order with paY_STATE "03"
        // therefore always gets the ll_ysz panel, whatever its orderstate is, and none of the
        // orderstate branches below runs for it. Moving this check after them would change which
        // panel such an order shows.
        if ("02" == bean.rspdata.ordeR_TYPE && "03" == bean.rspdata.paY_STATE) {
            // pay_type and pay_time are hidden in this branch, but their text is still set further
            // down.
            findViewById<LinearLayout>(R.id.ll_ysz).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE

            // Address tag mapping: "01" is home and "02" is company. Any other value, null
            // included, falls through to school.
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }

            findViewById<TextView>(R.id.tv_content).text = "订单备货中"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            // Only "01" gets 先生. Every other value, null included, gets 女士.
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }
            // Only "01" is labelled WeChat. Any other value, null included, is labelled Alipay.
            if ("01" ==  bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }

            // This counts entries in productlist, not units: two entries with quantities 3 and 1
            // show "共2件".
            findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
            val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            // The coupon, activity and refund amounts are shown with a leading "-￥" as deductions.
            // tv_money, tv_psf and order_money carry no sign.
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            // The discount row appears only for a strictly positive ordeR_AMT1. Zero or a negative
            // value hides it.
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            // The refund step is the only money parse wrapped in try. Any exception hides the
            // refund row and lets the rest of the branch run. The ordeR_AMT1 parse above has no
            // such guard, so a failure there ends the whole callback.
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            // order_money shows ordeR_AMT as received. It is not computed here from totalamt, the
            // coupon, the delivery fee or the deductions.
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
        } else if ("06" == bean.rspdata.orderstate) {
            // Cancelled orders keep pay_type and pay_time hidden and never fill them.
            findViewById<LinearLayout>(R.id.ll_qx).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            // Only paY_STATE "03" counts as paid here, the same value the first branch tests. Any
            // other value, null included, is reported as unpaid.
            if ("03" == bean.rspdata.paY_STATE) {
                findViewById<TextView>(R.id.tv_content).text = "订单已支付，已自动取消"
            } else {
                findViewById<TextView>(R.id.tv_content).text = "订单未支付，已自动取消"
            }

            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


            findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
            val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("01" == bean.rspdata.orderstate) {
            // Unpaid state: the payment rows are hidden and the countdown is attached to
            // order_pay. This branch never sets the address tag, so tv_address_type keeps whatever
            // it already had.
            findViewById<LinearLayout>(R.id.ll_dzf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.pay_type).visibility = View.GONE
            findViewById<TextView>(R.id.pay_time).visibility = View.GONE
            findViewById<TextView>(R.id.tv_content).text = "订单未支付，逾期将自动取消"

            // toInt() on the next line throws NumberFormatException if this value is not a whole
            // number within Int range. Nothing here catches it, so the rest of this branch and the
            // list setup at the end of the method are skipped.
            val currentTime = DateUtil.sunNewTimePoor(bean.rspdata.creatE_TIME, "yyyyMMddHHmmss")
            // Worked example: a value of "120" gives lastTime 420, which the next line turns into
            // 420000 ms.
            val lastTime = currentTime.toInt() + 300
            // The multiplication is done in Int before converting to a string, so the value stays
            // exact only while lastTime is at most 2147483. The round trip through toString and
            // toLong does not change the value.
            val timer = (lastTime * 1000).toString()
            CountDownTimer(timer.toLong(), findViewById<TextView>(R.id.order_pay))
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)



        } else if ("03" == bean.rspdata.orderstate) {
            // The sorting state fills the same order fields as the delivered states but leaves the
            // courier panel hidden.
            findViewById<LinearLayout>(R.id.ll_fjz).visibility = View.VISIBLE
            if ("01" ==  bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "订单正在分拣中"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("05" == bean.rspdata.orderstate) {
            // States "05", "02" and "04" are the only ones that show ll_psy_info with the courier
            // name.
            findViewById<LinearLayout>(R.id.ll_dpj).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "感谢您的购买，欢迎下次光临"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")
                val money = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)


            // Only the "05" branch fills commdityList. An empty productlist makes the range 0..-1,
            // so nothing is added. Entries are appended and the list is never cleared here, so a
            // second call for the same order adds its products again.
            for (i in 0..bean.rspdata.productlist.lastIndex) {
                val commodity = CommodityListBean()
                commodity.url = bean.rspdata.productlist.get(i).proimage
                commodity.name = bean.rspdata.productlist.get(i).producT_NAME
                commodity.num = bean.rspdata.productlist.get(i).producT_NUM
                commodity.price = bean.rspdata.productlist.get(i).producT_AMT
                // Price times quantity is computed in Double and stored through Double.toString.
                // For example, "12.50" × "3" gives "37.5", not "37.50", and "0.1" × "3" gives
                // "0.30000000000000004". A price or quantity that does not parse throws here, and
                // nothing catches it.
                commodity.money = (bean.rspdata.productlist.get(i).producT_AMT.toDouble() * bean.rspdata.productlist.get(i).producT_NUM.toInt()).toString()
                commdityList.add(commodity)
            }

            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }

        } else if ("02" == bean.rspdata.orderstate) {
            findViewById<LinearLayout>(R.id.ll_ywc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "感谢您对Orchard超市的信任，期待再次光临"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")

            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        } else if ("04" == bean.rspdata.orderstate) {
            findViewById<LinearLayout>(R.id.ll_psz).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_psy_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.psy_name).text = bean.rspdata.courieR_NAME
            // This is the only branch that shows rl_gdmap. default_ll is hidden so the map takes
            // its place, and initMap receives the whole bean only after the container is visible.
            findViewById<RelativeLayout>(R.id.rl_gdmap).visibility=View.VISIBLE
            findViewById<View>(R.id.default_ll).visibility=View.GONE
            initMap(bean)
            if ("01" == bean.rspdata.paY_MODE){
                findViewById<TextView>(R.id.pay_type).text="支付方式：微信"
            }else{
                findViewById<TextView>(R.id.pay_type).text="支付方式：支付宝"
            }
            findViewById<TextView>(R.id.pay_time).text = "支付时间：" + DateUtil.longDateparsed4(bean.rspdata.paY_SUC_TIME)
            findViewById<TextView>(R.id.tv_content).text = "订单正在配送中"
            findViewById<TextView>(R.id.tv_time).text = DateUtil.dataTransform3(bean.rspdata.deliverytimE_START) + "  " + DateUtil.dataTransform(bean.rspdata.deliverytimE_START) + "~" + DateUtil.dataTransform(bean.rspdata.deliverytimE_END)
            findViewById<TextView>(R.id.tv_dz).text = bean.rspdata.shiP_PLOT
            findViewById<TextView>(R.id.tv_mph).text = bean.rspdata.shiP_SHOUSENUMBER
            findViewById<TextView>(R.id.tv_phone).text = bean.rspdata.consigneE_PHONE
            if ("01" == bean.rspdata.shiP_GENDER) {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "先生"
            } else {
                findViewById<TextView>(R.id.tv_name).text = bean.rspdata.consignee + "女士"
            }


                findViewById<TextView>(R.id.tv_length).text = "共" + bean.rspdata.productlist.size.toString() + "件"
                val df = DecimalFormat("0.00")
            findViewById<TextView>(R.id.tv_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.totalamt),2)
            findViewById<TextView>(R.id.tv_yhq).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.copouN_AMT),2)
            findViewById<TextView>(R.id.tv_psf).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.deliverY_AMT),2)
            val double = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2).toDouble()
            if (double <= 0.0) {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_activity).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_activity_money).text = "-￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT1),2)
            }
            try {
                val refuund_amount = MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                if (refuund_amount.toDouble() <= 0.0) {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.sum_refund_money).text="-￥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_REFUND_AMT),2)
                }
            } catch (e: Exception) {
                findViewById<RelativeLayout>(R.id.rl_ztkce).visibility = View.GONE
                e.printStackTrace()
            }
            findViewById<TextView>(R.id.order_money).text = "￥" + MoneyUtils.StringToTwoAmt(StringUtils.object2String(bean.rspdata.ordeR_AMT),2)
            findViewById<TextView>(R.id.order_id).text = "订单编号：" + bean.rspdata.ordeR_ID
            findViewById<TextView>(R.id.place_order).text = "下单时间：" + DateUtil.longDateparsed4(bean.rspdata.creatE_TIME)
            if ("01" == bean.rspdata.addresS_TYPE) {
                findViewById<TextView>(R.id.tv_address_type).text="家"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_red_bg)
            } else if ("02" == bean.rspdata.addresS_TYPE){
                findViewById<TextView>(R.id.tv_address_type).text="公司"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_blue_bg)
            }else{
                findViewById<TextView>(R.id.tv_address_type).text="学校"
                findViewById<TextView>(R.id.tv_address_type).setBackgroundResource(R.drawable.adress_zi_bg)
            }
        }

        // The adapter is built for every outcome of the branches above, including an unmatched
        // orderstate. It uses productlist directly, not commdityList.
        val datas=bean.rspdata.productlist
        val adapter = DetailsOrderTwoAdapter(datas)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                // position indexes the same productlist the adapter was built from, so the toast
                // shows that row's refunddesc.
                R.id.iv_wxts -> T.showShort(this,bean.rspdata.productlist.get(position).refunddesc)
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
    }



}
