/*
 * Holds the backend endpoint paths as string constants grouped into nested classes. Callers hand
 * one of these paths to NetUtils.goPost or goGet, which put WLURL in front of it to form the
 * request URL. Most paths begin with BASEAURL. A few begin with m29/ or h5/ instead, so they
 * resolve beside that segment rather than under it. Several constants in different groups hold the
 * same path string and therefore reach the same endpoint.
 */
package com.tb.m29.user.api.net;

/**
 * @Description: api接口
 */

public class ApiService {
    /**
     * NetUtils.getUrl appends each path below to this root by plain concatenation, so the root
     * keeps its trailing slash and no path may begin with one. The system property m29.api.url
     * replaces the root (e.g. with a server on this machine); the paths below are compile-time
     * constants that javac copies into calling classes.
     */
    public final static String WLURL = System.getProperty("m29.api.url", "https://api.mall.example/m29api/");/*线上地址*/
    /**
     * Because BASEAURL is a literal, each BASEAURL + "..." below is itself a constant expression.
     * WLURL, by contrast, reads the system property once, when ApiService is initialized, so
     * setting m29.api.url after that has no effect.
     */
    public static final String BASEAURL = "m29user";/*常用*/

    /**
     * Example: getUrl(Pub.LIST_AREA) yields WLURL followed by m29user/app/listArea. The slash
     * between the two segments comes from the "/app/listArea" literal, not from BASEAURL.
     */
    public static final class Pub {
        public static final String ADVER_ACTSHARE = BASEAURL + "/store/actPosterShare";
        public static final String ADVER_INVITESHARE = BASEAURL + "/store/invitePosterShare";
        public static final String ADVER_PROSHARE = BASEAURL + "/store/proPosterShare";
        /**
         * ADVER_START and GET_ADVER_START both end in adver/getAdverPage but under different first
         * segments (m29 and BASEAURL), so they reach different URLs.
         */
        public static final String ADVER_START = "m29/adver/getAdverPage";
        /**
         * Same path string as Other.ADDRESS_DEL. Likewise, MER_GETMERSHIPADRESS and MER_UPMERSHIP
         * equal Other.ADDRESS_GET and Other.ADDRESS_UPDATE.
         */
        public static final String DEL_MERSHIPADDRS = BASEAURL + "/mer/delMerShipAddrs";
        public static final String GET_ADVER_START = BASEAURL + "/adver/getAdverPage";
        /**
         * Same path string as UserInfo.QUERY_GETBILLBOARD.
         */
        public static final String GET_BILL_BOARD = BASEAURL + "/usrApp/getBillboard";//获取公共栏
        public static final String GET_SERVE_PHONE = BASEAURL + "/serviceHotline";//各个城市客服电话
        public static final String LIST_AREA = BASEAURL + "/app/listArea";
        public static final String LIST_CITY = BASEAURL + "/app/listCity";
        public static final String LIST_PROVIN = BASEAURL + "/app/listProvin";
        public static final String MER_GETMERSHIPADRESS = BASEAURL + "/mer/getMerShipAddrs";
        public static final String MER_UPMERSHIP = BASEAURL + "/mer/upMerShipAddrs";
        public static final String QUERY_BANK_PROVINCE_CITY_WITHOUT_USERNAME = BASEAURL + "/app/getProcity";
    }

    /**
     * All eight Pay paths sit under BASEAURL/usrApp. The order payment paths in Trading
     * (ORDER_PAY, GET_PAY_METHOD_LIST) live under fastpayorder instead.
     */
    public static final class Pay {
        public final static String GET_USER_ACC_DETAILS = BASEAURL+"/usrApp/getUserAccDetails";/*查询账户流水*/
        public final static String GET_USER_TRAN_DETAILS = BASEAURL+"/usrApp/getUserTranDetails";/*交易记录*/
        public static final String PAY_MODE_LIST = BASEAURL + "/usrApp/payModeList";//支付方式列表查询接口
        public static final String USER_ACTIVE_PAY = BASEAURL + "/usrApp/userActivePay";//用户拉起支付接口
        public static final String USER_BALANCE_RECHARGE = BASEAURL + "/usrApp/userBalanceRecharge";
        public static final String USER_CREA_ORDER_XC = BASEAURL + "/usrApp/userCreaOrderXC";
        public static final String USER_PAYS_DEPOSIT = BASEAURL + "/usrApp/userPaysDeposit";
        public static final String USER_REFUNDS_DEPOSIT = BASEAURL + "/usrApp/userRefundsDeposit";//用户退押金接口
    }

