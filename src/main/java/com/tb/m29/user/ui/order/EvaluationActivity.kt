/*
 * Collects an order evaluation and submits it through OtherPresenter.orderevaluation. The
 * evaluation holds two choices, product satisfaction in spId and rider satisfaction in qsId, plus
 * free text. Each pair of buttons acts as a toggle group whose state lives only in a string code:
 * "01" for the *_bmy button, "00" for the *_my button, or "" when neither is chosen. Submit checks
 * both codes, shows a loading dialog and sends them with the intent's orderId. One of the two
 * orderevaluation callbacks then hides the loading dialog again. The other OtherContract.View
 * callbacks are left empty.
 */
package com.tb.m29.user.ui.order

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.mvp.contract.OtherContract
import com.tb.m29.user.mvp.presenter.OtherPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.order.adapter.ItemImageAdapter
import com.tb.m29.user.ui.order.bean.CommodityListBean
import com.tb.m29.user.ui.order.bean.OrderDeliveryTimeBean
import com.tb.m29.user.ui.other.bean.AddArrivalRemindBean
import com.tb.m29.user.ui.other.bean.OederCouponsBean
import com.tb.m29.user.ui.other.bean.RemindBean
import com.tb.m29.user.utils.ActivityUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.StringUtils
import kotlinx.android.synthetic.main.activity_evaluation.*

class EvaluationActivity : BaseActivity() ,OtherContract.View{

    // Lazy, but the init block touches it during construction, so the presenter exists and has
    // this view attached before any click can reach it.
    private val mPersenter by lazy { OtherPresenter() }
    private lateinit var itemImageAdapter: ItemImageAdapter
    // Product choice code. It starts at "00", so submitting without touching the product buttons
    // sends "00".
    var spId = "00"
    // Rider choice code, kept with the same "01"/"00"/"" rules as spId and also starting at "00".
    var qsId = "00"

    init {
        mPersenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        StatusBarUtils.initStatusBar(this)
        return R.layout.activity_evaluation
    }

