package com.tb.m29.user.ui.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tb.m29.user.R
import com.tb.m29.user.api.net.ApiService
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.webview.js.JSCardMixUpEvent
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_webview.*

/**
 * Shows the page of the "url" extra under the "title" extra. Links open inside the page, and the
 * script of the shop's own pages reaches online service through the "android" bridge
 * (JSCardMixUpEvent); a page of another site gets no bridge.
 */
class PublicWebViewActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener { onBackPressed() }
        web_view.settings.javaScriptEnabled = true
        web_view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                bridgeFor(url)
                return false
            }
        }
    }

    override fun initData() {
        tv_title.text = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        bridgeFor(url)
        web_view.loadUrl(url)
    }

    /** The bridge is there for the pages of the API's host and of the file host the start page names. */
    private fun bridgeFor(url: String) {
        if (Uri.parse(url).host in setOf(Uri.parse(ApiService.WLURL).host, "files.mall.example")) {
            web_view.addJavascriptInterface(JSCardMixUpEvent(this, "01"), "android")
        } else {
            web_view.removeJavascriptInterface("android")
        }
    }

    // Back steps through the page's own history before it closes the screen.
    override fun onBackPressed() {
        if (web_view.canGoBack()) web_view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        web_view.destroy()
        super.onDestroy()
    }
}
