/*
 * Checks for a newer app version and installs it. checkVersion posts the app type and business,
 * parses the reply with PubParse and gives it to the view. updateApp shows a progress dialog,
 * downloads the APK on a new thread and calls installApk. If the download or the install fails,
 * installOutApk opens the URL with an ACTION_VIEW intent instead. The dialog is shared between the
 * caller's thread and the download thread.
 */
package com.tb.m29.user.mvp.presenter

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.tb.m29.user.R
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.mvp.contract.VersionContract
import com.tb.zxd.pay.mvp.ui.base.BasePresenter
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.AppUtils

import java.io.File
import java.util.HashMap

class VersionPresenter:BasePresenter<VersionContract.View>(),VersionContract.Presenter {
    /**
     * 查询版本
     * @param APP_TYPE
     * @param APP_BUSINESS
     */
    override fun checkVersion(APP_TYPE: String, APP_BUSINESS: String) {
        val params = HashMap<String, String>()
        params["APP_TYPE"] = APP_TYPE
        params["APP_BUSINESS"] = APP_BUSINESS
        NetUtils.goPost("m29/queryAppVersion", params,
                object : NetCallBack<String>() {
                    override fun onResult(body: String) {
                        super.onResult(body)
                        val versionUpdateBean = PubParse.getVerison(body)
                        mRootView?.cvSuccess(versionUpdateBean)
                    }

                    override fun onError(code: String, msg: String) {
                        super.onError(code, msg)
                        mRootView?.cvFailure(code, msg)
                    }
                })
    }




    /**
     * 显示下载提示框
     */
    override fun updateApp(context: Context, url: String) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.setProgressDrawable(context.resources.getDrawable(R.drawable.load_msg_progress))
        // Neither back press nor an outside touch can close the dialog, so it stays until the
        // download thread dismisses it.
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage("更新中，请稍后...")
        progressDialog.show()
        object : Thread() {
            override fun run() {
                try {
                    val file = AppUtils.getFileFromServer(url, progressDialog)
                    // After the download there is a fixed 3000 ms pause before the install starts,
                    // and the dialog stays on screen for that time.
                    sleep(3000)
                    installApk(file, context, url)
                    progressDialog.dismiss()
                } catch (e: Exception) {
                    // On any exception the dialog is closed first and the URL goes to
                    // installOutApk, so the user still has a way to get the APK.
                    progressDialog.dismiss()
                    installOutApk(context, url)
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * 安装程序
     *
     * @param file
     * @param context
     */
     fun installApk(file: File, context: Context, appUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= 24) {
                val apkUri: Uri = FileProvider.getUriForFile(context, "com.tb.m29.user.fileProvider", file)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            L.v("安装失败-启用浏览器下载")
            // If the Uri cannot be built or no activity takes the install intent, the download URL
            // is opened instead.
            installOutApk(context, appUrl)
        }
    }
    /**
     * 跳出浏览器下载APK进行安装
     *
     * @param context
     */
     fun installOutApk(context: Context, appUrl: String) {
        L.d("跳出浏览器下载安装APK---》$appUrl")
        try {
            val uri = Uri.parse(appUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failure here is only logged, so the user gets no further fallback.
            e.printStackTrace()
        }
    }
}
