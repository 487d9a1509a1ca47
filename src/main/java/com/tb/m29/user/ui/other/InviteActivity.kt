/*
 * Runs an invite screen. Three presenters are attached as this view and started from initData, and
 * each contract callback below fills views from its result. Tier data becomes a row of pictures, a
 * progress bar sized after layout, count labels and a countdown whose completion reloads the
 * tiers. Button handlers check for a login, then fetch a base64 poster through NetUtils and open a
 * share or save dialog. The bottom invite button slides in or out as the scroll view reports
 * reaching its end or start.
 */
package com.tb.m29.user.ui.other

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.callback.NetCallBack
import com.tb.m29.user.api.net.NetUtils
import com.tb.m29.user.api.parser.PubParse
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.DialogImageContract
import com.tb.m29.user.mvp.contract.InviteActiveContract
import com.tb.m29.user.mvp.contract.InviteContract
import com.tb.m29.user.mvp.model.InviteTextBean
import com.tb.m29.user.mvp.presenter.DialogImagePresenter
import com.tb.m29.user.mvp.presenter.InviteActivePresenter
import com.tb.m29.user.mvp.presenter.InvitePresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.GetInvitePicTkDialog
import com.tb.m29.user.ui.fragment.bean.DialogCouponImageBean
import com.tb.m29.user.ui.fragment.bean.DialogTypeBean
import com.tb.m29.user.ui.fragment.bean.GetInvitePicTkBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.other.adapter.InviteAdapter
import com.tb.m29.user.ui.other.bean.InviteActiveBean
import com.tb.m29.user.ui.other.bean.InviteActiveTopBean
import com.tb.m29.user.ui.other.bean.InviteBean
import com.tb.m29.user.ui.other.bean.QrCodeBean
import com.tb.m29.user.ui.webview.PublicWebViewActivity
import com.tb.m29.user.utils.DayCountDownTimerView
import com.tb.m29.user.utils.WxShareUtils
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.tb.m29.user.view.CommonBtn
import com.tb.m29.user.widget.ScrollBottomScrollView
import com.tb.m29.user.widget.SwitchButton
import com.mivador.luch.tools.bitmap.BitmapUtil
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.date.DateUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.SaveImageUtil
import com.mivador.luch.tools.utils.StringUtils

import java.text.ParseException
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_invite.*

import org.json.JSONObject

class InviteActivity : BaseActivity(), InviteContract.View, DialogImageContract.View, ScrollBottomScrollView.OnScrollChangeListener, InviteActiveContract.View {

    private val mPersenter by lazy { InvitePresenter() }
    private val tPersenter by lazy { InviteActivePresenter() }

    private val iPresenter by lazy { DialogImagePresenter() }

    /**
     * Reading each lazy presenter here creates it and attaches this activity while it is being
     * constructed. Requests made later in initData therefore already have a view to report back
     * to.
     */
    init {
        mPersenter.attachView(this)
        tPersenter.attachView(this)
        iPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_invite
    }

