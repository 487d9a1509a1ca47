/*
 * Binds one activity's cart products to item_details_car rows: selection box, image, names,
 * current and original price, quantity, and a label for how far the price has moved. The type
 * field, an activity type code, decides which controls are hidden and whether the activity price
 * or the retail price is used. Taps are not handled here; each row registers its child views so
 * that taps reach the adapter's item-child click listener, which the owner sets. Unselected rows
 * also post a cancelButton event on EventBus.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.StringUtils

import kotlin.math.absoluteValue

import org.simple.eventbus.EventBus

//  我的购物车内商品App
class CardDetailsAdapter(
    data: List<CardBean.RSPDATABean.CARTACTLISTBean.CARTPROLISTBean>,type:String,cPosition:Int) :
    BaseQuickAdapter<CardBean.RSPDATABean.CARTACTLISTBean.CARTPROLISTBean,BaseViewHolder>(R.layout.item_details_car,data) {
    var listData = data
    /**
     * Activity type code compared with ACT005, ACT008, ACT017 and ACT019 in convert; it is the
     * same for every row.
     */
    var type = type
    var parentPosition = cPosition

    override fun convert(
        helper: BaseViewHolder,
        item: CardBean.RSPDATABean.CARTACTLISTBean.CARTPROLISTBean
    ) {
        // A parse failure not caught by an inner block skips the rest of the binding, but the click listeners after the catch
        // are still registered.
        try {
//            checkBox
            if("01"== item.iS_SELECTION){
                helper!!.setChecked(R.id.check_box, true)
            }else{
                //给 活动标题发送取消标记
                helper!!.setChecked(R.id.check_box, false)

                // Posted on every bind of an unselected row, so scrolling can send it many times
                // for one item.
                EventBus.getDefault().post("", "cancelButton")
            }
            //活动对象图片
            var imageView = helper!!.getView<ImageView>(R.id.iv_icon)
            // If loading fails, default_product2 is shown.
            Glide.with(mContext).load(StringUtils.object2String(item.proimage)).apply(RequestOptions().error(R.mipmap.default_product2)).into(imageView)

            //活动标题
            helper!!.setText(R.id.tv_ys,item.booK_DESC)

            //商品名字
            helper!!.setText(R.id.tv_content, item.producT_NAME)

            try {
                // ACT017 and ACT019 hide both quantity buttons and the count.
                if("ACT017"== StringUtils.object2String(type)){
                    helper!!.setVisible(R.id.iv_del, false)
                    helper!!.setVisible(R.id.iv_add, false)
                    helper!!.setVisible(R.id.tv_sz, false)
                }else if("ACT019"== StringUtils.object2String(type)){
                    helper!!.setVisible(R.id.iv_del, false)
                    helper!!.setVisible(R.id.iv_add, false)
                    helper!!.setVisible(R.id.tv_sz, false)
                }

                //折抵金额易显示
                if("ACT005"==StringUtils.object2String(type)){
                    // ACT005 never shows the price-change label.
                    helper!!.setGone(R.id.tv_zjje, false)
                }else if("ACT008"==StringUtils.object2String(type)){
                    // The difference is truncated with toInt, so gaps under one unit count as
                    // zero: an amount of 10.5 against an activity price of 10 gives 0.5, which
                    // truncates to 0, and the label is hidden. In this branch only a positive gap
                    // shows the label.
                    if((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_ACTIVITY_PRICE).toDouble()).toInt()>0){
                        if((StringUtils.object2String(item.producT_ACTIVITY_PRICE).toDouble()/100)>(StringUtils.object2String(item.producT_AMT).toDouble()/100)){
                            helper!!.setText(R.id.tv_zjje,"比加入时上涨了"+(MoneyUtils.StringToTwoAmt((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_ACTIVITY_PRICE).toDouble()).toString(),2).toBigDecimal()).abs().toString()+"元")

                        }else{
                            helper!!.setText(R.id.tv_zjje,"比加入时下降了"+(MoneyUtils.StringToTwoAmt((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_ACTIVITY_PRICE).toDouble()).toString(),2).toBigDecimal()).abs().toString()+"元")
                        }
                    }else{
                        helper!!.setGone(R.id.tv_zjje, false)
                    }
                }else{
                    // Any nonzero truncated gap shows the label, and dividing both sides by 100
                    // does not change the comparison. Example: an amount of 1200 and a retail
                    // price of 1000 give 200; 1000/100 is not above 1200/100, so the falling-price
                    // text is shown with 200.0 passed through StringToTwoAmt.
                    if((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_RETAIL_PRICE).toDouble()).toInt()!=0){
                        if((StringUtils.object2String(item.producT_RETAIL_PRICE).toDouble()/100)>(StringUtils.object2String(item.producT_AMT).toDouble()/100)){
                            // abs() keeps the amount positive; the wording alone carries
                            // the direction.
                            helper!!.setText(R.id.tv_zjje,"比加入时上涨了"+(MoneyUtils.StringToTwoAmt((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_RETAIL_PRICE).toDouble()).toString(),2).toBigDecimal()).abs().toString()+"元")
                        }else{
                            helper!!.setText(R.id.tv_zjje,"比加入时下降了"+(MoneyUtils.StringToTwoAmt((StringUtils.object2String(item.producT_AMT).toDouble()-StringUtils.object2String(item.producT_RETAIL_PRICE).toDouble()).toString(),2).toBigDecimal()).abs().toString()+"元")
                        }

                    }else{
                        helper!!.setGone(R.id.tv_zjje, false)
                    }
                }
            }catch (e:Exception){
                // A price that fails to parse as a number lands here and hides the label instead
                // of dropping the whole row.
                e.printStackTrace()
                helper!!.setGone(R.id.tv_zjje, false)
            }


            //显示金额优惠后金额
            if("ACT008"==StringUtils.object2String(type)){
                // The displayed price follows the same rule as the label: the activity price for
                // ACT008, the retail price otherwise.
                helper!!.setText(R.id.tv_hsjg,MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.producT_ACTIVITY_PRICE),2))
            }else{
                helper!!.setText(R.id.tv_hsjg,MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.producT_RETAIL_PRICE),2))
            }

            //商品标签，商品折扣前金额
            helper!!.setText(R.id.tv_zkqje,"¥"+MoneyUtils.StringToTwoAmt(StringUtils.object2String(item.producT_ORIG_PRICE),2))

            //商品数量
            helper!!.setText(R.id.tv_sz,item.carT_PRO_NUM)
            //判断商品购买数量是否已经到达限购数量；商品限购数量"XGSL"，结算数量 "CART_PRO_NUM"
            try {
                // Equal counts pick qupl_icon_n; any other count, or a count or limit that cannot
                // be parsed, picks qupl_icon_d.
                if(StringUtils.object2String(item.carT_PRO_NUM).toInt()==StringUtils.object2String(item.xgsl).toInt()){
                    helper!!.setImageResource(R.id.iv_add, R.mipmap.qupl_icon_n)
                }else{
                    helper!!.setImageResource(R.id.iv_add, R.mipmap.qupl_icon_d)
                }
            }catch (e:Exception){
                e.printStackTrace()
                helper!!.setImageResource(R.id.iv_add, R.mipmap.qupl_icon_d)
            }


            var view = helper!!.getView<TextView>(R.id.tv_zkqje)
            //设置中间横线以及抗锯齿
            view.getPaint().flags = Paint.FAKE_BOLD_TEXT_FLAG
            // setFlags sets the paint's whole flag set, which gives the original price a
            // strike-through drawn with anti-aliasing.
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

            //选中商品数量
            helper!!.setText(R.id.tv_sz,item.carT_PRO_NUM.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }

        //单选
        helper.addOnClickListener(R.id.check_box)
        //替换点击事件
        helper.addOnClickListener(R.id.iv_del)
        //添加
        helper.addOnClickListener(R.id.iv_add)
        //到底点击事件
        helper.addOnClickListener(R.id.rl_content)
        helper.addOnClickListener(R.id.iv_icon)

    }

}