    override fun initViews() {
        lin_back.setOnClickListener { finish() }
        tv_title.text = "评价"

        // Tapping sp_bmy when spId is already "01" greys both buttons and clears spId to "".
        // Otherwise sp_bmy is highlighted, sp_my is greyed and spId becomes "01". Tapping twice
        // from the start gives "00" → "01" → "".
        sp_bmy.setOnClickListener {
            if ("01" == spId) {
                sp_bmy.setTextColor(resources.getColor(R.color.text_gray))
                sp_bmy.setBackgroundResource(R.drawable.text_bg8)
                sp_my.setTextColor(resources.getColor(R.color.text_gray))
                sp_my.setBackgroundResource(R.drawable.text_bg8)
                spId = ""
            } else {
                sp_bmy.setTextColor(resources.getColor(R.color.color_f90909))
                sp_bmy.setBackgroundResource(R.drawable.text_bg7)
                sp_my.setTextColor(resources.getColor(R.color.text_gray))
                sp_my.setBackgroundResource(R.drawable.text_bg8)
                spId = "01"
            }
        }

        // Mirror of sp_bmy. Because spId starts at "00", the very first tap on sp_my deselects it,
        // leaving "" and blocking submit until a choice is made again.
        sp_my.setOnClickListener {
            if ("00" == spId) {
                sp_my.setTextColor(resources.getColor(R.color.text_gray))
                sp_my.setBackgroundResource(R.drawable.text_bg8)
                sp_bmy.setTextColor(resources.getColor(R.color.text_gray))
                sp_bmy.setBackgroundResource(R.drawable.text_bg8)
                spId = ""
            } else {
                sp_my.setTextColor(resources.getColor(R.color.white))
                sp_my.setBackgroundResource(R.drawable.text_bg9)
                sp_bmy.setTextColor(resources.getColor(R.color.text_gray))
                sp_bmy.setBackgroundResource(R.drawable.text_bg8)
                spId = "00"
            }
        }

        // Same toggle as sp_bmy, applied to the rider pair through qsId.
        qs_bmy.setOnClickListener {
            if ("01" == qsId) {
                qs_bmy.setTextColor(resources.getColor(R.color.text_gray))
                qs_bmy.setBackgroundResource(R.drawable.text_bg8)
                qs_my.setTextColor(resources.getColor(R.color.text_gray))
                qs_my.setBackgroundResource(R.drawable.text_bg8)
                qsId = ""
            } else {
                qs_bmy.setTextColor(resources.getColor(R.color.color_f90909))
                qs_bmy.setBackgroundResource(R.drawable.text_bg7)
                qs_my.setTextColor(resources.getColor(R.color.text_gray))
                qs_my.setBackgroundResource(R.drawable.text_bg8)
                qsId = "01"
            }
        }

        // Same toggle as sp_my. With the initial "00", a first tap here clears qsId to "".
        qs_my.setOnClickListener {
            if ("00" == qsId) {
                qs_my.setTextColor(resources.getColor(R.color.text_gray))
                qs_my.setBackgroundResource(R.drawable.text_bg8)
                qs_bmy.setTextColor(resources.getColor(R.color.text_gray))
                qs_bmy.setBackgroundResource(R.drawable.text_bg8)
                qsId = ""
            } else {
                qs_my.setTextColor(resources.getColor(R.color.white))
                qs_my.setBackgroundResource(R.drawable.text_bg9)
                qs_bmy.setTextColor(resources.getColor(R.color.text_gray))
                qs_bmy.setBackgroundResource(R.drawable.text_bg8)
                qsId = "00"
            }
        }

        et_context.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the current length over 200; typing "好吃" displays 2/200. The 200 is only
            // displayed by this code, which does not stop longer input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_num.text = "" + s.toString().length + "/200"
                } else {
                    tv_num.text =  "0/200"
                }
            }
        })
        btn_next.setOnClickListener{

            // An empty code means the pair was deselected. Submission stops with a toast before
            // any loading dialog appears, so nothing needs hiding.
            if ("" == spId){
                T.showShort(this,"请选择商品满意度!")
               return@setOnClickListener
            }
            if ("" == qsId){
                T.showShort(this,"请选择骑手满意度!")
                return@setOnClickListener
            }

            // The orderId extra is forced non-null, so starting this screen without it throws on
            // submit. The loading shown here is hidden in orderevaluationSuccess or
            // orderevaluationFailure.
            showLoading("请稍后...")
            mPersenter.orderevaluation(intent.getStringExtra("orderId")!!,StringUtils.object2String(spId),StringUtils.object2String(qsId),StringUtils.object2String(et_context.text))
        }

    }

    override fun initData() {
        // Needs the same "commdityList" ArrayList extra as the commodity list screen; a missing
        // extra makes the cast throw.
        var commdityList : ArrayList<CommodityListBean> = intent.getSerializableExtra("commdityList") as ArrayList<CommodityListBean>
        tv_number.text = ""+ commdityList.size+"件"

        itemImageAdapter = ItemImageAdapter(commdityList)

        val linearLayoutManager = LinearLayoutManager(this)
        // Horizontal orientation lays the items out as a single scrolling row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler_view.layoutManager  = linearLayoutManager
        recycler_view.adapter = itemImageAdapter
    }
    override fun orderevaluationSuccess() {
        // Passes the name "OrderDetailsActivity" to ActivityUtils.delActivity, then hides the
        // loading dialog and closes this screen.
        ActivityUtils.getInstance().delActivity("OrderDetailsActivity")
        hideLoading()
        finish()
    }

    // Keeps the screen open with the user's input intact and hands the code and message to
    // checkCode from BaseActivity.
    override fun orderevaluationFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    // This and the callbacks below are part of OtherContract.View but do nothing here, since this
    // screen only calls orderevaluation.
    override fun addArrivalRemindFailure(code: String, msg: String) {
    }

    override fun addArrivalRemindSuccess(bean: AddArrivalRemindBean) {
    }

    override fun arrivalRemindListFailure(code: String, msg: String) {
    }

    override fun arrivalRemindListSuccess(bean: RemindBean) {
    }

    override fun getMerCouponListFailure(code: String, msg: String) {
    }

    override fun getMerCouponListSuccess(bean: OederCouponsBean) {
    }

    override fun getOrderDeliveryTimeFailure(code: String, msg: String) {
    }

    override fun getOrderDeliveryTimeSuccess(bean: OrderDeliveryTimeBean) {
    }

    override fun ifArrivalRemindFailure(code: String, msg: String) {
    }

    override fun ifArrivalRemindSuccess() {
    }
}