    /**
     * translateAnimation runs before the scroll listener is registered, because onScrollToStart
     * and onScrollToEnd read the lateinit animation fields and would throw if called first.
     */
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        translateAnimation()
        scroll_view.setOnScrollChangeListener(this)
        // Passing an empty list clears the flipper until getAgreementText supplies lines.
        setFlipper(java.util.ArrayList<InviteTextBean.RSPDATA.DATA>())
        lin_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        switch_state.setmOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun OnCheckedChanged(checked: Boolean) {
                // Each protected action repeats this check. Without a login it opens LoginActivity
                // and returns before any request is sent.
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var lgIntent = Intent(this@InviteActivity, LoginActivity::class.java)
                    startActivity(lgIntent)
                    return
                }
                // When checked, the list is requested with "00"; when unchecked, with "01".
                // initData loads the "01" list on start.
                if (switch_state.isChecked) {
                    tv_ts.text = "点击切换全部用户"
                    mPersenter.inviteCourtesyList("00", TBApplication.App.application.user.userMp)
                } else {
                    tv_ts.text = "点击切换已下单用户"
                    mPersenter.inviteCourtesyList("01", TBApplication.App.application.user.userMp)
                }
            }

        })
        btn_invite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var lgIntent = Intent(this@InviteActivity, LoginActivity::class.java)
                    startActivity(lgIntent)
                    return
                }
                // The loading indicator stays up until getShareImage's callback hides it on either
                // result or error.
                showLoading()
                getShareImage(0)
            }
        })
        lin_mdmsm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var lgIntent = Intent(this@InviteActivity, LoginActivity::class.java)
                    startActivity(lgIntent)
                    return
                }
                // Builds a centred, full-width dialog from dialog_mdmsm that shows the QR image,
                // with tv_sdj_cancel wired to dismiss it.
                val dialog = Dialog(this@InviteActivity, R.style.DialogTheme)
                val inflate: View = View.inflate(this@InviteActivity, R.layout.dialog_mdmsm, null)
                dialog.setContentView(inflate)
                val window = dialog.window
                if (window != null) {
                    window.setGravity(Gravity.CENTER)
                    window.setWindowAnimations(R.style.main_menu_animStyle)
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                dialog.show()
                inflate.findViewById<TextView>(R.id.tv_sdj_cancel).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }
                })

                var iv_ewm = inflate.findViewById<ImageView>(R.id.iv_ewm)
                // qrCode holds whatever mdmShareQRCodeSuccess last stored.
                // BitmapUtil.stringToBitmap turns it into a bitmap, and Glide shows
                // default_product1 when loading fails.
                Glide.with(this@InviteActivity)
                        .asBitmap()
                        .load(BitmapUtil.stringToBitmap(qrCode))
                        .apply(RequestOptions().error(R.mipmap.default_product1)).into(iv_ewm)


            }
        })

        lin_hb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!SharedPreferencesUtil.getInstance().isLogin()) {
                    var lgIntent = Intent(this@InviteActivity, LoginActivity::class.java)
                    startActivity(lgIntent)
                    return
                }
                showLoading()
                // Type 1 opens the poster dialog, which adds a preview and a save row. Every other
                // type opens the share-only dialog.
                getShareImage(1)
            }
        })
        tv_hdgz.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The rules page receives the member id, ORG_ID and store id as query parameters.
                // It opens in PublicWebViewActivity with the title passed as an extra. This
                // handler does not check for a login.
                var url = "http://api.shop.example/api//h5/couponInvite?MEMBER_ID=${TBApplication.App.application.user.userId}" +
                        "&ORG_ID=${Constant.ORG_ID}" +
                        "&STORE_ID=${TBApplication.App.application.user.STROE_ID}"
                L.d("url${url}")
                var intent = Intent(this@InviteActivity, PublicWebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("title", "活动规则")
                }
                startActivity(intent)


            }
        })
        lin_Wx.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!SharedPreferencesUtil.getInstance().isLogin()) {
                            var lgIntent = Intent(this@InviteActivity, LoginActivity::class.java)
                            startActivity(lgIntent)
                            return
                        }
                        showLoading()
                        // Both requests are started one after the other. getAgreementText
                        // refreshes the flipper lines, while getShareImage(0) opens the share
                        // dialog and is the call that hides the loading indicator.
                        getAgreementText()
                        getShareImage(0)
                    }
                }
        )
    }

    override fun initData() {

        // The user-specific list and the QR code are requested only when logged in. The image
        // dialog request and both activity picture requests run for every visitor.
        if (SharedPreferencesUtil.getInstance().isLogin()) {
            mPersenter.inviteCourtesyList("01", TBApplication.App.application.user.userMp)
            mPersenter.mdmShareQRCode()
        }
        iPresenter.getInvitePicTk2("05")
        // 上半部分图片
        showLoading()

        // The single showLoading above covers both tPersenter requests, and each of their success
        // and failure callbacks calls hideLoading.
        tPersenter.inviteActiveTopPicList()
        //下半部分文字跟图片
        tPersenter.inviteActivePicList()
    }

    /**
     * Replaces the flipper's child views with one inflated item_text_viffer row per entry, each
     * showing that entry's LQFL text. An empty list leaves the flipper empty. The duplicate entry
     * is added to the caller's own list object, so the caller sees it too.
     */
    private fun setFlipper(mList: ArrayList<InviteTextBean.RSPDATA.DATA>) {
        try {
            // A single entry is added a second time, so the flipper always gets at least two child
            // views when the list is not empty. Existing children are removed before the new
            // views are added.
            if (mList.size == 1) {
                mList.add(mList.get(0))
            }
            vf_advertising.removeAllViews()
            for (i in 0 until mList.size) {
                val v: View = LayoutInflater.from(this@InviteActivity).inflate(R.layout.item_text_viffer, null)
                val tv_text = v.findViewById<TextView>(R.id.tv_text)
                tv_text.setText(mList.get(i).LQFL)
                vf_advertising.addView(v)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取海报分享码图片分享
    private fun getShareImage(type: Int) {
        // Posts with no parameters. IMG_BASE64, HY_TYPE and PYQ_TYPE are read from RSPDATA before
        // type is examined, and JSONObject.getString throws if any of them is missing.
        NetUtils.goPost("m29user/store/invitePosterShare", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                // The indicator is hidden before parsing, so it closes even if the parsing below
                // throws.
                hideLoading()
                val jsonObject = JSONObject(body).getJSONObject("RSPDATA")
                val iMG_BASE64 = jsonObject.getString("IMG_BASE64")
                val hY_TYPE = jsonObject.getString("HY_TYPE")
                val pYQ_TYPE = jsonObject.getString("PYQ_TYPE")
                // The same decoded bitmap is used for the preview and for every share or save
                // action in the dialog.
                val bitmap = BitmapUtil.stringToBitmap(iMG_BASE64)

                // lin_hb passes 1 and gets this bottom dialog with a preview, two share rows and a
                // save row. btn_invite and lin_Wx pass 0 and reach the else branch.
                if (1 == type) {

                    val dialog = Dialog(this@InviteActivity, R.style.DialogTheme)
                    var inflate = View.inflate(this@InviteActivity, R.layout.dialog_hbweixinshare, null)
                    dialog.setContentView(inflate)
                    val window = dialog.window
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM)
                        window.setWindowAnimations(R.style.main_menu_animStyle)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    dialog.show()
                    var ll_wx = dialog.findViewById<LinearLayout>(R.id.ll_wx)
                    var ll_pyq = dialog.findViewById<LinearLayout>(R.id.ll_pyq)
                    var ll_save_tp = dialog.findViewById<LinearLayout>(R.id.ll_save_tp)

                    var iv_hb = dialog.findViewById<ImageView>(R.id.iv_hb)

                    var tv_sdj_cancel = dialog.findViewById<TextView>(R.id.tv_sdj_cancel)
                    tv_sdj_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    // Glide loads the already decoded bitmap into the preview, so no second
                    // request is made.
                    Glide.with(this@InviteActivity).load(bitmap).into(iv_hb)
                    ll_wx.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            WxShareUtils().sharePhoto(bitmap)
                        }
                    })
                    ll_pyq.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            WxShareUtils().sharePyqPhoto(bitmap)

                        }

                    })
                    ll_save_tp.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            // The bitmap is written through SaveImageUtil with this activity as
                            // context, then a long toast is shown.
                            SaveImageUtil.saveBitmap(bitmap, this@InviteActivity)
                            T.showLong(this@InviteActivity, "已保存到手机相册")
                        }
                    })

                    // A type value of "00" hides the matching share row. Any other value,
                    // including an unexpected one, leaves the row visible.
                    when (StringUtils.object2String(hY_TYPE)) {
                        "00" -> ll_wx.visibility = View.GONE
                    }
                    when (StringUtils.object2String(pYQ_TYPE)) {
                        "00" -> ll_pyq.visibility = View.GONE
                    }

                } else {
                    // When both types are "00", no dialog opens at all, only a short toast, since
                    // neither share row would remain. Otherwise the same per-row hiding runs as in
                    // the poster branch.
                    if (StringUtils.object2String(hY_TYPE).equals("00") && StringUtils.object2String(pYQ_TYPE).equals("00")) {
                        T.showShort(this@InviteActivity, "暂不支持微信分享！")
                        return
                    }
                    val dialog = Dialog(this@InviteActivity, R.style.DialogTheme)
                    var inflate = View.inflate(this@InviteActivity, R.layout.dialog_weixinshare, null)
                    dialog.setContentView(inflate)
                    val window = dialog.window
                    if (window != null) {
                        window.setGravity(Gravity.BOTTOM)
                        window.setWindowAnimations(R.style.main_menu_animStyle)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    dialog.show()
                    var ll_wx = dialog.findViewById<LinearLayout>(R.id.ll_wx)
                    var ll_pyq = dialog.findViewById<LinearLayout>(R.id.ll_pyq)
                    var tv_sdj_cancel = dialog.findViewById<TextView>(R.id.tv_sdj_cancel)
                    tv_sdj_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                    ll_wx.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            WxShareUtils().sharePhoto(bitmap)
                        }
                    })
                    ll_pyq.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View?) {
                            dialog.dismiss()
                            WxShareUtils().sharePyqPhoto(bitmap)

                        }

                    })
                    when (StringUtils.object2String(hY_TYPE)) {
                        "00" -> ll_wx.visibility = View.GONE
                    }
                    when (StringUtils.object2String(pYQ_TYPE)) {
                        "00" -> ll_pyq.visibility = View.GONE
                    }
                }
            }

            // On failure the indicator is hidden and the server message is shown as a toast; no
            // dialog opens.
            override fun onError(code: String, msg: String) {
                super.onError(code, msg)
                hideLoading()
                T.showShort(this@InviteActivity, msg)
            }
        })
    }


    //获取协议文字
    private fun getAgreementText() {
        // Parses the body with PubParse.getInviteTextBean and hands its data list to setFlipper.
        // An error response is ignored, which leaves the flipper as it was.
        NetUtils.goPost("h5/recommendNews", HashMap<String, String>(), object : NetCallBack<String>() {
            override fun onResult(body: String) {
                super.onResult(body)
                var inviteTextBean = PubParse.getInviteTextBean(body)
                try {
                    // The cast requires the parsed list to be an ArrayList. A different list type,
                    // or a null along the chain, throws here and is swallowed, so the flipper
                    // keeps its current rows.
                    setFlipper(inviteTextBean.rSPDATA.dATA as ArrayList<InviteTextBean.RSPDATA.DATA>)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(code: String, msg: String) {
            }
        })
    }


    /**
     * The visibility guard makes the hide animation play once per transition, not on every scroll
     * event that reports the start.
     */
    override fun onScrollToStart() {
        if (btn_invite.visibility == View.VISIBLE) {
            btn_invite.startAnimation(translateAniHide)
            btn_invite.visibility = View.GONE
            view_bg.startAnimation(translateAniHide)
            view_bg.visibility = View.GONE
        }
    }

    /**
     * Mirrors onScrollToStart. The button and its backdrop view_bg slide up from one own-height
     * below, but only when they are currently not visible.
     */
    override fun onScrollToEnd() {
        if (btn_invite.visibility != View.VISIBLE) {
            btn_invite.startAnimation(translateAniShow)
            btn_invite.visibility = View.VISIBLE
            view_bg.startAnimation(translateAniShow)
            view_bg.visibility = View.VISIBLE
        }
    }

    private lateinit var translateAniShow: TranslateAnimation
    private lateinit var translateAniHide: TranslateAnimation
    /**
     * Both animations move only vertically, by fractions of the animated view's own height. Show
     * goes from 1 (one height down) to 0, and hide goes from 0 to 1, each over 500 ms.
     */
    private fun translateAnimation() {
        //平移动画，从自身位置到最终位置
        translateAniShow = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f)
        translateAniShow.repeatMode = TranslateAnimation.REVERSE
        translateAniShow.duration = 500
        //平移动画，从自身位置到最终位置
        translateAniHide = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f)
        translateAniHide.repeatMode = TranslateAnimation.REVERSE
        translateAniHide.duration = 500
    }


    /**
     * Replaced on every successful list load. The recycler also gets a new LinearLayoutManager
     * each time.
     */
    lateinit var adapter: InviteAdapter
    override fun inviteCourtesyListSuccess(bean: InviteBean) {
        // A non-zero DATA_SUM with non-null DATA shows the list and the count in brackets; for
        // example, DATA_SUM 3 gives "(3)". Otherwise the count reads "(0)" and no_data takes the
        // list's place.
        if (bean.RSPDATA.DATA_SUM != 0 && bean.RSPDATA.DATA != null) {
            recycler_view.visibility = View.VISIBLE
            no_data.visibility = View.GONE
            tv_sum.text = "(" + bean.RSPDATA.DATA_SUM + ")"
            var data = bean.RSPDATA.DATA
            adapter = InviteAdapter(data)
            recycler_view.layoutManager = LinearLayoutManager(this)
            recycler_view.adapter = adapter
        } else {
            tv_sum.text = "(" + 0 + ")"
            recycler_view.visibility = View.GONE
            no_data.visibility = View.VISIBLE
        }
        // Nested scrolling is turned off in both branches, so the recycler does not take scroll
        // gestures and the outer scroll view moves as one piece.
        recycler_view.isNestedScrollingEnabled = false
    }

    override fun inviteCourtesyListFailure(code: String, msg: String) {
        checkCode(code, msg)
    }

    /**
     * Holds the base64 QR image used by the lin_mdmsm dialog. It keeps its initial value until
     * mdmShareQRCodeSuccess runs.
     */
    private var qrCode: String = ""
    override fun mdmShareQRCodeSuccess(bean: QrCodeBean) {
        qrCode = bean.RSPDATA!!.IMG_BASE64!!
    }

    override fun mdmShareQRCodeFailure(code: String, msg: String) {
        T.showShort(this, msg)
    }


    /**
     * This and the next three DialogImageContract callbacks have empty bodies; of that contract,
     * the screen acts only on the getInvitePicTk results.
     */
    override fun checkDialogDataSuccess(bean: DialogTypeBean?, gipBean: GetInvitePicTkBean?, beanImg: DialogCouponImageBean?) {

    }

    override fun checkDialogImageFailure(code: String, msg: String) {

    }

    override fun checkDialogImageSuccess(bean: DialogCouponImageBean, type: String) {
    }

    override fun readDialogImageFailure(code: String, msg: String) {
    }

    override fun readDialogImageSuccess(tkType: String) {

    }

    override fun getInvitePicTkFailure(code: String, msg: String) {
        checkCode(code, msg)
    }

    private lateinit var gipBean: GetInvitePicTkBean
    /**
     * An empty RSPDATA returns before gipBean is set, so no dialog appears for it.
     */
    override fun getInvitePicTkSuccess(bean: GetInvitePicTkBean) {
        if (bean.RSPDATA.size == 0) {
            return
        }
        gipBean = bean
        showGipImage()
    }

    private lateinit var gipDialog: GetInvitePicTkDialog

    lateinit var list: ArrayList<String>
    /**
     * The isInitialized check guards the lateinit gipBean. Each call builds and shows a new
     * GetInvitePicTkDialog whose listener dismisses it when iv_clock_close is clicked. gipDialog
     * is assigned before show(), so the listener can reach it by the time a click arrives.
     */
    private fun showGipImage() {
        if (::gipBean.isInitialized) {

            val listener = object : View.OnClickListener {
                override fun onClick(view: View?) {
                    when (view!!.id) {
                        R.id.iv_clock_close -> {
                            try {
                                gipDialog.dismiss()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            gipDialog = GetInvitePicTkDialog(this, gipBean, listener)

            gipDialog.show()
        }
    }

    override fun inviteActivePicListSuccess(bean: InviteActiveBean) {
        hideLoading()
        // The tier display is built only when ACTPROS has entries. A null or empty list leaves
        // ll_active_time with whatever visibility it already had.
        if (bean.rSPDATA.aCTPROS != null && !bean.rSPDATA.aCTPROS.isEmpty()) {
            ll_active_time.visibility = View.VISIBLE
            initActiveData(bean)

            tv_active_time.text = "活动时间" + DateUtil.longDateparseEN2(bean.rSPDATA.ACTSTARTDATE) + "-" + DateUtil.longDateparseEN2(bean.rSPDATA.ACTENDDATE)
            val mStartTime = DateUtil.getMobileTime()
            // setCountDown parses both strings with yyyyMMddHHmmss. The device time and ACTENDDATE
            // followed by ACTENDTIME must each form that 14-digit pattern for the countdown to
            // start; a ParseException is only logged.
            val mEndTime = bean.rSPDATA.ACTENDDATE + bean.rSPDATA.ACTENDTIME
            if (!TextUtils.isEmpty(mStartTime) && !TextUtils.isEmpty(mEndTime)) {
                setCountDown(mStartTime, mEndTime)
            }
        }
    }

    override fun inviteActivePicListFailure(code: String, msg: String) {
        hideLoading()
        ll_active_time.visibility = View.GONE
        checkCode(code, msg)
    }

    /**
     * Rebuilds three containers from scratch: a row of tier pictures, a progress bar with one node
     * icon per tier, and a row of count labels. Pixel positions need the row's measured width, so
     * all bar and label work waits for a one-shot global layout listener.
     */
    private fun initActiveData(bean: InviteActiveBean) {
        try {
            if (bean.rSPDATA.aCTPROS == null || bean.rSPDATA.aCTPROS.isEmpty()) {
                return
            }
            // The check above guarantees sum is at least 1, so the divisions by sum inside the
            // layout listener cannot divide by zero.
            var sum: Int = bean.rSPDATA.aCTPROS.size
            //上半部分图片
            ll_view_hor_img.removeAllViews()

            //进度条
            fl_view_progress.removeAllViews()

            rl_view_hor_text.removeAllViews()

            //进度条上半部分图片
            for (i in 0 until sum) {
                // Every picture is 130 by 65 dp with a 15 dp left margin. The last one also gets a
                // 15 dp right margin, which gives sum+1 gaps in total, the spacing the width
                // formula below assumes.
                if (i == (sum - 1)) {
                    var iv_hor_img_view = ImageView(this)
                    var hor_img_view_params = LinearLayout.LayoutParams(CommonBtn.dip2px(this, 130f), CommonBtn.dip2px(this, 65f))
                    hor_img_view_params.setMargins(CommonBtn.dip2px(this, 15f), 0, CommonBtn.dip2px(this, 15f), 0)
                    iv_hor_img_view.layoutParams = hor_img_view_params
                    iv_hor_img_view.scaleType = ImageView.ScaleType.FIT_XY
                    ll_view_hor_img.addView(iv_hor_img_view)
                    Glide.with(this)
                            .load(StringUtils.object2String(bean.rSPDATA.aCTPROS.get(i).INVITEIMAGE))
                            .error(R.mipmap.default_chang2)
                            .into(iv_hor_img_view)
                } else {
                    var iv_hor_img_view = ImageView(this)
                    var hor_img_view_params = LinearLayout.LayoutParams(CommonBtn.dip2px(this, 130f), CommonBtn.dip2px(this, 65f))
                    hor_img_view_params.setMargins(CommonBtn.dip2px(this, 15f), 0, 0, 0)
                    iv_hor_img_view.layoutParams = hor_img_view_params
                    iv_hor_img_view.scaleType = ImageView.ScaleType.FIT_XY
                    ll_view_hor_img.addView(iv_hor_img_view)

                    Glide.with(this)
                            .load(StringUtils.object2String(bean.rSPDATA.aCTPROS.get(i).INVITEIMAGE))
                            .error(R.mipmap.default_chang2)
                            .into(iv_hor_img_view)
                }
                // Every tier starts as not reached. The progress loop can stop early, and the
                // tiers after that point keep this false.
                bean.rSPDATA.aCTPROS.get(i).isOut = false
            }
            ll_view_hor_img.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the body run once per initActiveData call
                    // rather than on every later layout pass.
                    ll_view_hor_img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    //图片装布局的宽度(整个屏幕的宽度)
                    val pictureLayoutWidth = ll_view_hor_img.width
                    //图片间距
                    val pictureSpacingWidth = CommonBtn.dip2px(this@InviteActivity, 15f)
                    //半张图片宽度
                    val maxWidth = (pictureLayoutWidth - (sum + 1) * pictureSpacingWidth) / (sum * 2)
                    // maxWidth is half of one picture, derived from sum pictures and sum+1 gaps
                    // filling the measured row. For example, a width of 1080 px, a 45 px gap and
                    // sum 3 give (1080 - 4*45) / 6 = 150.
                    var hSpacingWidth = CommonBtn.dip2px(this@InviteActivity, 10f)
                    //进度条总宽度
                    var lastLength: Int = sum * pictureSpacingWidth + ((sum - 1) * 2 + 1) * maxWidth - hSpacingWidth
                    //已完成进度条宽度
                    var WidthLength = 0
                    // Node i sits at the centre of picture i, (i+1)*gap + (2i+1)*maxWidth, minus
                    // hSpacingWidth, and lastLength is the last node's position. With a 45 px gap,
                    // maxWidth 150, hSpacingWidth 30 and sum 3, the nodes fall at 165, 510 and
                    // 855, and lastLength is 855.
                    try {
                        // mTop is the reached count from BNUM. A non-numeric BNUM throws here and
                        // leaves WidthLength at 0. A non-numeric INVITENUMBER later keeps the
                        // width reached so far.
                        val mTop = bean.rSPDATA.BNUM.toInt()
                        for (i in 0 until sum) {
                            // A tier whose INVITENUMBER mTop has met fills the bar to that tier's
                            // node and is marked reached. If every tier is met, the bar ends at
                            // lastLength.
                            if (mTop >= bean.rSPDATA.aCTPROS.get(i).INVITENUMBER.toInt()) {
                                WidthLength = (i + 1) * pictureSpacingWidth + ((i * 2) + 1) * maxWidth - hSpacingWidth
                                bean.rSPDATA.aCTPROS.get(i).isOut = true
                                L.d("进度条宽度设置比例", "是" + WidthLength)
                            } else {
                                bean.rSPDATA.aCTPROS.get(i).isOut = false
                                // left and right are the neighbouring indices, clamped to 0 and
                                // sum-1.
                                val left = if (0 > (i - 1)) {
                                    0
                                } else {
                                    i - 1
                                }
                                val right = if (sum <= (i + 1)) {
                                    sum - 1
                                } else {
                                    i + 1
                                }
                                // Inside the first tier not yet reached, the bar is interpolated
                                // between the previous node and this one. With thresholds 5, 10,
                                // 20 and mTop 7: step i=0 fills to 165; at i=1, mBfb =
                                // (510-165)/(10-5) = 69 px per invite, so WidthLength = 165 + 2*69
                                // = 303, and the loop stops. For i=0 the left edge is 0 and the
                                // left count is 0. When mTop is 0 this branch never runs and the
                                // width stays 0.
                                if (mTop > 0 && mTop < bean.rSPDATA.aCTPROS.get(i).INVITENUMBER.toInt() && mTop < bean.rSPDATA.aCTPROS.get(right).INVITENUMBER.toInt()) {

                                    L.d("进度条宽度设置比例2", "是" + WidthLength)
                                    val mRightWidth = (i + 1) * pictureSpacingWidth + ((i * 2) + 1) * maxWidth - hSpacingWidth
                                    //当前比例
                                    val mLeftWidth = if (i == 0) 0 else (left + 1) * pictureSpacingWidth + ((left * 2) + 1) * maxWidth - hSpacingWidth
                                    val mLeftNum = if (i == 0) 0 else bean.rSPDATA.aCTPROS.get(left).INVITENUMBER.toInt()
                                    val mBfb = (mRightWidth - mLeftWidth).toFloat() / (bean.rSPDATA.aCTPROS.get(i).INVITENUMBER.toInt() - mLeftNum)
                                    // An exact match with the previous tier's count snaps the bar
                                    // to that tier's node.
                                    if (mTop == bean.rSPDATA.aCTPROS.get(left).INVITENUMBER.toInt()) {
                                        WidthLength = (left + 1) * pictureSpacingWidth + ((left * 2) + 1) * maxWidth - hSpacingWidth
                                        break
                                    }
                                    WidthLength = mLeftWidth + ((mTop - mLeftNum) * mBfb).toInt()

                                    L.d("进度条宽度设置比例3", "是" + WidthLength)
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    L.d("进度条图片布局宽度", "是" + pictureLayoutWidth)
                    L.d("进度条图片间距", "是" + pictureSpacingWidth)
                    L.d("进度条半张图片", "是" + maxWidth)
                    L.d("进度条总宽度", "是" + lastLength)
                    if (sum > 0) {
                        val hor_img_view = TextView(this@InviteActivity)
                        L.d("进度条宽度", "是" + pictureLayoutWidth.toFloat())
                        // The grey track is lastLength wide, and the green fill added next is
                        // WidthLength wide. Both use the same 15 dp and 5 dp margins, so the fill
                        // grows from the track's left edge. A white strip lastLength wide then
                        // goes under the labels in rl_view_hor_text.
                        val hor_img_view_params = FrameLayout.LayoutParams(lastLength, CommonBtn.dip2px(this@InviteActivity, 10f))
                        hor_img_view_params.setMargins(CommonBtn.dip2px(this@InviteActivity, 15f), CommonBtn.dip2px(this@InviteActivity, 5f), 0, 0)
                        hor_img_view.layoutParams = hor_img_view_params
                        hor_img_view.setBackgroundResource(R.drawable.shape_solid_gray_10dp)
                        fl_view_progress.addView(hor_img_view)

                        val hor_bottom_img_view = TextView(this@InviteActivity)
                        val hor_bottom_img_view_params = FrameLayout.LayoutParams(WidthLength, CommonBtn.dip2px(this@InviteActivity, 10f))
                        hor_bottom_img_view_params.setMargins(CommonBtn.dip2px(this@InviteActivity, 15f), CommonBtn.dip2px(this@InviteActivity, 5f), 0, 0)
                        hor_bottom_img_view.layoutParams = hor_bottom_img_view_params
                        hor_bottom_img_view.setBackgroundResource(R.drawable.shape_solid_green_10dp)
                        fl_view_progress.addView(hor_bottom_img_view)

                        val hor_bottom_label_view = TextView(this@InviteActivity)
                        val hor_bottom_label_view_params = RelativeLayout.LayoutParams(lastLength, CommonBtn.dip2px(this@InviteActivity, 20f))
                        hor_bottom_label_view.layoutParams = hor_bottom_label_view_params
                        hor_bottom_label_view.setBackgroundColor(ContextCompat.getColor(this@InviteActivity, R.color.white))
                        rl_view_hor_text.addView(hor_bottom_label_view)
                    }
                    //进度条节点图片及人数文字
                    for (i in 0 until sum) {
                        var hor_img_view = ImageView(this@InviteActivity)

                        // nodeWidth is the picture centre. The 20 dp icon's left margin is that
                        // centre minus 10 dp (hSpacingWidth), which centres the icon on it, and
                        // isOut chooses between the two icon images.
                        val nodeWidth = (i + 1) * pictureSpacingWidth + ((i * 2) + 1) * maxWidth
                        var mWidth = nodeWidth - hSpacingWidth
                        L.d("进度条节点宽度", "是" + mWidth)
                        val hor_img_view_params = FrameLayout.LayoutParams(CommonBtn.dip2px(this@InviteActivity, 20f), CommonBtn.dip2px(this@InviteActivity, 20f))

                        hor_img_view_params.setMargins(mWidth, 0, 0, 0)
                        hor_img_view.layoutParams = hor_img_view_params

                        if (bean.rSPDATA.aCTPROS.get(i).isOut) {
                            hor_img_view.setImageResource(R.mipmap.label_icon_d)
                        } else {
                            hor_img_view.setImageResource(R.mipmap.label_icon2_d)
                        }
                        fl_view_progress.addView(hor_img_view)

                        //进度条人数文字
                        var hor_text_view = TextView(this@InviteActivity)

                        // The count label starts 11 dp left of the centre and reads INVITENUMBER
                        // followed by a fixed suffix; for example, 10 gives "10人".
                        var mTextWidth = nodeWidth - CommonBtn.dip2px(this@InviteActivity, 11f)
                        L.d("进度条人数节点宽度", "是" + mTextWidth)
                        val hor_text_view_params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonBtn.dip2px(this@InviteActivity, 20f))

                        hor_text_view_params.setMargins(mTextWidth, 0, 0, 0)
                        hor_text_view.layoutParams = hor_text_view_params
                        hor_text_view.setTextColor(ContextCompat.getColor(this@InviteActivity, R.color.h1_color))
                        hor_text_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        hor_text_view.text = "${bean.rSPDATA.aCTPROS.get(i).INVITENUMBER}人"
                        rl_view_hor_text.addView(hor_text_view)
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun inviteActiveTopPicListSuccess(bean: InviteActiveTopBean) {
        hideLoading()
        // Loads PICURL into iv_top_bg_img, falling back to default_product1 if the load fails;
        // hideLoading has already run above either way.
        Glide.with(this)
                .load(StringUtils.object2String(bean.rSPDATA.PICURL))
                .error(R.mipmap.default_product1)
                .into(iv_top_bg_img)
    }

    override fun inviteActiveTopPicListFailure(code: String, msg: String) {
        hideLoading()
        checkCode(code, msg)
    }

    /**
     * 按照时分秒设置时间
     */
    private fun initCountDown(days: String, hour: String, min: String, sec: String) {
        // Starts day_countdown_view from the hour, minute and second values. On completion the
        // tier list is requested again, and its success handler calls setCountDown once more,
        // which starts a new countdown.
        day_countdown_view.setTime(hour.toInt(), min.toInt(), sec.toInt())
                .setOnCountDownTimerListener(object : DayCountDownTimerView.OnCountDownTimerListener {

                    override fun onStart() {
                    }

                    override fun onComplete() {
                        // This loading indicator is hidden in inviteActivePicListSuccess or
                        // inviteActivePicListFailure.
                        showLoading()
                        tPersenter.inviteActivePicList()
                    }

                    override fun onStop() {
                    }

                })
                .start()

    }

    /**
     * 计算时间差距
     */
    private fun setCountDown(begintime: String?, endtime: String?) {
        // Null or empty times return without changing tv_last_day.
        if (begintime == null || endtime == null || TextUtils.isEmpty(begintime) || TextUtils.isEmpty(endtime)) {
            return
        }
        // A new SimpleDateFormat is created per call, and both strings are parsed in the device's
        // default time zone.
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        try {
            val d1 = format.parse(endtime)
            val d2 = format.parse(begintime)

            //毫秒差
            val diff = d1.time - d2.time
            // Integer division and remainders split the millisecond difference into whole units.
            // For example, a diff of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val minutes = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60)
            val sec = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000

            // Only a positive difference starts the timer and fills in the day count. A past or
            // equal end time leaves the day count blank in tv_last_day.
            if (diff > 0) {
                initCountDown(days.toString(), hours.toString(), minutes.toString(), sec.toString())
                L.d("两天相差时间", "${days.toString()}天${hours}小时${minutes}分${sec}秒")
                tv_last_day.text = "距离本期结束还有 ${days.toString()}天"
            } else {
                tv_last_day.text = "距离本期结束还有 天"
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

    }

}
