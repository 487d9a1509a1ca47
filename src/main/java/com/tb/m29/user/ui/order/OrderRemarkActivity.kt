/*
 * Lets the user edit an order remark: incoming text under the "remark" extra is prefilled, a
 * counter shows its length against 200, and tapping the right title button returns the edited text
 * under the same extra key. The counter is set once at prefill time and then kept current by a
 * text watcher.
 */
package com.tb.m29.user.ui.order

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.utils.StringUtils

class OrderRemarkActivity : BaseActivity() {
    private val REMARK_CODE = 88
    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        findViewById<LinearLayout>(R.id.lin_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_title).text = "备注"
        findViewById<TextView>(R.id.tv_right).text = "确定"
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            var intent = Intent()
            // The field is read when the button is tapped, so an empty field sends back an empty
            // string.
            intent.putExtra("remark", findViewById<EditText>(R.id.ev_text).text.toString())
            // The remark is returned under a custom result code rather than RESULT_OK
            setResult(REMARK_CODE, intent)
            finish()
        }
    }

    override fun initData() {
        // The field is prefilled only when the extra converts to a non-empty string, which is what
        // the !! below relies on. For example, a 12-character remark shows "12/200".
        if (StringUtils.object2String(intent.getStringExtra("remark")) != "") {
            findViewById<EditText>(R.id.ev_text).setText(intent.getStringExtra("remark"))
            findViewById<TextView>(R.id.tv_num).text =
                intent.getStringExtra("remark")!!.length.toString() + "/" + "200"
        }
        // The watcher is added after the prefill, so setText above does not fire it. That is why
        // the counter is set by hand first.
        findViewById<EditText>(R.id.ev_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The count is recomputed from the whole text on each change. Clearing the field shows
            // "0/200".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<TextView>(R.id.tv_num).text =
                        s.toString().length.toString() + "/" + "200"
                } else {
                    findViewById<TextView>(R.id.tv_num).text = "0" + "/" + "200"
                }
            }

        })
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_remark
    }
}
