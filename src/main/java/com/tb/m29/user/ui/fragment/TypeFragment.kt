/*
 * Shows a two-pane category browser: top-level categories in a vertical list on the left, a
 * three-column grid of subcategories on the right, and an optional activity banner. After the view
 * is created, initData asks TypePresenter for the top-level list. getTYpeOnePROTypeSuccess then
 * picks a left entry and requests that entry's subcategories and banner. getTypeTwoPROTypeSuccess
 * fills the grid and getActiveImgSuccess the banner. seleLeftPos, showId and seleTypeBean are the
 * shared selection state, and resetting seleLeftPos to -1 makes the next top-level response choose
 * a selection again.
 */
package com.tb.m29.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.mvp.contract.TypeContract
import com.tb.m29.user.mvp.model.TypeActiveImageBean
import com.tb.m29.user.mvp.presenter.TypePresenter
import com.tb.m29.user.ui.active.ActiveTypePayActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.adapter.TypeOneLeftAdapter
import com.tb.m29.user.ui.fragment.adapter.TypeRightAdapter
import com.tb.m29.user.ui.product.SearchProductActivity
import com.tb.m29.user.ui.product.ThreeTypeProductActivity
import com.tb.m29.user.ui.product.bean.HomeTypeTwoBean
import com.tb.m29.user.ui.product.bean.TypeOneBean
import com.tb.m29.user.utils.ImageUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.StringUtils

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class TypeFragment : BaseFragment(), TypeContract.View {

    /**
     * The init block below is the first access, so the presenter is created and attached to this
     * fragment at construction, before onCreateView runs.
     */
    private val mPresenter: TypePresenter by lazy { TypePresenter() }
    override fun onBackPressed(): Boolean {
        return true
    }

    init {
        mPresenter.attachView(this)

    }

    lateinit var adapterL: TypeOneLeftAdapter
    lateinit var adapterR: TypeRightAdapter
    lateinit var activeId: String
    /**
     * Category id to preselect on the next top-level response; empty means the first entry is
     * selected. It is set by showType.
     */
    var showId: String = ""
    /**
     * The selected left category; its name labels the appended all cell, and its fields are sent
     * when that cell is tapped.
     */
    lateinit var seleTypeBean: TypeOneBean.RSPDATA.CATEGORYLIST

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutView = inflater.inflate(R.layout.fragment_type, container, false)

        return layoutView
    }

    var layoutView: View? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes refreshAllActive; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        // Both adapters are built before initData, so adapterL and adapterR exist when the first
        // response arrives.
        initSubPro()
        initLeft()
        requireView().findViewById<RelativeLayout>(R.id.lin_search1).setOnClickListener {
            val intent = Intent(activity, SearchProductActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.iv_adver).setOnClickListener {
            // ACT_SUB_ID stays empty until getActiveImgSuccess receives a non-empty ACTSUBID, so a
            // tap before that does nothing.
            if (ACT_SUB_ID != "") {
                val intent = Intent(activity, ActiveTypePayActivity::class.java)
                intent.putExtra("ACT_SUB_ID", ACT_SUB_ID)
                startActivity(intent)
            }
        }
        initData()
    }

    fun initData() {
        mPresenter.getTYpeOnePROType("")
    }


    /**
     * Resetting seleLeftPos makes getTYpeOnePROTypeSuccess search the reloaded top-level list for
     * id, instead of only replacing the left data.
     */
    fun showType(id: String) {
        showId = id
        seleLeftPos = -1
        mPresenter.getTYpeOnePROType("")
    }

    fun initLeft() {
        val view = requireView().findViewById<RecyclerView>(R.id.rec_left)
        view.layoutManager = LinearLayoutManager(activity)
        adapterL = TypeOneLeftAdapter(R.layout.item_type_left)
        val view1 = requireView().findViewById<RecyclerView>(R.id.rec_left)
        view1.adapter = adapterL
        adapterL.setOnItemClickListener { adapter, view, position ->
            val categorylist = adapter.getData()[position]!!
                    as TypeOneBean.RSPDATA.CATEGORYLIST
            // The old row at seleLeftPos is redrawn before seleLeftPos moves to the tapped
            // position, so exactly the old and new rows refresh.
            adapterL.setSelect(categorylist.CATEGORYID)
            adapterL.notifyItemChanged(position)
            adapterL.notifyItemChanged(seleLeftPos)
            mPresenter.getTYpeOnePROType(categorylist.CATEGORYID)
            mPresenter.getActiveImg(categorylist.CATEGORYID)
            seleLeftPos = position
            seleTypeBean = categorylist
        }
    }

    /**
     * Delivered on the main thread for the refreshAllActive tag. Selection is reset and top-level
     * categories are reloaded, so the first entry, or showId if it is still set, is chosen again.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refreshAllActive")
    fun refreshAllActive(refresh: Boolean) {
        L.d("刷新分类")
        seleLeftPos = -1
        mPresenter.getTYpeOnePROType("")

    }

    /**
     * Index of the selected left row; -1 means the next getTYpeOnePROTypeSuccess must choose a
     * selection and request its subcategories and banner.
     */
    var seleLeftPos = -1

    var ACT_SUB_ID = ""

    fun initSubPro() {

        // Three columns, so the appended all cell follows the last subcategory; e.g. five
        // subcategories put it in row two, column three.
        val manager = GridLayoutManager(activity, 3)
        val view = requireView().findViewById<RecyclerView>(R.id.rec_grid)
        view.layoutManager = manager
        adapterR = TypeRightAdapter(R.layout.item_type_sub)
        val view1 = requireView().findViewById<RecyclerView>(R.id.rec_grid)
        view1.adapter = adapterR
        adapterR.setOnItemClickListener { adapter, view, position ->

            val categorylist = adapter.getData()[position]!! as TypeOneBean.RSPDATA.CATEGORYLIST

            // The cell added by getTypeTwoPROTypeSuccess is recognised by CATEGORYtype all. It
            // sends the selected left category's fields with all true, whereas a real subcategory
            // sends its own fields with all false.
            if (categorylist.CATEGORYtype == "all") {
                val intent = Intent(activity, ThreeTypeProductActivity::class.java)
                intent.putExtra("name", seleTypeBean.CATEGORYNAME)
                intent.putExtra("id", seleTypeBean.CATEGORYID)
                intent.putExtra("pid", seleTypeBean.CATEGORYPID)
                intent.putExtra("type", seleTypeBean.CATEGORYtype)
                intent.putExtra("all", true)
                startActivity(intent)
            } else {
                val intent = Intent(activity, ThreeTypeProductActivity::class.java)
                intent.putExtra("name", categorylist.CATEGORYNAME)
                intent.putExtra("id", categorylist.CATEGORYID)
                intent.putExtra("pid", categorylist.CATEGORYPID)
                intent.putExtra("type", categorylist.CATEGORYtype)
                intent.putExtra("all", false)
                startActivity(intent)
            }


        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The stored default name is shown with two leading spaces only when a default id
            // exists. Any exception, such as requireView finding no view, is printed and ignored.
            if (TBApplication.App.getApplication().user_2.getDefaultProId() != "") {
                val view = requireView().findViewById<TextView>(R.id.me_search1)
                view.setText("  ${TBApplication.App.getApplication().user_2.getDefaultProName()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getTYpeOnePROTypeSuccess(bean: TypeOneBean) {
        // -1 means a selection must be made from this list; otherwise the list just replaces the
        // left data.
        if (seleLeftPos == -1) {
            if (showId == "") {
// 默认选中第一个
                seleLeftPos = 0
                seleTypeBean = bean.rSPDATA.cATEGORYLIST[0]!!
                adapterL.setSelect(bean.rSPDATA.cATEGORYLIST[0]!!.CATEGORYID)
                adapterL.setNewData(bean.rSPDATA.cATEGORYLIST)
                mPresenter.getTYpeOnePROType(bean.rSPDATA.cATEGORYLIST[0]!!.CATEGORYID)
                mPresenter.getActiveImg(bean.rSPDATA.cATEGORYLIST[0]!!.CATEGORYID)
            } else {
                val size = bean.rSPDATA.cATEGORYLIST.size
                // If no entry matches showId, showId is cleared and the first entry is selected
                // as on first load.
                for (i in 0 until size!!) {
                    // Every matching entry is applied in turn, so with duplicate ids the last
                    // match stays selected. E.g. ids A, B, C with showId B give seleLeftPos 1 and
                    // requests for B.
                    if (bean.rSPDATA.cATEGORYLIST[i]!!.CATEGORYID == showId) {
                        seleLeftPos = i
                        seleTypeBean = bean.rSPDATA.cATEGORYLIST[i]!!
                        adapterL.setSelect(bean.rSPDATA.cATEGORYLIST[i]!!.CATEGORYID)
                        adapterL.setNewData(bean.rSPDATA.cATEGORYLIST)
                        mPresenter.getTYpeOnePROType(bean.rSPDATA.cATEGORYLIST[i]!!.CATEGORYID)
                        mPresenter.getActiveImg(bean.rSPDATA.cATEGORYLIST[i]!!.CATEGORYID)

                    }
                }
                if (seleLeftPos == -1) {
                    showId = ""
                    // Recurses once with showId empty, which takes the default branch above.
                    getTYpeOnePROTypeSuccess(bean)
                }
            }

        } else {
            adapterL.setNewData(bean.rSPDATA.cATEGORYLIST)
        }

    }

    override fun getTYpeOnePROTypeFailure(code: String, msg: String) {

    }

    override fun getTypeTwoPROTypeSuccess(bean: TypeOneBean) {
        try {
            val view = requireView().findViewById<ImageView>(R.id.iv_nodata)
            view.setVisibility(View.GONE)
            // Extra grid cell whose label is 全部 followed by the selected left category's name.
            val categorylist = TypeOneBean.RSPDATA.CATEGORYLIST("", "全部${seleTypeBean.CATEGORYNAME}"
                    , "", "all", "", "", "")
            // The cast lets the extra cell be added to the received list itself; if that fails,
            // the exception is printed and the grid keeps its old data.
            val list = bean.rSPDATA.cATEGORYLIST as ArrayList<TypeOneBean.RSPDATA.CATEGORYLIST>
            list.add(categorylist)
            adapterR.setNewData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun getTypeTwoPROTypeFailure(code: String, msg: String) {

    }


    override fun getActiveImgSuccess(bean: TypeActiveImageBean) {
        try {
            // Missing RSPDATA hides the banner but leaves ACT_SUB_ID unchanged.
            if (bean.RSPDATA == null) {
                requireView().findViewById<ImageView>(R.id.iv_adver).visibility = View.GONE
            } else {
                activeId = bean.RSPDATA!!.ACTID
                ACT_SUB_ID = bean.RSPDATA!!.ACTSUBID
                // An empty sub id hides the banner, matching the tap check in onViewCreated.
                if (StringUtils.object2String(ACT_SUB_ID) == "") {
                    requireView().findViewById<ImageView>(R.id.iv_adver).visibility = View.GONE
                } else {

                    requireView().findViewById<ImageView>(R.id.iv_adver).visibility = View.VISIBLE
                    // Loads COVERIMAGE into the banner, also passing R.mipmap.home_banner_image to
                    // ImageUtil.
                    ImageUtil.setImageGif(context, StringUtils.object2String(bean.RSPDATA!!.COVERIMAGE), requireView().findViewById<ImageView>(R.id.iv_adver), R.mipmap.home_banner_image)

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getActiveImgFailure(code: String, msg: String) {

    }

    override fun getHomeTwoPROTypeSuccess(bean: HomeTypeTwoBean) {

    }

    override fun getHomeTwoPROTypeFailure(code: String, msg: String) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onViewCreated, so refreshAllActive is no longer
        // delivered to this fragment.
        EventBus.getDefault().unregister(this)
    }
}
