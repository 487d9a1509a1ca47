/*
 * Binds shipping addresses into item_adress1 rows for AddressListActivity, with the plot as the
 * headline, the house number below it, and name, honorific and mobile on one line. It also shows a
 * default marker and a coloured type tag. The edit icon is registered so that the activity's
 * child-click listener receives its taps. Binding errors are printed and leave the row partly
 * filled.
 */
package com.tb.m29.user.ui.adress

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.mivador.luch.tools.utils.StringUtils

class AddressListAdapter : BaseQuickAdapter<AddressInfoBean.RSPDATA.SHIPADDRSLIST,BaseViewHolder>(R.layout.item_adress1){
    override fun convert(helper: BaseViewHolder, item: AddressInfoBean.RSPDATA.SHIPADDRSLIST) {
        try {

            // Gender code "01" gives 先生 and every other value gives 女士.
            var sexStr =  if (StringUtils.object2String(item!!.sHIPGENDER) == "01"){
                "先生"
            }else{
                "女士"
            }
            helper!!.setText(R.id.tv_username,item!!.SHIPPLOT)
            helper!!.setText(R.id.tv_address,item!!.sHIPSHOUSENUMBER)
            helper!!.setText(R.id.tv_phone,""+item!!.sHIPNAME+sexStr + "  " +item!!.sHIPMOBILE)
            val tv_def = helper!!.getView<TextView>(R.id.tv_def)
            val tv_tag = helper!!.getView<TextView>(R.id.tv_tag)
            // Only "01" marks the default address, and every other value hides the marker
            // explicitly so that a recycled row does not keep the previous item's state.
            if (StringUtils.object2String(item?.aDDRESSTYPE1) == "01"){
                tv_def.visibility = View.VISIBLE
            }else {
                tv_def.visibility = View.GONE
            }
            // Codes other than "01", "02" and "03" clear the tag's text and background on this
            // recycled view.
            if (item!!.aDDRESSTYPE == "01"){
                tv_tag.text = "家"
                tv_tag.setBackgroundResource(R.drawable.adress_red_bg)
            }else if (item!!.aDDRESSTYPE == "02"){
                tv_tag.text = "公司"
                tv_tag.setBackgroundResource(R.drawable.adress_blue_bg)
            }else if (item!!.aDDRESSTYPE == "03"){
                tv_tag.text = "学校"
                tv_tag.setBackgroundResource(R.drawable.adress_zi_bg)
            }else {
                tv_tag.text = ""
                tv_tag.setBackgroundResource(0)
            }
            // Taps on this icon reach the activity's OnItemChildClickListener, which opens the
            // update screen.
            helper!!.addOnClickListener(R.id.iv_edit)
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
