/*
 * Opens a QR-code scan as soon as the screen is built, and closes the screen when the scan ends
 * with no result. initViews sets the title and back row, then configures zxing's IntentIntegrator
 * and starts the scan. The scanner's answer comes back through onActivityResult.
 */
package com.tb.m29.user.ui.scan

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.google.zxing.integration.android.IntentIntegrator
import com.journeyapps.barcodescanner.CaptureActivity
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity

class ScanDeviceActivity : BaseActivity() {
    private val ISSUE_CODE: Int = 8888;

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text= "扫描二维码"
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }
        // The scan starts inside initViews, so the camera screen opens right away with no user
        // tap.
        var scanIntegrator: IntentIntegrator = IntentIntegrator(this)
        // The scan screen the integrator opens is zxing's camera capture screen.
        scanIntegrator.setCaptureActivity(CaptureActivity::class.java)
        scanIntegrator?.setPrompt("请扫描二维码") //底部的提示文字
        scanIntegrator?.setCameraId(0) //前置或者后置摄像头
        scanIntegrator?.setBeepEnabled(false) //扫描成功的「哔哔」声
        // No image of the scanned code is saved with the result.
        scanIntegrator?.setBarcodeImageEnabled(false)
        scanIntegrator?.initiateScan()
    }

    override fun initData() {
    }

    override fun attachLayoutRes(): Int {
       return R.layout.activity_scan
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for results that did not come from the integrator's
        // request, and those go to the base class.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A null contents means the scan ended without a code, for example by going back, so
            // this screen closes too.
            if (result.contents == null) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