    public static final class Register {
        public final static String QUERY_REGISTER_AGREEMENT = ApiService.BASEAURL;/*用户注册信息*/
        /**
         * Same path string as UserInfo.USER_EXISTMOBILE.
         */
        public final static String HAVE_PHONE = BASEAURL + "/user/mobileIsExist";//会员判断手机号是否存在
        public final static String GET_AUTHSTR = BASEAURL + "/usrApp/getAuthStr";//会员应用获取授权码

        /**
         * This path is under m29, not BASEAURL, whereas CHECKING_MOBILE_CODE below is under
         * BASEAURL/app/public.
         */
        public final static String GET_VERIFICATION_CODE = "m29/user/getVerifyCode";/*获取验证码*/
        public static final String CHECKING_MOBILE_CODE = BASEAURL + "/app/public/checkVerifyCode";/* 检验手机号是否正确*/
        /**
         * The path usrApp/bindMobile is distinct from UserInfo.USER_BINDMOBILE
         * (user/memberBindMobile), so the two constants call different endpoints.
         */
        public static final String REGIST_USEER = BASEAURL + "/usrApp/bindMobile";/*注册用户绑定手机号*/
        public final static String UPDATE_NAME = BASEAURL + "/usrApp/updNickname";/*用户修改昵称*/
        public final static String UPD_MOBILE = BASEAURL + "/usrApp/updMobile";/*更新会员手机号*/

    }

    /**
     * Inside ApiService the simple name Map refers to this nested class, so any use of
     * java.util.Map within ApiService needs the qualified name. The three location paths sit under
     * m29, and the two shop paths sit under BASEAURL/usrApp.
     */
    public static final class Map {
        public final static String QUERY_CITY_SCOPE = "m29/location/getDistributRegion";//分销商服务城市
        public final static String QUERY_MAP_SCOPE = "m29/location/getDistributScope";//分销商信息
        public final static String CHECK_MAP_SCOPE = "m29/location/ifDistributScope";//获取当前城市开通服务的区、地图配置等信息
        public final static String QUERY_MAP_FJSJ = BASEAURL + "/usrApp/getHomeMerShops";//附近商家信息

        public final static String QUERY_MAP_FJSJInfo = BASEAURL + "/usrApp/getMerShopDetails";//商家活动信息

    }

    public static final class UserInfo {
        public final static String QUERY_USER_INFO= BASEAURL + "/user/getMemberInfo";//会员信息
        public final static String COMMONPROBLEM_LIST= BASEAURL + "/usrApp/commonProblemList";//常见问题列表
        public final static String TK_COUPONAND_REFUNDORDER= BASEAURL + "/store/tkCouponAndRefundOrder";//退款优惠券和退款单配置
        public final static String NO_LOGIN_APP_GETAGREEMENTURL= BASEAURL + "/app/userOpr/notLoginAgreementUrl";/*常见问题协议 */
        public final static String QUERY_GETBILLBOARD= BASEAURL + "/usrApp/getBillboard";//获取公告栏信息
        public final static String TK_READ= BASEAURL + "/store/tkRead";//退款优惠券和退款单提示是否已读

        public final static String UPDATE_USER_INFO = BASEAURL + "/user/modifyUserInfo";//修改会员信息
        /**
         * GET_INVITE_PIC_TK, GET_COUPON and COUPON_READ are under m29/adver, outside BASEAURL.
         */
        public final static String GET_INVITE_PIC_TK = "m29/adver/getInvitePicTk";//获取退款邀请图片
        public final static String QUERY_NEARBYMERSHOPS = BASEAURL + "/usrApp/getNearbyMerShops";//附近的商家(不带折扣)
        public final static String GET_COUPON = "m29/adver/getCoupon";//退款优惠券、邀请有礼
        public final static String COUPON_READ = "m29/adver/couponRead";//退款优惠券、邀请有礼已读
        /**
         * APP_H5FILE and APP_FILEH5FILE hold the same path, so any difference between the two
         * requests lies only in the parameters sent.
         */
        public final static String APP_H5FILE = "m29/getH5File";//常见问题跳转
        public final static String APP_FILEH5FILE = "m29/getH5File";//常见问题详情跳转
        public final static String DELETE_USER_INFO= BASEAURL + "/user/userLogout";//删除会员信息
        /**
         * h5/recommendNews is the only path in ApiService under h5.
         */
        public final static String APP_H5COMMENd = "h5/recommendNews";/*个人中心新手指南和账户安全*/
        public final static String AGET_INFO_UPDATE= BASEAURL + "/usrApp/updHeadPortrait";//更新会员头像
        public static final String ORDER_COUPON_LIST = BASEAURL + "/coupon/ordercouponList";

