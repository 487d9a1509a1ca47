/*
 * Turns raw JSON response strings into typed model beans, with one method per response shape. Each
 * method passes the string and a target class to fromJson on the instance returned by
 * GsonIntance.getInstance(). ProductParser is a Kotlin object with no fields of its own, so its
 * methods need no setup and can be called in any order. The only thing they share is whatever
 * GsonIntance.getInstance() hands back. None of the methods catch exceptions, and a few pass the
 * raw text to L.d before parsing.
 */
package com.tb.m29.user.api.parser

import com.tb.m29.user.mvp.model.ActiveTimeKillBean
import com.tb.m29.user.mvp.model.ActiveTimeKillPicBean
import com.tb.m29.user.mvp.model.ActiveTypeBean
import com.tb.m29.user.mvp.model.AdverStartImageBean
import com.tb.m29.user.mvp.model.BubbleBrandLabelListBean
import com.tb.m29.user.mvp.model.FlashListBean
import com.tb.m29.user.mvp.model.FlashTimeBean
import com.tb.m29.user.mvp.model.HappyXyBean
import com.tb.m29.user.mvp.model.HomeActiveImageBean
import com.tb.m29.user.mvp.model.HomeBannerBean
import com.tb.m29.user.mvp.model.HomeEightGroupBean
import com.tb.m29.user.mvp.model.HomeFlashBean
import com.tb.m29.user.mvp.model.HomeOneTypeProBean
import com.tb.m29.user.mvp.model.HomeTopTextBean
import com.tb.m29.user.mvp.model.HomeTwoActiveBean
import com.tb.m29.user.mvp.model.HomeTwoFlagBean
import com.tb.m29.user.mvp.model.HomeZgtjBean
import com.tb.m29.user.mvp.model.HotSearchBean
import com.tb.m29.user.mvp.model.JXActiveBean
import com.tb.m29.user.mvp.model.LableProductListBean
import com.tb.m29.user.mvp.model.LikeProductListBean
import com.tb.m29.user.mvp.model.MjProductBean
import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.ProductListBean
import com.tb.m29.user.mvp.model.RcActiveProBean
import com.tb.m29.user.mvp.model.SearchProductBean
import com.tb.m29.user.mvp.model.ShopkeerRecommendBean
import com.tb.m29.user.mvp.model.TypeActiveImageBean
import com.tb.m29.user.mvp.model.TypeProductBean
import com.tb.m29.user.mvp.model.bean.MjNewProductBean
import com.tb.m29.user.mvp.model.bean.SearchRecipeBean
import com.tb.m29.user.mvp.model.bean.ZXProductBean
import com.tb.m29.user.ui.fragment.bean.GetPreActBean
import com.tb.m29.user.ui.guide.bean.RegisterBean
import com.tb.m29.user.ui.home.bean.AdverBean
import com.tb.m29.user.ui.home.bean.UserInfoBean
import com.tb.m29.user.ui.my.bean.CommonProblemBean
import com.tb.m29.user.ui.product.bean.GetProductBean
import com.tb.m29.user.ui.product.bean.HomeTypeTwoBean
import com.tb.m29.user.ui.product.bean.ProductInfoBean
import com.tb.m29.user.ui.product.bean.TypeOneBean
import com.mivador.luch.tools.show.L

/**
 *主页商品的解析类
 * */
object ProductParser {
    /**
     *获取首页banner
     * */
    fun getHomeBanner(result: String): HomeBannerBean {
        // Every method below follows this shape. The bean class passed as the second argument
        // fixes the return type, and the method adds no validation, defaults or error handling
        // around fromJson.
        return GsonIntance.getInstance().fromJson(result, HomeBannerBean::class.java)
    }

    /**
     *菜箱主页顶部文字
     * */
    fun getHomeTopText(result: String): HomeTopTextBean {
        return GsonIntance.getInstance().fromJson(result, HomeTopTextBean::class.java)
    }

    /**
     *活动数据解析
     *@param result 数据
     * */
    fun getJXActive(result: String): JXActiveBean {
        return GsonIntance.getInstance().fromJson(result, JXActiveBean::class.java)
    }

    /**
     *掌柜推荐的产品
     * */
    fun getShopkeerRecommend(result: String): ShopkeerRecommendBean {
        return GsonIntance.getInstance().fromJson(result, ShopkeerRecommendBean::class.java)
    }


    /**
     *产品列表
     * @param result 数据
     * */
    fun getProductList(result: String): ProductListBean {
        // Parses into ProductListBean. The related lists further down (search, similar, like,
        // label) each use their own bean class, so a response has to go to the method whose class
        // matches its JSON layout.
        return GsonIntance.getInstance().fromJson(result, ProductListBean::class.java)
    }


