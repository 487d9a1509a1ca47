/*
 * Edits the user's nickname. initData fills the field from the "name" extra and moves the cursor
 * to its end. A text watcher shows the clear icon only while the field has text, and the confirm
 * label sends the name through UpdateInfoPresenter with type "02". On success it shows a toast,
 * sets the user's updateInfo flag and finishes; on failure it shows the server message and stays
 * open.
 */
package com.tb.m29.user.ui.my

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication.App
import com.tb.m29.user.mvp.contract.UpdateInfoContract
import com.tb.m29.user.mvp.presenter.UpdateInfoPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.T
import kotlinx.android.synthetic.main.activity_updatename.*

/**
 * 修改昵称
 */
class UpdateNameActivity : BaseActivity(), UpdateInfoContract.View {
    private val uPresenter by lazy {
        UpdateInfoPresenter()
    }

    // Binds the lazily created presenter at construction, before initViews can trigger a request.
    init {
        this.uPresenter.attachView(this)
    }

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        lin_back.setOnClickListener {
            finish()
        }
        tv_title.text = "修改昵称"
        tv_right.text = "确定"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.linkColor))
        tv_right.setOnClickListener {
            // An empty field only shows a toast, and no request is sent.
            if (TextUtils.isEmpty(ev_name.text)) {
                T.showShort(this@UpdateNameActivity, "请输入昵称")
            } else {
                // Only the fourth argument carries data, the nickname; the other strings stay
                // empty.
                uPresenter.updateInfo("02", "", "", ev_name.text.toString(), "", "")
            }
        }
        iv_clear.setOnClickListener {
            ev_name.setText("")
        }
        ev_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    iv_clear.visibility = GONE
                } else {
                    iv_clear.visibility = VISIBLE
                }
            }

        })
    }

    override fun initData() {
        ev_name.setText(intent.getStringExtra("name"))
        // The selection is set only when the extra produced text, so an empty field leaves the
        // cursor untouched.
        if (!TextUtils.isEmpty(ev_name.text)){
            ev_name.setSelection(ev_name.text.length)
        }
    }

    override fun updateInfoSuccess() {
        hideLoading()
        T.showShort(this@UpdateNameActivity, "昵称修改成功！")
        App.application.user.updateInfo = true
        finish()
    }

    // The field keeps the typed name, so the user can retry without retyping it.
    override fun updateInfoFailure(code: String, msg: String) {
        hideLoading()
        T.showShort(this@UpdateNameActivity, msg)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_updatename
    }
}
