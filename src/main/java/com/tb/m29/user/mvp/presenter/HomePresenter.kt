/*
 * Feeds the home screen. Several methods each post to one endpoint, parse the body with
 * ProductParser and pass the bean to the view's success call, or pass the code and message to its
 * failure call; a view that has already detached gets nothing. getPalette is separate from the
 * network calls: it loads each image URL with Glide, takes the dominant color and reports a
 * ColorBean through the callPalette listener. When a load fails, it uses getDefault instead. All
 * of these results arrive asynchronously, so callers must not rely on the order in which they come
 * back.
 */
package com.tb.m29.user.mvp.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.ProductParser
import com.tb.m29.user.mvp.contract.HomeContract
import com.tb.m29.user.mvp.model.HomeBgColorBean
import com.tb.zxd.pay.mvp.ui.base.BasePresenter

import java.util.ArrayList

class HomePresenter : BasePresenter<HomeContract.View>(), HomeContract.Presenter {
    override fun getBanner(type: String) {

        NetUtils.goPost("m29user/act/getBannerActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val homeBannerBean = ProductParser.getHomeBanner(body)
                mRootView?.getBannerSuccess(homeBannerBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getBannerFailure(code, msg)
            }

        })
    }

    override fun getHomeOnePROType(type: String) {
        val map = HashMap<String, String>()
        map["CATEGORY_ID"] = ""
        NetUtils.goPost("m29user/category/getHpCategoryList", map, object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val homeOneProBean = ProductParser.getHomeOneTYpe(body)
                mRootView?.getHomeOnePROTypeSuccess(homeOneProBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getHomeOnePROTypeFailure(code, msg)
            }

        })
    }

    override fun getHomeFontTopActive() {

        NetUtils.goPost("m29user/act/getFontTopActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val homeTopTextBean = ProductParser.getHomeTopText(body)
                mRootView?.getHomeFontTopActiveSuccess(homeTopTextBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getHomeFontTopActiveFailure(code, msg)
            }

        })
    }

    override fun getActiveTab() {

        // Featured-activity data is parsed by getJXActive and reported through the view's JX
        // callbacks, not through ones named after this method.
        NetUtils.goPost("m29user/act/getSiftActivity", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val jxActiveBean = ProductParser.getJXActive(body)
                mRootView?.getJXActiveSuccess(jxActiveBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getJXActiveFailure(code, msg)
            }
        })
    }

    override fun getActiveImg(type: String) {
        // One request returns the data for both the under-ten and the unitary activity images,
        // which getActiveImageBean turns into a single bean.
        NetUtils.goPost("m29user/act/getUnderTenAndUnitaryAct", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val activeImageBean = ProductParser.getActiveImageBean(body)
                mRootView?.getActiveImgSuccess(activeImageBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getActiveImgFailure(code, msg)
            }
        })
    }

    override fun getPreAct() {
        NetUtils.goPost("m29user/act/getPreAct", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                val preActBean = ProductParser.getPreActBean(body)
                mRootView?.getPreActSuccess(preActBean)
            }

            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                mRootView?.getPreActFailure(code, msg)
            }

        })

    }

    /**
     * Each URL in urlList is loaded on its own, so one ColorBean per URL reaches callPalette in
     * whatever order the loads finish; the index in each bean ties it back to its position in
     * urlList. For example, with three URLs where the second fails, the listener gets beans 0 and
     * 2 with extracted colors and bean 1 with the default green, possibly in the order 2, 1, 0. An
     * empty list produces no calls. Each pending target holds the context until its load ends.
     */
    fun getPalette(context: Context, urlList: ArrayList<String>, callPalette: callPalette) {

        urlList.forEachIndexed { index, string ->
            try {
                // Only errors thrown while the request is being set up reach the catch below. A
                // load that fails later reports default colors through onLoadFailed.
                Glide.with(context).asBitmap().load(string).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Palette.generate runs synchronously on the decoded bitmap, and
                        // getDominantColor returns text_green when the palette has no dominant
                        // swatch.
                        val palette = Palette.from(resource).generate()
                        val textColor = palette.getDominantColor(ContextCompat.getColor(context, R.color.text_green))
                        // BOTTOM_TOP puts the first color at the bottom, so the background fades
                        // from white at the bottom to the extracted color at the top; the same
                        // color is also used as the text color.
                        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(ContextCompat.getColor(context, R.color.white), textColor))
                        val colorBean = HomeBgColorBean.ColorBean(index, gradientDrawable, textColor)
                        callPalette.onPalette(colorBean)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load still reports a bean for this index, so the item at that
                        // position gets colors like every other item.
                        callPalette.onPalette(getDefault(index, context))
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
                callPalette.onPalette(getDefault(index, context))
            }

        }
    }

    /**
     * Builds the fallback bean with the same white-to-text_green gradient and text_green text
     * color that a loaded image without a dominant swatch would produce, so failed images and
     * colorless images look alike.
     */
    fun getDefault(num: Int, context: Context): HomeBgColorBean.ColorBean {
        val textColor = ContextCompat.getColor(context, R.color.text_green)
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(ContextCompat.getColor(context, R.color.white), textColor))
        return HomeBgColorBean.ColorBean(num, gradientDrawable, textColor)

    }

    override fun getHomeFlag(type: String) {
    }

    /**
     * Receives a ColorBean for each image, carrying its list index, gradient background and text
     * color.
     */
    interface callPalette {
        fun onPalette(palette: HomeBgColorBean.ColorBean)
    }

}
