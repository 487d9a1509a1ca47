/*
 * Handles taps inside the product rows of one cart group. Each branch reads the group at
 * helper.position and the tapped product from cardAdapter.cData. It picks the activity price for
 * ACT008 groups and the retail price otherwise, then passes the cart change to
 * cardAdapter.upCartPro together with the row's quantity TextView and CheckBox. Removing the last
 * unit waits for a confirmation dialog whose positive button runs CardAdapterClickListener, while
 * taps on the row body or icon open ProductInfoActivity instead. cData is read at click time, so
 * every branch sees whatever data the adapter holds then.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.fragment.bean.CardBean
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.widget.AlertDialog
import com.mivador.luch.tools.utils.StringUtils

/**
 * Two indexes are in play. helper.position is the group row in the outer adapter, and the position
 * argument of onItemChildClick is the product row inside cardDetailsAdapter. Every cData lookup
 * uses them in that order, cartactlist[group].cartprolist[product]. item is never read here, only
 * forwarded to upCartPro.
 */
class CardConvertClickListener(val cardAdapter: CardAdapter, private val recyclerView: RecyclerView, val helper: BaseViewHolder, val cardDetailsAdapter: CardDetailsAdapter, val item: CardBean.RSPDATABean.CARTACTLISTBean) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(listAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Both views are looked up in recyclerView by the product position, so tvSz and checkbox
        // belong to the tapped product row. They are fetched before the when, even for taps that
        // don't use them.
        val checkbox = listAdapter.getViewByPosition(recyclerView,position,R.id.check_box)as CheckBox
        val tvSz = listAdapter.getViewByPosition(recyclerView,position,R.id.tv_sz)as TextView
        when (view.id) {
            R.id.iv_del -> {
                var PRODUCT_RETAIL_PRICE=""
                // ACT008 groups are priced with the product's activity price and all other groups
                // with its retail price; the add and checkbox branches repeat the same choice.
                PRODUCT_RETAIL_PRICE = if ("ACT008"== cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE) {
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_ACTIVITY_PRICE
                }else{
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_RETAIL_PRICE
                }
                // The displayed quantity decides the path. At "1" a decrement goes through a
                // confirmation dialog, and CardAdapterClickListener acts on the chosen price, row
                // views and position. Above 1 the cart is updated directly.
                if(tvSz.text.toString() == "1"){

                    val dialog = AlertDialog(cardAdapter.mContext).builder()
                    // setCancelable(false) keeps the dialog up until a button is pressed. The
                    // cancel button has no listener, so no cart update is made from it.
                    dialog.setCancelable(false).setGone()
                            .setTitle("温馨提示")
                            .setMsg("确定删除该商品？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定",CardAdapterClickListener(this,dialog,position,PRODUCT_RETAIL_PRICE,tvSz,checkbox)
                            )
                            .show()

                } else {
                    // A quantity above 1 makes the same update call as an add, but passes "02" as
                    // the seventh argument and "00" as the tenth, where the add branch passes "01"
                    // and "01". The barcode, CLFS value and xgsl limit come from the tapped
                    // product.
                    cardAdapter.upCartPro(cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].acttaG_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE,PRODUCT_RETAIL_PRICE,
                            StringUtils.object2String(cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_CLFS),"02","",tvSz,"00",cardDetailsAdapter,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl,position.toString(),checkbox,item,helper.position.toString())
                }
            }
            R.id.iv_add -> {
                // The add icon is taken from helper, the group's view holder, not from the product
                // row looked up above.
                val ivadd = helper.getView<ImageView>(R.id.iv_add)
                var PRODUCT_RETAIL_PRICE=""
                PRODUCT_RETAIL_PRICE = if ("ACT008"== cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE) {
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_ACTIVITY_PRICE
                }else{
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_RETAIL_PRICE
                }
                // An xgsl of "-1" skips the limit check. Any other value is parsed as a whole
                // number below, so a non-numeric xgsl throws NumberFormatException at the
                // comparison.
                if ("-1" != cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl) {
                    ivadd.setImageResource(R.mipmap.qupl_icon_d)
                    cardAdapter.upCartPro(cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].acttaG_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE,PRODUCT_RETAIL_PRICE,
                            StringUtils.object2String(cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_CLFS),"01","",tvSz,"01",cardDetailsAdapter,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl,position.toString(),checkbox,item,helper.position.toString())
                    // The icon switches to qupl_icon_n once the shown quantity equals the limit,
                    // for example tvSz "3" with xgsl "3", and stays qupl_icon_d otherwise. tvSz is
                    // read right after upCartPro returns, so the comparison uses whatever the text
                    // holds at that moment.
                    if (Integer.parseInt(tvSz.text.toString()) == Integer.parseInt(cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl)) {
                        ivadd.setImageResource(R.mipmap.qupl_icon_n)
                    } else {
                        ivadd.setImageResource(R.mipmap.qupl_icon_d)
                    }
                } else {
                    // Without a limit the icon is always set to qupl_icon_d, and the update call
                    // matches the one in the limited branch.
                    ivadd.setImageResource(R.mipmap.qupl_icon_d)
                    cardAdapter.upCartPro(cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].acttaG_ID,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE,PRODUCT_RETAIL_PRICE,
                    StringUtils.object2String(cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_CLFS),"01","",tvSz,"01",cardDetailsAdapter,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl,position.toString(),checkbox,item,helper.position.toString())

                }
            }
            R.id.check_box -> {
                val price = if ("ACT008" == cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE) {
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_ACTIVITY_PRICE
                } else {
                    cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_RETAIL_PRICE
                }
                // The CheckBox toggles before its click listener runs, so isChecked is already the
                // new state. Checking sends "01" and unchecking sends "00" as the eighth argument,
                // with the seventh and tenth left empty.
                if (checkbox.isChecked) {
                    cardAdapter.upCartPro(cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_ID,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acttaG_ID,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE,
                            price,
                            StringUtils.object2String(cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_CLFS),
                            "","01",tvSz,"",cardDetailsAdapter, cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl,
                            position.toString(),checkbox,item,helper.position.toString())
                } else
                    cardAdapter.upCartPro(
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acT_ID,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].acttaG_ID,
                            cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE,
                            price,
                            StringUtils.object2String(cardAdapter.cData.rspdata.cartactlist[helper
                                    .position].cartprolist[position].producT_CLFS),
                            "","00",tvSz,"",cardDetailsAdapter,cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].xgsl,
                            position.toString(),checkbox,item,helper.position.toString())
            }
            R.id.rl_content, R.id.iv_icon -> {
                // Taps in ACT005 groups open no detail page and are ignored.
                if ("ACT005" == cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE) return
                val productIntent = Intent(cardAdapter.mContext, ProductInfoActivity::class.java)
                //传递商品ID
                productIntent.putExtra("id", cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].producT_BARCODE)
                // For ACT018 the activity and tag IDs are read from the product entry rather than
                // the group, and are passed as ACT_SUB_ID and ACTTAG_ID alongside the barcode.
                if("ACT018" == cardAdapter.cData.rspdata.cartactlist[helper.position].acT_TYPE){
                    productIntent.putExtra("ACT_SUB_ID",cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].acT_ID)
                    productIntent.putExtra("ACTTAG_ID",cardAdapter.cData.rspdata.cartactlist[helper.position].cartprolist[position].acttaG_ID)
                }
                // The detail screen is started from cardAdapter.mContext, and this branch changes
                // nothing in the cart data.
                cardAdapter.mContext.startActivity(productIntent)
            }
        }
    }
}