        /**
         * Same path string as Register.HAVE_PHONE.
         */
        public final static String USER_EXISTMOBILE = BASEAURL + "/user/mobileIsExist";//已注册会员手机号
        /**
         * This is a separate path from QUERY_NEARBYMERSHOPS: getNearbyDiscountMerShops rather than
         * getNearbyMerShops.
         */
        public final static String QUERY_ZKNEARBYMERSHOPS = BASEAURL + "/usrApp/getNearbyDiscountMerShops";//附近的商家(带折扣)
        public final static String USER_APPLYAGENCY = BASEAURL + "/usrApp/getAttractInvestmentUrl";//引资申请代理url
        public final static String USER_BINDMOBILE = BASEAURL + "/user/memberBindMobile";//会员绑定手机号
        /**
         * Both login paths are under BASEAURL/user, while most other member actions in this group
         * use usrApp.
         */
        public final static String USER_LOGIN_IN = BASEAURL + "/user/userLogin";/*用户登陆*/
        public final static String USER_WXLOGIN_IN = BASEAURL + "/user/memberWeichatLogin";/*用户微信登陆*/


    }

    public static final class Product {

        public final static String PRO_DETAILS = BASEAURL + "/pro/getProDetails";//获取商品详情
        public final static String PRO_LIKELIST = BASEAURL + "/pro/getYouLikeList";//获取商品的猜你喜欢列表
        public final static String CART_ADDPRO = BASEAURL + "/cart/addCartPro";//购物车添加商品
        /**
         * Uses discountListnew, whereas Active.HOME_MANJIANPROLIST uses discountList, so the two
         * are separate endpoints.
         */
        public final static String PRO_MANJIANPROLIST = BASEAURL + "/act/discount/discountListnew";//商品详情满减弹窗商品列表
        public final static String PRO_PROLIST = BASEAURL + "/pro/getProList";//商品列表分页查询
        public final static String PRO_GETCARTPROSUMAMT = BASEAURL + "/cart/getCartProSumAmt";//获取购物车显示商品金额小计
        public final static String CATEGORY_LABELLIST = BASEAURL + "/category/getCategoryLabelList";//商品分类标签列表
        public final static String CATEGORY_GETBUBBLEBRANDLIST = BASEAURL + "/category/getBubbleBrandLabelList";//商品分类标签气泡品牌列表
        public final static String TYPE_CATEGORYLIST_HP= BASEAURL + "/category/getHpCategoryList";//优选首页商品分类列表
        public final static String TYPE_CATEGORYLIST_HP2= BASEAURL + "/category/getHp2CategoryList";//优选2.0商品分类列表
        public final static String CATEGORY_LIST= BASEAURL + "/category/getCategoryList";//商品分类列表

        public final static String PRO_GETSIMILARPROLIST = BASEAURL + "/pro/getSimilarProList";//获取类似商品列表
        public final static String ADD_ARRIVAL_REMIND = BASEAURL + "/arrival/addArrivalRemind";//确认到货提醒
        public final static String CART_GETCARTPROLITS= BASEAURL + "/cart/getCartProList";//查询购物车商品列表
        /**
         * CART_DELPRO (cart/deleteCartPro) and DEL_CART_PRO (cart/delCartPro) are different paths.
         * Swapping one constant for the other changes the endpoint that is called.
         */
        public final static String CART_DELPRO= BASEAURL + "/cart/deleteCartPro";//删除购物车商品
        public final static String ACT_GETCATEGORY = BASEAURL + "/act/getCategoryActivity";//活动分类标签列表
        public final static String ACT_COMM_GETLABELPRO = BASEAURL + "/act/comm/getLabelProductList";//公共分类标签商品列表
        public final static String CART_PRO_SELECT= BASEAURL + "/cart/cartProSelect";//更新购物车商品选中状态
        public final static String DEL_CART_PRO = BASEAURL + "/cart/delCartPro";//删除购物车商品