    /**
     *搜索列表
     * @param result 数据
     * */
    fun getSearchPro(result: String): SearchProductBean {
        // Product search results and recipe search results (getSearchRecipe) are parsed into
        // different classes, SearchProductBean and SearchRecipeBean, so the two responses are not
        // interchangeable here.
        return GsonIntance.getInstance().fromJson(result, SearchProductBean::class.java)
    }

    /**
     *热门搜索
     * @param result 数据
     * */
    fun getHotPro(result: String): HotSearchBean {
        return GsonIntance.getInstance().fromJson(result, HotSearchBean::class.java)
    }

    /**
     *默认搜索
     * @param result 数据
     * */
    fun getDefaultPro(result: String): ProductDefaultTextBean {
        return GsonIntance.getInstance().fromJson(result, ProductDefaultTextBean::class.java)
    }

    /**
     *菜谱搜索列表
     * @param result 数据
     * */
    fun getSearchRecipe(result: String): SearchRecipeBean {
        return GsonIntance.getInstance().fromJson(result, SearchRecipeBean::class.java)
    }

    /**
     *知心推荐列表
     * @param result 数据
     * */
    fun getHomeZgtj(result: String): HomeZgtjBean {
        return GsonIntance.getInstance().fromJson(result, HomeZgtjBean::class.java)
    }


    /**
     *一级分类
     * @param result 数据
     * */
    fun getHomeOneTYpe(result: String): HomeOneTypeProBean {
        return GsonIntance.getInstance().fromJson(result, HomeOneTypeProBean::class.java)
    }

    /**
     *活动框2级页面
     * @param result 数据
     * */
    fun getHomeTwoBean(result: String): HomeTwoActiveBean {
        // Second-level activity pages go to HomeTwoActiveBean here, while getHomeTwoTYpe below
        // uses HomeTypeTwoBean from another package. The names are close, but the classes differ.
        return GsonIntance.getInstance().fromJson(result, HomeTwoActiveBean::class.java)
    }

    /**
     *爆款限时抢购头部数据
     * @param result 数据
     * */
    fun getFlashActive(result: String): HomeFlashBean {
        return GsonIntance.getInstance().fromJson(result, HomeFlashBean::class.java)
    }

    /**
     *限时抢购时间
     * @param result 数据
     * */
    fun getFlashTime(result: String): FlashTimeBean {
        return GsonIntance.getInstance().fromJson(result, FlashTimeBean::class.java)
    }

    /**
     *限时抢购列表
     * @param result 数据
     * */
    fun getFlashList(result: String): FlashListBean {
        return GsonIntance.getInstance().fromJson(result, FlashListBean::class.java)
    }

    /**
     *菜箱2级页面
     * @param result 数据
     * */
    fun getHomeTwoTYpe(result: String): HomeTypeTwoBean {
        return GsonIntance.getInstance().fromJson(result, HomeTypeTwoBean::class.java)
    }

    /**
     *分类1级数据
     * @param result 数据
     * */
    fun getTypeOneBean(result: String): TypeOneBean {
        return GsonIntance.getInstance().fromJson(result, TypeOneBean::class.java)
    }

    /**
     * 首页活动专区标题图片等
     */
    fun getActiveImageBean(result: String): HomeActiveImageBean {
        return GsonIntance.getInstance().fromJson(result, HomeActiveImageBean::class.java)
    }

    /**
     * 获取首页每日活动产品列表
     */
    fun getdaillyActivityList(result: String): RcActiveProBean {
        // This method and getMjProbean below have identical bodies and both return
        // RcActiveProBean. Given the same input, they build beans of the same class from the same
        // fields.
        return GsonIntance.getInstance().fromJson(result, RcActiveProBean::class.java)
    }


    /**
     * 获取首页每日活动产品列表
     */
    fun getMjProbean(result: String): RcActiveProBean {
        // Despite the Mj prefix, this parses into RcActiveProBean, not MjProductBean or
        // MjNewProductBean. Those two types come only from getMjProList and getMjNewProList.
        return GsonIntance.getInstance().fromJson(result, RcActiveProBean::class.java)
    }

    /**
     * 活动商品3级详情
     */
    fun getTypeTwoFlag(result: String): HomeTwoFlagBean {
        return GsonIntance.getInstance().fromJson(result, HomeTwoFlagBean::class.java)
    }

    /**
     * 限时抢购
     */
    fun getLableProBean(result:String): LableProductListBean {
        return GsonIntance.getInstance().fromJson(result, LableProductListBean::class.java)
    }

    /**
     * 猜你喜欢
     */
    fun getLikeProBean(result: String): LikeProductListBean {
        return GsonIntance.getInstance().fromJson(result, LikeProductListBean::class.java)
    }
    /**
     * 专区秒杀活动商品
     */
    fun getTypeActiveProduct(result: String): ActiveTypeBean {
        return GsonIntance.getInstance().fromJson(result, ActiveTypeBean::class.java)
    }
    /**
     * 获取秒杀活动信息商品
     */
    fun getTimeActiveProduct(result: String): ActiveTimeKillBean {
        // The unparsed response goes to L.d, together with a fixed first argument, before parsing.
        // This step therefore runs even when fromJson fails on the next line.
        L.d("获取秒杀活动信息商品",result)
        return GsonIntance.getInstance().fromJson(result, ActiveTimeKillBean::class.java)
    }

