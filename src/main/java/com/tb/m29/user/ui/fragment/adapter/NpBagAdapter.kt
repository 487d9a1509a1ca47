/*
 * Binds gift-bag rows for one activity. Each row shows its own tag image and price struck through,
 * plus the activity image and amount given to the constructor and shared by every row. The join
 * button's text and background depend on isjoinCar and the item's fLag. Taps on imb_add and
 * tv_join go to the adapter's child click listener.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.OnePayProBean
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil

class NpBagAdapter(image:String,amt:String) :
    BaseQuickAdapter<OnePayProBean.RSPDATA.LIST, BaseViewHolder>(R.layout.item_npbag) {

    /**
     * Changed through setState; changing it does not rebind rows by itself.
     */
    var isjoinCar=false
    var amt=amt
    var imageAct=image

    //是否已参加活动
    fun setState(isjoinCar: Boolean) {
        this.isjoinCar = isjoinCar
    }

    override fun convert(helper: BaseViewHolder, item: OnePayProBean.RSPDATA.LIST) {
        Glide.with(mContext).load(item.tAGIMAGE)
            .error(R.mipmap.default_product1).into(helper.getView<ImageView>(R.id.iv_ylsd))

        Glide.with(mContext).load(imageAct)
            .error(R.mipmap.default_chang).into(helper.getView<ImageView>(R.id.iv_nj))
        helper.addOnClickListener(R.id.imb_add).addOnClickListener(R.id.tv_join)
        //活动价
        val activityPrice = helper.getView<TextView>(R.id.tv_pro_price)
        //价格
        val tvRmb = helper.getView<TextView>(R.id.tv_rmb)
        //参与活动按钮
        val btnJoin=helper.getView<TextView>(R.id.tv_join)
        //价格赋值
        tvRmb.text="￥${MoneyUtils.StringToTwoAmt(item.pRICE,2)}"

        //活动价
        var tempString=MoneyUtils.StringToTwoAmt(amt,2)
        activityPrice.text = NumberUtil.changTVsize(tempString)
        //删除线
        tvRmb.paint.flags = tvRmb.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        helper.addOnClickListener(R.id.tv_join)
        // If joined, fLag "0" shows gray "加入购物车" and "1" shows "更换礼包", while any other value
        // leaves the button as the recycled row had it. If not joined, "1" shows green "加入购物车" and
        // anything else shows "参与活动".
        if (isjoinCar) {
            if(item.fLag=="0"){
                btnJoin.text="加入购物车"
                btnJoin.setBackgroundResource(R.drawable.onecar_gray_bg)
            }else if(item.fLag=="1"){
                btnJoin.text="更换礼包"
                btnJoin.setBackgroundResource(R.drawable.onecar_hese_bg)
            }
        }else{
            if(item.fLag=="1"){
                btnJoin.text="加入购物车"
                btnJoin.setBackgroundResource(R.drawable.onecar_green_bg)
            }else{
                btnJoin.text="参与活动"
                btnJoin.setBackgroundColor(Color.parseColor("#31C667"))
            }
        }
    }
}