        public final static String GET_MJ_PROLIST = BASEAURL + "/pro/getMjProList";//获取满减商品列表信息
        /**
         * ACT_ONEYUANTOCACT and ACT_ONETUANCART differ only by the extra oneyuan segment.
         */
        public final static String ACT_ONEYUANTOCACT = BASEAURL + "/act/oneyuan/oneyuanneaddtocart";//一元特惠添加到购物车
        public final static String ACT_ONETUANCART = BASEAURL + "/act/oneyuanneaddtocart";
        public final static String ACT_GETFLASHSALESUBLIST = BASEAURL + "/act/flashsale/getflashsalesublist";//秒杀子列表
        /**
         * Same path string as Active.GET_COLLECTION_GIFT_CERTIFICATEPRO.
         */
        public final static String COLLECTION_PRO = BASEAURL + "/cart/collectionGiftCertificatePro";//兑换礼券兑换用户加入购物车接口
        public final static String ORDER_PRIPHONE = BASEAURL + "/order/getpriPhone";//获取隐藏号码
        public final static String ORDER_EVALUATION= BASEAURL + "/order/orderevaluation";//评价订单
        public final static String CHECK_ORDER_PRO_STATE = BASEAURL + "/order/checkOrderProState";//校验线上商品上下架
        /**
         * Same path string as Trading.DEL_ORDER.
         */
        public final static String DEL_ORDER= BASEAURL + "/order/delorder";//删除买家订单
        /**
         * CLEAR_CART and CLEAR_CART_PRO hold the same path.
         */
        public final static String CLEAR_CART = BASEAURL + "/cart/clearCartPro";//清空购物车
        public final static String CLEAR_CART_PRO = BASEAURL + "/cart/clearCartPro";//清空购物车商品
        public final static String UPDATE_CART_PRO = BASEAURL + "/cart/upCartPro";//修改购物车商品
        public static final String GET_GIFT_COUPON_PRO_LIST = BASEAURL + "/pro/getGiftCouponProList";//获取优惠券商品列表信息
        /**
         * getProList1 is a separate path from PRO_PROLIST's getProList.
         */
        public static final String GET_PROLIST_ONE = BASEAURL + "/pro/getProList1";//商品列表分页查询(不带运费险)
        public static final String ACT_RECOMMANDPRODUCT= BASEAURL + "/act/recommandAct/getrecommandLabelactProductList";

    }

