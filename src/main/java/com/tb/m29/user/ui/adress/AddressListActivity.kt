/*
 * Lists the user's shipping addresses and lets the caller pick one or open one for editing. The
 * presenter is attached in the init block and asked for the list on each onResume, and its answer
 * arrives in getMerShipAddrsSuccess, which fills the adapter and switches between the list and the
 * empty image. Tapping a row returns the address fields under result code 99 and finishes, unless
 * the launching intent carried isSele "1". Tapping the edit icon opens UpdateAddressActivity with
 * the whole entry, and back navigation finishes with code 99 and no data.
 */
package com.tb.m29.user.ui.adress

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.AddressContract
import com.tb.m29.user.mvp.model.AddressInfoBean
import com.tb.m29.user.mvp.presenter.AddressPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_adresslist.*
import java.io.Serializable

class AddressListActivity : BaseActivity(), AddressContract.View {
    /**
     * Read from the launching intent in initData and passed on unchanged to UpdateAddressActivity.
     */
    var nextFlag : String = ""
    override fun addMerShipAddrsSuccess() {

    }

    override fun upMerShipAddrsSuccess() {

    }

    override fun delMerShipAddrsSuccess() {

    }

    /**
     * A null bean or null nested field throws under !!, and the catch then shows the empty image
     * just as a zero-item list does.
     */
    override fun getMerShipAddrsSuccess(bean: AddressInfoBean) {
        try {
            adapter.setNewData(bean!!.rSPDATA.sHIPADDRSLIST)
            if (adapter.itemCount <= 0){
                iv_nodata.visibility = View.VISIBLE
                rec_list.visibility = View.GONE
            }else{
                rec_list.visibility = View.VISIBLE
                iv_nodata.visibility = View.GONE
            }
        }catch (e:Exception){
            e.printStackTrace()
            iv_nodata.visibility = View.VISIBLE
            rec_list.visibility = View.GONE
        }
    }

    override fun addMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun upMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun delMerShipAddrsFailure(code: String, msg: String) {

    }

    override fun getMerShipAddrsFailure(code: String, msg: String) {
    }

    lateinit var adapter: AddressListAdapter
    /**
     * Both a picked address and a cancel use this code, so a caller tells them apart only by
     * whether the result intent is null.
     */
    private val ISSUE_CODE = 99
    override fun attachLayoutRes(): Int = R.layout.activity_adresslist

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent()
                setResult(ISSUE_CODE,null)
                finish()
            }
        })
        tv_title.text = "收货地址"
        rel_add.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var intent  = Intent(this@AddressListActivity,AddAddressActivity::class.java)
                startActivity(intent)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes from the add and update screens visible on
        // return, since those screens are started without expecting a result.
        sPresenter.getMerShipAddrs()
    }
    override fun initData() {
        var user = TBApplication.App.getApplication().user_2
        var store_id = user.STROE_ID
        nextFlag = StringUtils.object2String(intent.getStringExtra("nextFlag"))
        rec_list.layoutManager = LinearLayoutManager(this)
        adapter = AddressListAdapter()
        rec_list.adapter = adapter
        //item点击
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The intent read here is still the activity's launching intent, because the local
                // intent is declared only after this line.
                var isSele = StringUtils.object2String(intent.getStringExtra("isSele"))
                if (isSele == "1"){
                    return
                }
                // Each extra below is copied from this entry into the result under the key the
                // caller reads.
                var bean  = adapter!!.data[position] as AddressInfoBean.RSPDATA.SHIPADDRSLIST
                var intent = Intent()
                intent.putExtra("SHIP_NAME",bean.sHIPNAME)
                intent.putExtra("SHIP_MOBILE",bean.sHIPMOBILE)
                intent.putExtra("ADDRESS_TYPE",bean.aDDRESSTYPE)
                intent.putExtra("SHIP_ID",bean.sHIPID)
                intent.putExtra("SHIP_SHOUSENUMBER",bean.sHIPSHOUSENUMBER)
                intent.putExtra("SHIP_PLOT",bean.SHIPPLOT)
                intent.putExtra("SHIP_GENDER",bean.sHIPGENDER)
                intent.putExtra("aDDRESSTYPE1",bean.aDDRESSTYPE1)
                intent.putExtra("STROE_ID",bean.STOREID)
                setResult(ISSUE_CODE,intent)
                finish()
            }
        })
        //更改数据
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Only iv_edit is registered as a child click view by AddressListAdapter, so this
                // runs only for the edit icon.
                var bean = adapter!!.data[position] as AddressInfoBean.RSPDATA.SHIPADDRSLIST
                var intent = Intent(this@AddressListActivity,UpdateAddressActivity::class.java)
                intent.putExtra("nextFlag",StringUtils.object2String(nextFlag))
                intent.putExtra("bean",bean as Serializable)
                startActivity(intent)
            }
        })
    }

    /**
     * The back key finishes with code 99 and no data, then still hands the event to
     * super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            var intent = Intent()
            setResult(ISSUE_CODE,null)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
    private val sPresenter: AddressPresenter by lazy { AddressPresenter() }
    /**
     * Touching sPresenter here forces the lazy creation during construction, so the view is
     * attached before any lifecycle callback can call the presenter.
     */
    init {  sPresenter.attachView(this) }
}
