/*
 * Shows a product list in a ViewPager, three products to a page, using page views the caller has
 * already built. instantiateItem fills the view for a position through setZgtjPro, adds it to the
 * container and sends clicks on it to zgjCallback. destroyItem removes the view again. setZgtjPro
 * cuts the product list into groups of three by page index. The page count comes from the view
 * list, not from the product list, so nothing here checks that the two sizes agree.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.HomeZgtjBean
import com.mivador.luch.tools.utils.MoneyUtils

/**
 * list holds one page view per position, bean is the whole product list that gets paged, and
 * callback receives page clicks.
 */
class ZgtjVPAdapter(
    var list: ArrayList<View>,
    var bean: List<HomeZgtjBean.RSPDATA.PRODUCTLIST>,
    var context: Context,
    var callback: zgjCallback
) :
    PagerAdapter() {
    /**
     * If there are more views than groups of three products, setZgtjPro fails for the extra pages.
     * instantiateItem catches that failure.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so identity with that view is
        // the whole test.
        return view == ob
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val iv = list[position]
        // If filling throws, the trace is printed and the view is still added, unfilled, so the
        // pager keeps a page at that position.
        try {
            setZgtjPro(iv, position, bean)
            container.addView(iv)
        } catch (e: Exception) {
            e.printStackTrace()
            container.addView(list[position])
        }

        // The listener is set again on each instantiation. It reports an empty type string and the
        // zero-based page position.
        list[position].setOnClickListener {
            callback.onClick("", position)
        }
        return list[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        // The object is the view returned by instantiateItem, so the cast holds for items this
        // adapter created.
        container.removeView(ob as View)
    }


    /**
     * Implemented by the owner of the pager to react to a tapped page.
     */
    interface zgjCallback {
        fun onClick(type: String, position: Int)
    }

    /**
     * Fills the three product slots of one page; index is the zero-based page position.
     */
    fun setZgtjPro(
        view1: View,
        index: Int,
        bean: List<HomeZgtjBean.RSPDATA.PRODUCTLIST>
    ) {
        // cxc is the number of pages the products need, size divided by three and rounded up. For
        // example, 7 products give count 2 and cxc 3.
        val count = bean.size / 3
        val cxc = if (bean.size % 3 > 0) {
            count + 1
        } else {
            count
        }
        // The last page holds fewer than three products; unused slots are hidden.
        if (index + 1 == cxc && bean.size % 3 != 0) {
            // With 7 products the remainder is 1, so page index 2 shows only the last product.
            // With 8 the remainder is 2 and page 2 shows two.
            when (bean.size % 3) {
                1 -> {
                    val cp1 = view1.findViewById<ImageView>(R.id.iv_cp1)
                    val yj1 = view1.findViewById<TextView>(R.id.tv_yj1)
                    val xj1 = view1.findViewById<TextView>(R.id.tv_xj1)
                    val name1 = view1.findViewById<TextView>(R.id.tv_name1)
                    val rd3 = view1.findViewById<RelativeLayout>(R.id.rel3)
                    val rd4 = view1.findViewById<RelativeLayout>(R.id.rel2)

                    Glide.with(context).load(bean[bean.size - 1].proimage)
                        .placeholder(R.mipmap.default_product1)
                        .error(R.mipmap.default_product1).into(cp1)
                    name1.text = bean[bean.size - 1].productname
                    yj1.text = "￥" + MoneyUtils.StringToTwoAmt(bean[bean.size - 1].productorigprice, 2)
                    // The strike-through flag is OR'd in, so setting it on a view that already has
                    // it changes nothing.
                    yj1.paint.flags = yj1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    xj1.text = MoneyUtils.StringToTwoAmt(bean[bean.size - 1].productretailprice, 2)
                    // INVISIBLE keeps the space of the hidden slots, so the single product stays
                    // in the first slot's place.
                    rd3.visibility = View.INVISIBLE
                    rd4.visibility = View.INVISIBLE
                }
                2 -> {
                    val cp2 = view1.findViewById<ImageView>(R.id.iv_cp2)
                    val yj2 = view1.findViewById<TextView>(R.id.tv_yj2)
                    val rd3 = view1.findViewById<RelativeLayout>(R.id.rel3)
                    val xj2 = view1.findViewById<TextView>(R.id.tv_xj2)
                    val cp1 = view1.findViewById<ImageView>(R.id.iv_cp1)
                    val yj1 = view1.findViewById<TextView>(R.id.tv_yj1)
                    val xj1 = view1.findViewById<TextView>(R.id.tv_xj1)
                    val name1 = view1.findViewById<TextView>(R.id.tv_name1)
                    val name2 = view1.findViewById<TextView>(R.id.tv_name2)
                    // Slot 1 takes the last product and slot 2 the one before it. With 8 products,
                    // slot 1 shows item 7 and slot 2 shows item 6, the reverse of list order.
                    Glide.with(context).load(bean[bean.size - 1].proimage)
                        .placeholder(R.mipmap.default_product1)
                        .error(R.mipmap.default_product1).into(cp1)
                    name1.text = bean[bean.size - 1].productname
                    yj1.text = "￥" + MoneyUtils.StringToTwoAmt(bean[bean.size - 1].productorigprice, 2)
                    yj1.paint.flags = yj1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    xj1.text = MoneyUtils.StringToTwoAmt(bean[bean.size - 1].productretailprice, 2)
                    Glide.with(context).load(bean[bean.size - 2].proimage)
                        .placeholder(R.mipmap.default_product1)
                        .error(R.mipmap.default_product1).into(cp2)
                    name2.text = bean[bean.size - 2].productname
                    yj2.text = "￥" + MoneyUtils.StringToTwoAmt(bean[bean.size - 2].productorigprice, 2)
                    yj2.paint.flags = yj2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    xj2.text = MoneyUtils.StringToTwoAmt(bean[bean.size - 2].productretailprice, 2)
                    rd3.visibility = View.INVISIBLE
                }

            }
        } else {
            // A full page takes items index*3 up to index*3+3, exclusive. Page 1 therefore shows
            // items 3, 4 and 5.
            val list = bean.subList((index + 1) * 3 - 3, (index + 1) * 3)
            val cp1 = view1.findViewById<ImageView>(R.id.iv_cp1)
            val cp2 = view1.findViewById<ImageView>(R.id.iv_cp2)
            val cp3 = view1.findViewById<ImageView>(R.id.iv_cp3)
            val name1 = view1.findViewById<TextView>(R.id.tv_name1)
            val name2 = view1.findViewById<TextView>(R.id.tv_name2)
            val name3 = view1.findViewById<TextView>(R.id.tv_name3)
            val yj1 = view1.findViewById<TextView>(R.id.tv_yj1)
            val yj2 = view1.findViewById<TextView>(R.id.tv_yj2)
            val yj3 = view1.findViewById<TextView>(R.id.tv_yj3)
            val xj1 = view1.findViewById<TextView>(R.id.tv_xj1)
            val xj2 = view1.findViewById<TextView>(R.id.tv_xj2)
            val xj3 = view1.findViewById<TextView>(R.id.tv_xj3)
            Glide.with(context).load(list[0].proimage).placeholder(R.mipmap.default_product1)
                .error(R.mipmap.default_product1).into(cp1)
            Glide.with(context).load(list[1].proimage).placeholder(R.mipmap.default_product1)
                .error(R.mipmap.default_product1).into(cp2)
            Glide.with(context).load(list[2].proimage).placeholder(R.mipmap.default_product1)
                .error(R.mipmap.default_product1).into(cp3)
            name1.text = list[0].productname
            name2.text = list[1].productname
            name3.text = list[2].productname
            // Retail prices are shown without a currency sign, while the struck-through original
            // prices below get a "￥" prefix.
            xj1.text = MoneyUtils.StringToTwoAmt(list[0].productretailprice, 2)
            xj2.text = MoneyUtils.StringToTwoAmt(list[1].productretailprice, 2)
            xj3.text = MoneyUtils.StringToTwoAmt(list[2].productretailprice, 2)
            yj1.text = "￥" + MoneyUtils.StringToTwoAmt(list[0].productorigprice, 2)
            yj2.text = "￥" + MoneyUtils.StringToTwoAmt(list[1].productorigprice, 2)
            yj3.text = "￥" + MoneyUtils.StringToTwoAmt(list[2].productorigprice, 2)
            yj1.paint.flags = yj1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            yj2.paint.flags = yj2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            yj3.paint.flags = yj3.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

    }
}
