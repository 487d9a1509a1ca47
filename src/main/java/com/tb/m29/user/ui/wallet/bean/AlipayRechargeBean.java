package com.tb.m29.user.ui.wallet.bean;

import com.tb.m29.user.ui.order.bean.MerCreateOrderBean;

/**
 * Reply of m29user/usrApp/userBalanceRecharge (WallPresenter.userBalanceRecharge,
 * WallParser.getAlipayRechargeBean), for Alipay and WeChat alike: the same fields as a new order's
 * reply. Kotlin reads {@code rspdata.orderid}, {@code rspdata.ordstr} (Alipay order string) and calls the WeChat
 * getters {@code getAppid()}, {@code getPartnerid()}, {@code getPrepayid()}, {@code getPackageX()},
 * {@code getNoncestr()}, {@code getTimestamp()}, {@code getPaySign()}.
 */
public class AlipayRechargeBean extends MerCreateOrderBean {
}
