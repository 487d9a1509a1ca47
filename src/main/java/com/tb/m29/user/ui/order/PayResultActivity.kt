/*
 * Shows the outcome of a payment by polling the order-query endpoint until the server reports a
 * final pay state, then lets the user go on to the order details screen. initViews starts the
 * first query, and getOrder's callback either draws the result or queues mOutOrderRunnable on
 * handler one second later, which calls getOrder again. The label written to tv_result is read
 * back by both click listeners to choose how OrderDetailsActivity is opened, so the strings set in
 * getOrder and the strings compared there must stay identical. The back key is swallowed, so the
 * user leaves only through the on-screen controls.
 */
package com.tb.m29.user.ui.order

import android.content.Intent
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.ICallBack
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.OrderParser
import com.tb.m29.user.ui.active.TimeKillActiveActivity
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.ActivityUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils

class PayResultActivity : BaseActivity() {
    var orderId = ""
    /**
     * Handler() with no looper argument binds to the creating thread's looper, here the main
     * thread, so polls and view updates run on the UI thread.
     */
    val handler = Handler()
    var mOutOrderRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each poll queries the id held on the application user, the same id as the first
            // query in initViews, not orderId.
            getOrder(TBApplication.App.application.user.ORDER_ID)
        }
    }

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.pay_result
    }

    override fun initViews() {
        ActivityUtils.getInstance().delActivity("ShoppingOrderActivity")
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "交易结果"
        // orderId comes from the launching intent and is only forwarded to OrderDetailsActivity;
        // the !! throws if the extra is missing.
        orderId = this.intent.getStringExtra("ORDER_ID")!!
        getOrder(TBApplication.App.application.user.ORDER_ID)
        val button = findViewById<Button>(R.id.btn_next)
        button.setOnClickListener {
            val textView = findViewById<TextView>(R.id.tv_result)
            // The result label acts as state: only the exact success text set in getOrder takes
            // this branch, so a pending or failed order opens the plain details screen.
            if ("交易成功" == textView.text.toString()) {
                // Any tracked OrderDetailsActivity is dropped through ActivityUtils before a new
                // one is opened with isShowBackDialog set.
                ActivityUtils.getInstance().delActivity("OrderDetailsActivity")
                val intent = Intent(this, OrderDetailsActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                intent.putExtra("isShowBackDialog", true)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, OrderDetailsActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                startActivity(intent)
                finish()
            }
        }
        val linback = findViewById<LinearLayout>(R.id.lin_back)
        linback.visibility = View.INVISIBLE
        val lin_back = findViewById<LinearLayout>(R.id.lin_back)
        // Repeats the btn_next navigation for the back row.
        lin_back.setOnClickListener {
            val textView = findViewById<TextView>(R.id.tv_result)
            if ("交易成功" == textView.text.toString()) {
                ActivityUtils.getInstance().delActivity("OrderDetailsActivity")
                val intent = Intent(this, OrderDetailsActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                intent.putExtra("isShowBackDialog", true)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, OrderDetailsActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun initData() {}
    private fun getOrder(order_id: String) {
        // The loading dialog is shown on every poll and hidden only when state 01 or 03 arrives,
        // so it stays up while the order is in progress.
        showLoading("请稍后...")
        val varMap: MutableMap<String?, String?> = HashMap()
        varMap["ORDER_ID"] = order_id
        NetUtils.goPost<String>("m29user/order/queryorder", varMap, object : NetCallBack<String>() {
            public override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                // On an error the queued poll is dropped and one new poll is queued, so failures
                // retry every second with at most one runnable waiting.
                handler.removeCallbacks(mOutOrderRunnable)
                if (!isDestroyed) handler.postDelayed(mOutOrderRunnable, 1000L)
            }

            public override fun onSuccess(result: String) {
                super.onSuccess(result)
                val bean = OrderParser.getUserQueryOrderBean(result)
                // Clearing before branching keeps at most one poll queued even if responses
                // overlap.
                handler.removeCallbacks(mOutOrderRunnable)
                // 01 is failure, 02 in progress and 03 success; any other value leaves the screen
                // unchanged and queues no further poll.
                if (bean.reP_BODY.rspdata.paY_STATE.equals("01")) {
                    hideLoading()
                    //交易失败
                    val btn_next = findViewById<Button>(R.id.btn_next)
                    btn_next.visibility = View.VISIBLE
                    val imageView = findViewById<ImageView>(R.id.image_view)
                    imageView.setImageDrawable(resources.getDrawable(R.mipmap.home_inr_ftp_d))
                    val txt = findViewById<TextView>(R.id.tv_result)
                    txt.text = "交易失败"
                } else if (bean.reP_BODY.rspdata.paY_STATE.equals("02")) {
                    //交易中
                    val btn_next = findViewById<Button>(R.id.btn_next)
                    btn_next.visibility = View.GONE
                    // The isDestroyed check keeps a late response from restarting polling after
                    // onDestroy has cleared the handler.
                    if (!isDestroyed) handler.postDelayed(mOutOrderRunnable, 1000)
                } else if (bean.reP_BODY.rspdata.paY_STATE.equals("03")) {
                    hideLoading()
                    //交易成功
                    val btn_next = findViewById<Button>(R.id.btn_next)
                    btn_next.visibility = View.VISIBLE
                    val imageView = findViewById<ImageView>(R.id.image_view)
                    imageView.setImageDrawable(resources.getDrawable(R.mipmap.home_inr_sup_d))
                    val txt = findViewById<TextView>(R.id.tv_result)
                    txt.text = "交易成功"
                }
                try {
                    // Runs after every successful response, whatever the pay state, closing
                    // TimeKillActiveActivity through AppManager; an exception is only logged.
                    com.mivador.luch.tools.utils.AppManager.getAppManager().finishActivity(TimeKillActiveActivity::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } as ICallBack)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Stops a queued poll from running after the activity is destroyed; a query still in
            // flight then queues none.
            handler.removeCallbacks(mOutOrderRunnable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back presses are consumed with no action, and the !! means a null event throws.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            //如果按下的是回退键,则不执行任何操作
            true
            //如果按下的不是回退键则正常执行其他操作
        } else super.dispatchKeyEvent(event)
    }
}