    public static final class Active {
        public final static String ACT_ONEYUANACTIVITYLIST = BASEAURL + "/act/oneyuan/getoneyuanActivityList";//一元特惠活动,品牌，一二标，品牌
        public final static String ACT_DAILLY_ACTIVITYLIST = BASEAURL + "/act/daily/daillyActivityList";//每日秒杀活动
        public final static String ACT_GETEIGROUP = BASEAURL + "/act/getEightGroupActivity";
        public final static String ACT_THREEGROUP = BASEAURL + "/act/getThreeGroupActivity";//三区用户
        public final static String ACT_TWOGROUP = BASEAURL + "/act/getTwoGroupActivity";//双区用户
        public final static String ACT_SIFTACTIVITY = BASEAURL + "/act/getSiftActivity";//首页商品活动列表
        public final static String ACT_RECOMMANDACT= BASEAURL + "/act/recommandAct/recommandAct";//推荐活动列表
        public final static String ACT_UNDERTENANDUNITARYACT= BASEAURL + "/act/getUnderTenAndUnitaryAct";//首页商品活动列表商品小于10个
        public final static String ACT_GETBANNERACTIVE = BASEAURL + "/act/getBannerActivity";//banner活动列表
        public final static String ACT_GETFONTTOPACTIVE = BASEAURL + "/act/getFontTopActivity";//前置活动不能加入购物车
        public final static String FALSH_GETFLASHSALE = BASEAURL + "/act/flashsale/getflashsale";//秒杀列表
        public final static String HOME_MANJIANPROLIST = BASEAURL + "/act/discount/discountList";//首页满减商品列表
        public final static String ACT_GETMORNINGAFTERNOON = BASEAURL + "/act/morningAfternoon/getmorningAfternoon";//上下午
        public final static String ACT_COMM_GETLABERLIST = BASEAURL + "/act/comm/getLabelList";//公共活动标签列表
        /**
         * getLabelactProductList here differs from Product.ACT_COMM_GETLABELPRO's
         * getLabelProductList, even though both sit under act/comm.
         */
        public final static String ACT_LABELACTPRO= BASEAURL + "/act/comm/getLabelactProductList";//公共分类标签商品列表
        public static final String MDM_SHARE_QR_CODE = BASEAURL + "/store/mdmShareQRCode";//获取分享二维码与小程序二维码
        public static final String IF_ARRIVAL_REMIND = BASEAURL + "/store/ifArrivalRemind";//是否有关注
        public static final String ARRIVAL_REMIND_LIST = BASEAURL + "/store/arrivalRemindList";//商品关注列表(30天内)
        public static final String GET_MER_COUPON_LIST = BASEAURL + "/mer/getMerCouponList";//优惠券和店铺文章
        public static final String GET_USER_CODE_EXCHANGE = BASEAURL + "/coupon/usercodeExchange";//用户领取优惠券接口
        public static final String COUPON_XRQCOUPONLIST = BASEAURL + "/coupon/xrqCouponList";//新人委框
        public static final String GET_COLLECTION_GIFT_CERTIFICATEPRO = BASEAURL + "/cart/collectionGiftCertificatePro";//兑换礼券兑换商品接口
        public static final String GET_PRE_ACT = BASEAURL + "/act/getPreAct";//当前预热活动信息
        public static final String INVITE_COURTESY_LIST = BASEAURL + "/store/inviteCourtesyList";//邀请福利特惠商品
        public static final String INVITE_POLITE_PRO = BASEAURL + "/store/invitePolitePro";//邀请福利特惠商品加入购物车接口

        public final static String COUPON_RECEIVERCOUPON = BASEAURL + "/coupon/receivecoupon";//领取会员优惠券
        public static final String GET_COUPON_LIST = BASEAURL + "/coupon/couponList";//优惠封列表查询
        /**
         * GET_PRESALE_PIC and GET_INVITE_PIC are under m29/adver rather than BASEAURL.
         */
        public static final String GET_PRESALE_PIC = "m29/adver/getPresalePic";
        public static final String GET_INVITE_PIC = "m29/adver/getInvitePic";/*会员邀请图信息*/
        public static final String GET_PRELABEL_PRODUCTLIST = BASEAURL + "/act/comm/getpreLabelProductList";//预售中心和即将开抢接口
        /**
         * This path is under BASEAURL/order, although it is grouped with the activity paths.
         */
        public static final String GET_ORDER_DELIVERY_TIME = BASEAURL + "/order/getOrderDeliveryTime";/*商品详情页 预计送达时间*/
        public static final String STORE_POPULARSEARCHPRO = BASEAURL + "/store/popularSearchPro";/*热门搜索商品*/
        public static final String STORE_SEARCHDEFAULT = BASEAURL + "/store/searchDefaultPro";/*默认搜索商品*/
        public static final String STORE_SEARCHPRO = BASEAURL + "/store/searchPro";/*搜索商品*/
    }

    public static final class Trading {
        public final static String ORDER_REMINDER = BASEAURL + "/order/orderReminder";/*订单-提醒发货*/
        /**
         * QUERY_ORDER_DETAILS_CASH_OUT, USER_ORDER_LIST and QUERY_BALANCE share the app/userOpr
         * prefix.
         */
        public final static String QUERY_ORDER_DETAILS_CASH_OUT = BASEAURL + "/app/userOpr/withdrawalOrder";/*支付成功的返回页面*/
        public final static String MER_CREATE_ORDER = BASEAURL + "/order/merCreateOrder";/*新创建订单接口*/
        public final static String USER_ORDER_LIST = BASEAURL + "/app/userOpr/orderBrowse";/*新订单列表接口*/
        public final static String USING_ORDER = BASEAURL + "/usrApp/getUsingOrders";/*新订单*/
        public final static String NEW_ORDER = BASEAURL + "/app/newOrder";/*新订单*/
        public final static String get_USER_ORDER_LIST = BASEAURL + "/usrApp/getUserOrderList";/*待取货订单列表*/
        public final static String QUERY_BALANCE = BASEAURL + "/app/userOpr/queryBalance";
        public final static String get_USER_ORDER_DETAILS = BASEAURL + "/usrApp/getUerOrderDetails";/*待取货订单详情*/
        public final static String DEL_UER_ORDER = BASEAURL + "/usrApp/delUerOrder";

