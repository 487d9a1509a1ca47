/*
 * Opens third-party map apps at a route or navigation to a destination. Each opener first checks
 * through checkMapAppsIsExist whether the app's package is installed. It then builds that app's
 * URI scheme from the coordinates and title and starts an ACTION_VIEW activity. When the app is
 * missing it shows a short toast instead. The object keeps no state, so its methods can be called
 * in any order.
 */
package com.tb.m29.user.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import com.mivador.luch.tools.show.T

object MapUtil {

  /**
   * 高德地图
   */
  fun openGaoDe(context: Context, latitude: Double, longitude: Double, title: String) {
    if (MapUtil.checkMapAppsIsExist(context, "com.autonavi.minimap")) {
      val intent = Intent(Intent.ACTION_VIEW)
      // setPackage limits the intent to the Gaode app, so no other handler or chooser resolves the
      // androidamap URI.
      intent.setPackage("com.autonavi.minimap")
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      val uri = Uri.parse(
              "androidamap://route?sourceApplication=掌心电&sname=" +
                      "我的位置" +
                      "&dlat=" +
                      latitude.toString() +
                      "&dlon=" +
                      longitude.toString() +
                      "&dname=" +
                      Uri.encode(title) +
                      "&dev=0&m=0&t=0")
      intent.data = uri
      context.startActivity(intent)
    } else {
      T.showShort(context, "高德地图未安装或地图版本过低")
    }
  }

  /**
   * 百度地图
   */
  fun openBaidu(context: Context, latitude: Double, longitude: Double, title: String) {

    if (MapUtil.checkMapAppsIsExist(context, "com.baidu.BaiduMap")) {
      val intent = Intent(Intent.ACTION_VIEW)
      // The destination joins the encoded name and "lat,lon" after "|latlng:", for example
      // name:Park|latlng:30.5,114.3. No package is set here, so any app registered for the
      // baidumap scheme may handle it.
      val uri = Uri.parse("baidumap://map/direction?origin=" +
              "我的位置" +
              "&destination=name:" +
              Uri.encode(title) +
              "|latlng:" +
              latitude.toString() +
              "," +
              longitude.toString() +
              "&mode=driving&sy=3&index=0&target=1")
      intent.data = uri
      context.startActivity(intent)
    } else {
      T.showShort(context, "百度地图未安装或地图版本过低")
    }
  }

  /**
   * 腾讯地图
   */
  fun openTencent(context: Context, latitude: Double, longitude: Double, title: String) {

    if (MapUtil.checkMapAppsIsExist(context, "com.tencent.map")) {
      val intent = Intent(Intent.ACTION_VIEW)
      // The Double values are written with their default toString, so 30.5 and 114.3 give
      // tocoord=30.5,114.3; the title is URI-encoded so spaces or symbols in it do not break the
      // query.
      intent.data = Uri.parse("qqmap://map/routeplan?type=drive&from=" +
              "我的位置" +
              "&fromcoord=" +
              "0,0" +
              "&to=" +
              Uri.encode(title) +
              "&tocoord=" +
              latitude +
              "," +
              longitude +
              "&policy=1&referer=myapp")
      context.startActivity(intent)
    } else {
      T.showShort(context, "腾讯地图未安装或地图版本过低")
    }

  }

  /**
   * 检查地图应用是否安装
   */
  fun checkMapAppsIsExist(context: Context, packagename: String?): Boolean {
    var packageInfo: PackageInfo? = null
    try {
      if (packagename != null) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // catch turns that into false. A null package name skips the lookup and also returns
        // false.
        packageInfo = context.packageManager.getPackageInfo(packagename, 0)
      }
    } catch (e: Exception) {
      packageInfo = null
      e.printStackTrace()
    }

    return packageInfo != null
  }

  fun startNaviGoogle(context: Context, latitude: Double, longitude: Double) {
    try {
      // checkMapAppsIsExist already handles lookup errors itself. This outer catch covers
      // startActivity failing, such as an ActivityNotFoundException when no activity accepts the
      // google.navigation URI, and shows the same toast.
      if (MapUtil.checkMapAppsIsExist(context, "com.google.android.apps.maps")) {
        val mUri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val mIntent = Intent(Intent.ACTION_VIEW, mUri)
        mIntent.setPackage("com.google.android.apps.maps")
        context.startActivity(mIntent)
      } else {
        T.showShort(context, "您尚未安装谷歌地图或地图版本过低")
      }
    } catch (e: Exception) {
      T.showShort(context, "您尚未安装谷歌地图或地图版本过低")
    }

  }

}
