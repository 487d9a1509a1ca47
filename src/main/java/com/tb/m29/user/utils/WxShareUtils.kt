/*
 * Shares a bitmap through the WeChat open SDK, either to a chat session or to the timeline. Both
 * methods build the same image message with a 50x50 thumbnail and differ only in the scene. They
 * use the shared API instance held by TBApplication.SIWXAPI. The string fields hold WeChat package
 * and activity class names, which these two methods do not read.
 */
package com.tb.m29.user.utils

import android.graphics.Bitmap
import com.tb.m29.user.TBApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.mivador.luch.tools.bitmap.ImageUtils

class WxShareUtils {

  val wechatPackageName = "com.tencent.mm"
  val snsUploadUiClassName = "com.tencent.mm.plugin.sns.ui.SnsUploadUI"
  val shareScreenToTimeLineUiClassName = "com.tencent.mm.ui.tools.ShareScreenToTimeLineUI"
  val sahreToTimeLineUiClassName = "com.tencent.mm.ui.tools.ShareToTimeLineUI"
  val snsTimeLineUiClassName = "com.tencent.mm.plugin.sns.ui.SnsTimeLineUI"
  val selectPhotoDialogClassName = "com.tencent.mm.ui.widget.a.i"
  val albumPreviewUIClassName = "com.tencent.mm.plugin.gallery.ui.AlbumPreviewUI"

  fun sharePhoto( bm:Bitmap ) {
    val api = TBApplication.SIWXAPI.api
    val imgObj = WXImageObject( bm )
    // The thumbnail is a separate scaled copy; its bytes go into thumbData while the full bitmap
    // travels in the WXImageObject.
    val thumb = Bitmap.createScaledBitmap( bm, 50, 50, true)
    val msg = WXMediaMessage().apply {
      mediaObject = imgObj
      thumbData = ImageUtils.bmpToByteArray( thumb, true )
    }
    val req = SendMessageToWX.Req().apply {
      // The transaction string is the current time in milliseconds plus ".img", tagging this
      // request with a per-call identifier.
      transaction = System.currentTimeMillis().toString() + ".img"
      message = msg
      scene = SendMessageToWX.Req.WXSceneSession
    }
    api.sendReq( req )
  }
  fun sharePyqPhoto( bm:Bitmap ) {
    val api = TBApplication.SIWXAPI.api
    val imgObj = WXImageObject( bm )
    val thumb = Bitmap.createScaledBitmap( bm, 50, 50, true)
    val msg = WXMediaMessage().apply {
      mediaObject = imgObj
      thumbData = ImageUtils.bmpToByteArray( thumb, true )
    }
    val req = SendMessageToWX.Req().apply {
      transaction = System.currentTimeMillis().toString() + ".img"
      message = msg
      // WXSceneTimeline sends the image to the timeline, while sharePhoto uses WXSceneSession for
      // a chat.
      scene = SendMessageToWX.Req.WXSceneTimeline
    }
    api.sendReq( req )
  }
}