        public static final String GET_ORDER_DETAIL = BASEAURL + "/order/getorderDetail";//获取订单详情
        public static final String GET_ORDER_STATUSCOUNT = BASEAURL + "/order/getOrderStatuscount";//获取买家订单状态数量
        public static final String GET_ORDER_LIST = BASEAURL + "/order/getorderList";//获取买家订单列表
        public static final String USER_DEVICE_FAULT = BASEAURL + "/usrApp/userDeviceFault";//用户机器故障接口
        /**
         * ORDER_PAY and GET_PAY_METHOD_LIST are the only paths under fastpayorder.
         */
        public static final String ORDER_PAY = BASEAURL + "/fastpayorder/orderpay";//订单支付
        public static final String CANCE_ORDER = BASEAURL + "/order/cancelOrder";//订单取消
        public static final String ANOTHER_ORDER = BASEAURL + "/order/anotherOrder";/*再来一单*/
        public static final String USER_QUERY_ORDER= BASEAURL + "/order/queryorder";//查询待支付订单信息
        public static final String GP_QUERY = BASEAURL + "/app/gp/queryCustGp";//查询客户权益
        public static final String DEL_ORDER= BASEAURL + "/order/delorder";//删除买家订单

        public static final String GET_PAY_METHOD_LIST = BASEAURL + "/fastpayorder/getpayMethodList";//查询客户态支付方式列表接口


    }


    public static final class Other {
        public static final String NOTICE_STATE = BASEAURL + "/app/noticeStateRecord";
        public static final String SERVICE_HOTLINE = BASEAURL + "/app/userOpr/hotline";//各个模块客服电话

        public static final String USER_JPUSH = BASEAURL + "/user/userGetuiRela";//获取推送 上传cid

        public static final String APP_VERSIONLIST = BASEAURL + "/app/appVersionHistory";
        public static final String RECEIVEVIP_COUPON = BASEAURL + "/vipcoupon/receivevipcoupon";//领取会员优惠券


        /**
         * ADDRESS_ADD has no counterpart in Pub. The get, delete and update paths below repeat
         * Pub's mer paths.
         */
        public static final String ADDRESS_ADD= BASEAURL + "/mer/addMerShipAddrs";
        public static final String ADDRESS_GET= BASEAURL + "/mer/getMerShipAddrs";
        public static final String ADDRESS_DEL= BASEAURL  + "/mer/delMerShipAddrs";
        public static final String ADDRESS_UPDATE= BASEAURL + "/mer/upMerShipAddrs";
        /**
         * CHECK_VERSION is under m29 rather than BASEAURL.
         */
        public final static String CHECK_VERSION = "m29/queryAppVersion";/*获取版本信息*/
        /**
         * The three lists that share the 领券中心 comment come from two modules: coupon for
         * COUPON_LIST_NEW and EXCLUSIVE_LIST, and vipcoupon for VIP_COUPON_LIST.
         */
        public final static String COUPON_LIST_NEW = BASEAURL+"/coupon/couponListnew";/*领券中心*/
        public final static String EXCLUSIVE_LIST = BASEAURL+"/coupon/exclusiveList";/*领券中心*/

        public final static String VIP_COUPON_LIST = BASEAURL+"/vipcoupon/vipcouponList";/*领券中心*/

        public static final String STORE_SORTNEWSLIST = BASEAURL + "/store/sortNewsList";/*消息列表*/
        public static final String STORE_UNREADNEWNUMBER = BASEAURL + "/store/unreadNewsNumber";/*未读消息*/
        public static final String STORE_READNEWS = BASEAURL + "/store/readNews";/*消息已读*/

        /**
         * These two paths have no module segment, so the URL is WLURL followed by
         * m29user/recommendSwitchByUser or m29user/upMesSwitchByUser.
         */
        public static final String STORE_RECOMMENDSWITCH = BASEAURL + "/recommendSwitchByUser";/*会员推荐开关*/
        public static final String STORE_UPMESSWITCH = BASEAURL + "/upMesSwitchByUser";/*会员消息推送修改*/




    }

}
