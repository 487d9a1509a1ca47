/*
 * Runs the gift list inside a dialog and acts as the View of an OnePayProPresenter, which it
 * attaches in onCreate. A click on a row's child view sends oneyuanneaddtocart. On success the
 * dialog marks the rows as joined and asks getoneyuanActivityList for fresh rows, which then
 * replace the adapter data.
 */
package com.tb.m29.user.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.OnePayProContract
import com.tb.m29.user.mvp.model.OnePayProBean
import com.tb.m29.user.mvp.presenter.OnePayProPresenter
import com.tb.m29.user.ui.fragment.adapter.NpBagAdapter
import com.mivador.luch.tools.show.T

/**
 * 新人礼包: lists the gifts of the one-yuan activity; every row shows the activity image and the
 * activity price amt. Joining (tv_join or imb_add) adds that gift to the cart.
 */
class HomeNewPeopleDialog(var activity: Activity, var list: ArrayList<OnePayProBean.RSPDATA.LIST>,
                          var image: String, var amt: String) :
    Dialog(activity, R.style.DialogTheme), OnePayProContract.View {

    private val oPresenter: OnePayProPresenter by lazy { OnePayProPresenter() }
    lateinit var adapter: NpBagAdapter
    /**
     * The dialog keeps its own spinner on the host activity. It is built on first access, which
     * may be a hideLoading call.
     */
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_newpeople)
        oPresenter.attachView(this)
        val recView = findViewById<RecyclerView>(R.id.rec_view)
        recView.layoutManager = LinearLayoutManager(activity)
        adapter = NpBagAdapter(image, amt)
        recView.adapter = adapter
        // The constructor's list is only the first data; a successful reload replaces it.
        adapter.setNewData(list)
        // The row's aCTSUBID and aCTTAGID are sent. position indexes adapter.data, which is the
        // current list after any reload.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data[position]
            // showLoading ignores msg, so LoadingDialog's default text shows.
            showLoading(null)
            oPresenter.oneyuanneaddtocart(item.aCTSUBID, item.aCTTAGID)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    /**
     * Dialog.onStop runs on dismiss. attachView runs only in onCreate.
     */
    override fun onStop() {
        super.onStop()
        oPresenter.detachView()
    }

    /**
     * The reply has no data: the rows switch to their joined look and the list is fetched again
     * for the new FLAG values.
     */
    override fun oneyuanneaddtocartSuccess() {
        hideLoading()
        T.showShort(activity, "已加入购物车")
        adapter.setState(true)
        oPresenter.getoneyuanActivityList()
    }

    override fun oneyuanneaddtocartFailure(returnCode: String, returnInfo: String) {
        hideLoading()
        T.showShort(activity, returnInfo)
    }

    override fun getoneyuanActivityListSuccess(mBean: OnePayProBean) {
        // Only the rows change; image and amt stay the values given to the adapter at creation.
        adapter.setNewData(mBean.rSPDATA.lIST)
    }

    /**
     * On failure the old rows stay, already switched by setState(true).
     */
    override fun getoneyuanActivityListFailure(returnCode: String, returnInfo: String) {
        T.showShort(activity, returnInfo)
    }

    override fun showLoading(msg: String?) {
        if (!loadingDialog.isShowing) loadingDialog.show()
    }

    override fun hideLoading() {
        if (loadingDialog.isShowing) loadingDialog.dismiss()
    }
}
