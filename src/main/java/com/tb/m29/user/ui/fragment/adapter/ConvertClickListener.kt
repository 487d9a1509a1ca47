/*
 * Handles a tap on a product row's add button. It first switches the add icon to qupl_icon_n when
 * the cart count has reached XGSL. It then either sends an add request straight to the adapter's
 * click callback or opens a SelectNormsDialog so a value can be chosen. The dialog opens only when
 * the item has a non-empty CLFS list and CARTPRONUM is "0". The nested SelectListener stores the
 * chosen value in item.seleClfs and sends the same add request. Both classes reach the dialog
 * through the adapter's shared sDialog field, so the dialog must be created here before
 * onReturnSelect can dismiss it.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.StringUtils

/**
 * The item, icon and holder are kept so each request can be built from the item's current fields
 * and helper.adapterPosition at the moment of the tap.
 */
class ConvertClickListener(private var adapter: IndexProductAdapter,
                           private var context: Context,
                           private var item: LikeProductListBean.RSPDATA.PROLIST,
                           private var ivAdd: ImageView,
                           private var helper: BaseViewHolder) : View.OnClickListener {

            override fun onClick(p0: View?) {
                //加判断选择规格
                if(StringUtils.object2String(item.XGSL)!="-1"&&!TextUtils.isEmpty(item.XGSL)&&item.CARTPRONUM.toInt()>=item.XGSL.toInt()){
                    ivAdd.setBackgroundResource(R.mipmap.qupl_icon_n)
                }
                // When CLFS is null or empty, the add request goes straight out and the dialog is
                // never shown.
                if (item.CLFS != null){
                    if (item.CLFS.size> 0) {
                        //多规格
                        //选中的规格
                        if(StringUtils.object2String(item.CARTPRONUM)=="0"){
                            //去选择规格 数量为0
                            item.seleClfs = ""
                        }
                        // The reset just above empties seleClfs whenever the count is "0", so this
                        // branch is reached on every tap of a zero-count multi-option item. It is
                        // also reached when nothing was ever selected.
                        if (StringUtils.object2String(item.seleClfs) == "") {
                            //如果已经存在一规格就不弹规格
                            if(StringUtils.object2String(item.CARTPRONUM)!="0"){
                                // The item is already in the cart, so no dialog is shown and the
                                // request carries an empty selection.
                                adapter.click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE,item.seleClfs?:"",helper.adapterPosition)
                            }else{
                                // The dialog is stored on the adapter so that SelectListener can
                                // later dismiss it through outer.adapter.
                                adapter.sDialog = SelectNormsDialog(context, SelectListener(this))
                                adapter.sDialog.show()
                                //弹框选择规格
                                val bean = SeleNormsBean()
                                // The item's display fields are copied into a SeleNormsBean for
                                // the dialog to render.
                                bean.pROIMAGE = item.PROIMAGE
                                bean.cLFS = item.CLFS
                                bean.pRODUCTLABEL = StringUtils.object2String(item.PRODUCTLabel)

                                bean.pRODUCTNAME = item.PRODUCTNAME
                                bean.pRODUCTORIGPRICE = item.PRODUCTORIGPRICE
                                bean.pRODUCTRETAILPRICE = item.PRODUCTRETAILPRICE
                                // The data is handed to the dialog after show() has been called.
                                adapter.sDialog.setDateClfs(bean)
                            }
                        } else {
                            adapter.click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE,item.seleClfs?:"",helper.adapterPosition)
                        }
                    } else {
                        //单规格
                        adapter.click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE,item.seleClfs?:"",helper.adapterPosition)
                    }
                }else{
                    adapter.click.onAddClick(Constant.JOINCAR_TYPE, "", "", item.XGSL, item.PRODUCTBARCODE,item.seleClfs?:"",helper.adapterPosition)
                }
            }
            /**
             * The callback keeps the listener that opened the dialog, so it sends the request for
             * that listener's item and holder.
             */
            class SelectListener(val outer: ConvertClickListener):SelectNormsDialog.onSelectClick{
                override fun onReturnSelect(type: String) {
                    L.d("弹窗确定控件点击出触发")
                    outer.adapter.sDialog.dismiss()
                    // The choice is saved on the item before the request is sent, so a later tap
                    // with a non-zero count takes the direct add path.
                    outer.item.seleClfs = type
                    // adapterPosition is read at confirm time, not when the dialog was opened.
                    outer.adapter.click.onAddClick(Constant.JOINCAR_TYPE, "", "", outer.item.XGSL, outer.item.PRODUCTBARCODE,outer.item.seleClfs?:"",outer.helper.adapterPosition)

                }

            }
        }
