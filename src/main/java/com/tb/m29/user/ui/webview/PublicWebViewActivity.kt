package com.tb.m29.user.ui.webview

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.webview.js.JSCardMixUpEvent
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_webview.*

/**
 * Shows the page of the "url" extra under the "title" extra. Links open inside the page, and the
 * page's script reaches online service through the "android" bridge (JSCardMixUpEvent).
 */
class PublicWebViewActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener { onBackPressed() }
        web_view.settings.javaScriptEnabled = true
        web_view.webViewClient = WebViewClient()
        web_view.addJavascriptInterface(JSCardMixUpEvent(this, "01"), "android")
    }

    override fun initData() {
        tv_title.text = intent.getStringExtra("title") ?: ""
        web_view.loadUrl(intent.getStringExtra("url") ?: "")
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
