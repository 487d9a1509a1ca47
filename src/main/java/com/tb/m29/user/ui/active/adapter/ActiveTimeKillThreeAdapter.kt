/*
 * Binds rows that each show one picture from a URL. The row at layout position 1 gets a fixed
 * height of 172dp, and every other row gets back the height first read from the layout. An empty
 * URL hides the image. A tap on the image is registered as a child click, so the owner handles it
 * through the adapter's child-click listener.
 */
package com.tb.m29.user.ui.active.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.ActiveTimeKillPicBean
import com.tb.m29.user.view.CommonBtn
import com.mivador.luch.tools.utils.StringUtils

class ActiveTimeKillThreeAdapter(layoutResId: Int) :
        BaseQuickAdapter<ActiveTimeKillPicBean.RSPDATA, BaseViewHolder>(layoutResId) {

    // Image height from the layout, read before any row has its height changed.
    private var originalHeight: Int? = null

    override fun convert(helper: BaseViewHolder, item: ActiveTimeKillPicBean.RSPDATA) {
        try {
            val position = helper.layoutPosition
            val ivToActive = helper.getView<ImageView>(R.id.iv_to_active)
            // The height is captured only on the first bind, before the position-1 branch ever
            // changes a view.
            if (originalHeight == null) originalHeight = ivToActive.getLayoutParams().height


            if (!StringUtils.object2String(item.pICURL).equals("")) {
                ivToActive.visibility = View.VISIBLE
                //图片地址不为空时显示
                if (position === 1) {//判断商品秒杀banner处理
                    val layoutParams = ivToActive.getLayoutParams()
                    layoutParams.width = layoutParams.width
                    // The height is converted from dp to pixels with CommonBtn.dip2px.
                    layoutParams.height = CommonBtn.dip2px(mContext, 172f)
                    ivToActive.setLayoutParams(layoutParams)
                } else {
                    val defaultHeight = originalHeight
                    val layoutParams = ivToActive.getLayoutParams()
                    // A recycled view may still carry the 172dp height from position 1, so it is
                    // reset here, but only when it actually differs.
                    if (defaultHeight != null && layoutParams.height != defaultHeight) {
                        layoutParams.height = defaultHeight
                        ivToActive.setLayoutParams(layoutParams)
                    }
                }

                Glide.with(mContext)
                        .load(StringUtils.object2String(item.pICURL))
                        .error(R.mipmap.default_chang)
                        .into(ivToActive)

            } else {
                ivToActive.visibility = View.GONE
            }
            // The listener is registered on every bind, including rows whose image is hidden.
            helper.addOnClickListener(R.id.iv_to_active)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
