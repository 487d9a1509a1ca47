package com.tb.m29.user.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.mivador.luch.tools.show.T
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * Screens give their layout, then set up their views and load their data; the loading dialog
 * serves their presenters as IBaseView.
 */
abstract class BaseActivity : AppCompatActivity(), IBaseView {

    private var loadingDialog: LoadingDialog? = null

    protected abstract fun attachLayoutRes(): Int

    protected abstract fun initViews()

    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        initViews()
        initData()
    }

    fun showLoading() {
        showLoading(null)
    }

    override fun showLoading(msg: String?) {
        if (isFinishing) return
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        if (msg != null) dialog.setLoadMsg(msg)
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    /** A request the server refused or that failed: the user is shown its message. */
    fun checkCode(code: String, msg: String) {
        T.showShort(this, msg)
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
