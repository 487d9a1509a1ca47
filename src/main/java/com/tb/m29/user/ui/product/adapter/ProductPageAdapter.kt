/*
 * Pages through a fixed list of prebuilt views, where each page is the view at its position. That
 * view is added to the pager when the page is needed and removed when it is destroyed. The view
 * itself serves as the page key, which isViewFromObject checks by identity.
 */
package com.tb.m29.user.ui.product.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * 描述    ：商品分页适配器
 */

class ProductPageAdapter(var list: ArrayList<View>) : PagerAdapter() {

    //选择的集合里面的长度
    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        //把view对象添加到container中
        container!!.addView(list[position])
        //把view对象返回给框架，不需要我们比对
        return list[position]
    }

    //判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是 原先的那个
    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view === ob
    }

    //把当前的page页卡移除掉
    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)//删除页卡
    }
}
