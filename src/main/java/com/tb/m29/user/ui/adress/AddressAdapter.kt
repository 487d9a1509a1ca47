/*
 * Binds each shipping-address entry into a list row whose layout the caller supplies, showing name
 * with a gendered honorific, plot plus house number, and mobile number. It registers the edit icon
 * as a child click target, and any exception while binding is printed and leaves the row partly
 * filled.
 */
package com.tb.m29.user.ui.adress

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.mivador.luch.tools.utils.StringUtils

class AddressAdapter(layoutRes: Int) : BaseQuickAdapter<AddressInfoBean.RSPDATA.SHIPADDRSLIST,BaseViewHolder>(layoutRes){
    override fun convert(helper: BaseViewHolder, item: AddressInfoBean.RSPDATA.SHIPADDRSLIST) {
        try {

                // Gender code "01" gives 先生 and every other value gives 女士.
                var sexStr =  if (StringUtils.object2String(item!!.sHIPGENDER) == "01"){
                     "先生"
                }else{
                     "女士"
                }
                helper!!.setText(R.id.tv_username,""+item!!.sHIPNAME+sexStr)
                helper!!.setText(R.id.tv_address,""+item!!.SHIPPLOT+item!!.sHIPSHOUSENUMBER)
                helper!!.setText(R.id.tv_phone,item!!.sHIPMOBILE)
                helper!!.addOnClickListener(R.id.iv_edit)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
