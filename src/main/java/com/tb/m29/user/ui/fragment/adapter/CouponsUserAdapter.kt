/*
 * Keeps a selected id set through setSelect, but convert binds nothing, so rows show their layout
 * unchanged and sid is not read here.
 */
package com.tb.m29.user.ui.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

//优惠券使用选择调用
class CouponsUserAdapter(layoutRes: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutRes) {
    var sid=""

   //设置选中
    public fun setSelect(id:String){
        this.sid=id
    }

    override fun convert(helper: BaseViewHolder, item: String) {
    }

}
