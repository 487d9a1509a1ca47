package com.tb.m29.user.ui.base

import androidx.fragment.app.Fragment
import com.tb.m29.user.tool.BackHandleInterface
import com.tb.m29.user.ui.dialog.LoadingDialog
import com.tb.zxd.pay.mvp.ui.base.IBaseView

/**
 * Home's tabs and the cart: each tells a BackHandleInterface host that it is the one shown, and
 * says through onBackPressed whether it handled back itself.
 */
abstract class BaseFragment : Fragment(), IBaseView {

    private var loadingDialog: LoadingDialog? = null

    abstract fun onBackPressed(): Boolean

    override fun onStart() {
        super.onStart()
        (activity as? BackHandleInterface)?.onSelectedFragment(this)
    }

    fun showLoading() {
        showLoading(null)
    }

    override fun showLoading(msg: String?) {
        val context = context ?: return
        val dialog = loadingDialog ?: LoadingDialog(context).also { loadingDialog = it }
        if (msg != null) dialog.setLoadMsg(msg)
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }
}