    /**
     * 获取图片秒杀活动信息商品
     */
    fun getTimeActivePicProduct(result: String): ActiveTimeKillPicBean {
        // Same order as getTimeActiveProduct: the text goes to L.d first and is then parsed into
        // ActiveTimeKillPicBean.
        L.d("获取秒杀活动图片信息商品",result)
        return GsonIntance.getInstance().fromJson(result, ActiveTimeKillPicBean::class.java)
    }

    /**
     * 获取专区图片超值活动商品
     */
    fun getTypeActiveImage(result: String): TypeActiveImageBean {
        return GsonIntance.getInstance().fromJson(result, TypeActiveImageBean::class.java)
    }

    /**
     *同类推荐
     */
    fun getSimilarProList(result: String): TypeProductBean {
        return GsonIntance.getInstance().fromJson(result, TypeProductBean::class.java)
    }

    /**
     *满减活动列表
     */
    fun getMjProList(result: String): MjProductBean {
        return GsonIntance.getInstance().fromJson(result, MjProductBean::class.java)
    }
    /**
     *满减活动列表
     */
    fun getZXProList(result: String): ZXProductBean {
        // Unlike the two-argument L.d calls above, this passes one string built by joining a fixed
        // prefix to the whole response. The parse that follows gets the original result unchanged.
        L.d("满减传参"+result)
        return GsonIntance.getInstance().fromJson(result, ZXProductBean::class.java)
    }
    /**
     *满减活动列表
     */
    fun getMjNewProList(result: String): MjNewProductBean {
        // getMjProList, getZXProList and this method share the same doc text but parse into three
        // different classes: MjProductBean, ZXProductBean and MjNewProductBean. The return type,
        // not the comment, tells them apart.
        L.d("满减活动"+result)
        return GsonIntance.getInstance().fromJson(result, MjNewProductBean::class.java)
    }

    /**
     *气泡标签商品列表
     */
    fun getBubbleBrandLabelList(result:String):BubbleBrandLabelListBean{
        return GsonIntance.getInstance().fromJson(result, BubbleBrandLabelListBean::class.java)
    }
    /**
     *忙乐喜羊羊
     */
    fun getHappyxy(result: String): HappyXyBean {
        return GsonIntance.getInstance().fromJson(result, HappyXyBean::class.java)
    }
    /**
     *常见问题
     */
    fun getCommonProblemBean(result: String): CommonProblemBean {
        return GsonIntance.getInstance().fromJson(result, CommonProblemBean::class.java)
    }
    /**
     *获取个人中心用户详情
     */
    fun getUserInfo(result: String): UserInfoBean {
        // Parses user details even though the neighbouring methods handle catalogue data. Only the
        // target class differs from those methods.
        return GsonIntance.getInstance().fromJson(result, UserInfoBean::class.java)
    }

    /**
     *广告解析
     * @param result 结果
     */
    fun getAdver(result: String): AdverBean {
        return GsonIntance.getInstance().fromJson(result, AdverBean::class.java)
    }

    /**
     * 首页八个分组
     * @param result 结果
     */
    fun getEightGroup(result: String): HomeEightGroupBean {
        return GsonIntance.getInstance().fromJson(result, HomeEightGroupBean::class.java)
    }

    /**
     * 检验手机号
     * @param result 结果
     */
    fun checkPhone(result: String): RegisterBean {
        // Despite the name, no phone check happens in this method. It only maps the response into
        // RegisterBean, so any verdict has to come from fields in that JSON.
        return GsonIntance.getInstance().fromJson(result, RegisterBean::class.java)
    }

    /**
     * 开机广告图
     * @param result 结果
     */
    fun getAdverStartImage(result: String): AdverStartImageBean {
        return GsonIntance.getInstance().fromJson(result, AdverStartImageBean::class.java)
    }

    /**
     *  预付金活动解析
     * @param result 结果
     */
    fun getPreActBean(result: String): GetPreActBean {
        return GsonIntance.getInstance().fromJson(result, GetPreActBean::class.java)
    }


    /**
     *  商品解析
     * @param result 结果
     */
    fun getProductBean(result: String): GetProductBean {
        return GsonIntance.getInstance().fromJson(result, GetProductBean::class.java)
    }
    /**
     *  商品详情解析
     * @param result 结果
     */
    fun getProductInfo(result: String): ProductInfoBean {
        // As in every method of this object, a parse failure inside fromJson reaches the caller as
        // an exception, because nothing here catches it.
        return GsonIntance.getInstance().fromJson(result, ProductInfoBean::class.java)
    }
}
