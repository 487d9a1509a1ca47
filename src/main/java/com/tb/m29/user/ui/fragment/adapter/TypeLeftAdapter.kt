/*
 * Binds left-column category rows that each show a name, an optional flag image and a selection
 * marker. Rows with CATATORYTYPE "01" and a non-empty PICTURE1 load that picture with Glide, as an
 * animated GIF when the URL contains ".gif" and as a plain drawable otherwise. Every other row
 * hides its flag. The row whose CATEGORYID equals sid, which is set through setSelect, shows a
 * green indicator line on a white background, and the other rows hide the line over type_left_bg.
 */
package com.tb.m29.user.ui.fragment.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.product.bean.HomeTypeTwoBean

class TypeLeftAdapter(layoutResId: Int) :
    BaseQuickAdapter<HomeTypeTwoBean.RSPDATA.CATEGORYLIST, BaseViewHolder>(layoutResId){
    /**
     * Id of the selected category, read on every bind, so a change made through setSelect shows
     * only after the rows are rebound.
     */
    var sid = ""
    override fun convert(helper: BaseViewHolder, item: HomeTypeTwoBean.RSPDATA.CATEGORYLIST) {
        try {
            helper.setText(R.id.tv_product, item.CATEGORYNAME)
            val ivLine = helper.getView<ImageView>(R.id.iv_line)
            val relbg = helper.getView<RelativeLayout>(R.id.relbg)

            val ivFlag = helper.getView<ImageView>(R.id.iv_flag)

            // Only type "01" rows may show a flag, and the else branch hides it so a reused view
            // does not keep a flag from an earlier row.
            if(item.CATATORYTYPE == "01"){
                if (TextUtils.isEmpty(item.PICTURE1)) {
                    ivFlag.visibility = View.GONE
                } else {
                    // This is a substring test, so ".gif" anywhere in the URL, even inside a query
                    // string, takes the GIF path, where asGif hands the listener a GifDrawable.
                    if(item.PICTURE1.contains(".gif")){  //gif 图片
                        Glide.with(mContext)
                            .asGif()
                            .load(item.PICTURE1)
                            .listener(object : RequestListener<GifDrawable> {
                                // Returning true tells Glide the failure is handled, so the target
                                // shows no error drawable and the flag is simply hidden.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<GifDrawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivFlag.visibility = View.GONE
                                    return true
                                }

                                // Returning true stops Glide from putting the resource into ivFlag
                                // itself, which is why the drawable is set by hand as the view's
                                // background instead.
                                override fun onResourceReady(
                                    resource: GifDrawable?,
                                    model: Any?,
                                    target: Target<GifDrawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivFlag.background = resource
                                    ivFlag.visibility = View.VISIBLE
                                    return true
                                }

                            })
                            .into(ivFlag)
                    }else{
                        // Non-GIF URLs follow the same listener flow with a generic Drawable: hide
                        // the flag on failure, otherwise show the loaded drawable as its
                        // background.
                        Glide.with(mContext)
                            .load(item.PICTURE1)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivFlag.visibility = View.GONE
                                    return true
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    ivFlag.background = resource
                                    ivFlag.visibility = View.VISIBLE
                                    return true
                                }

                            })
                            .into(ivFlag)
                    }
                }
            }else{
                ivFlag.visibility = View.GONE
            }


            // The selected row gets a visible green line and a white background, and unselected
            // rows hide the line over type_left_bg. Both branches are needed because row views are
            // reused.
            if(sid == item.CATEGORYID){
                ivLine.visibility = View.VISIBLE
                ivLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.text_green))
                relbg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            }else{
                ivLine.visibility = View.GONE
                relbg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.type_left_bg))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun setSelect(id:String){
        this.sid = id
    }
}
