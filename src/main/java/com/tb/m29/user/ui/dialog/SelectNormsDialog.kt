/*
 * Shows a bottom-anchored product spec picker. setDateClfs fills the header with the product's
 * image, name and prices, and turns each category of spec names in cLFS into a row of
 * NormsClfsBean items for ProNormsAdapter. Tag taps report a category index and an item index,
 * which are kept in Specname so each category has at most one checked item. Confirm joins the
 * chosen names with commas and returns them only for a logged-in user; otherwise it opens the
 * login screen. setDateClfs must run after onCreate, since it needs the views and the adapter that
 * initView creates.
 */
package com.tb.m29.user.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tb.m29.user.R
import com.tb.m29.user.mvp.model.NormsClfsBean
import com.tb.m29.user.mvp.model.SeleNormsBean
import com.tb.m29.user.ui.login.LoginActivity
import com.tb.m29.user.ui.product.adapter.ProNormsAdapter
import com.tb.m29.user.view.CustomLinearLayoutManager
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.MoneyUtils
import com.mivador.luch.tools.utils.NumberUtil
import com.mivador.luch.tools.utils.StringUtils

/**
 * 选择商品规格,每个分类选中一项后点击确认返回选中的规格
 */
class SelectNormsDialog(context: Context, var selectClick: onSelectClick) : Dialog(context, R.style.AlertDialogStyle) {

    lateinit var proBean: SeleNormsBean
    lateinit var normsAdapter: ProNormsAdapter

    /**
     * One inner list per spec category, in cLFS order. The adapter shows this same list, so
     * isCheck changes made here appear after notifyDataSetChanged.
     */
    var arrayList = ArrayList<ArrayList<NormsClfsBean>>()
    //存储选中的规格分类和规格名称
    var Specname = HashMap<Int, Int>()        //选中的规格 key分类下标 value名称下标

    private var oldGgs: Int = 0//上次点击的位置
    private var odlge: Int = 0

    public interface onSelectClick {
        fun onReturnSelect(specs: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_productconfirm)
        setCanceledOnTouchOutside(false)
        val window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        initView()
    }

    fun initView() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // A selection is complete only when every category has an entry in Specname. Names are
            // taken in the map's key iteration order, e.g. {0:1, 1:0} over [[red, blue], [S, M]]
            // joins to blue,S. This reads proBean, so setDateClfs must have run first.
            if (proBean.cLFS.size == Specname.size) {      //点击确认
                var special = ""
                for (key in Specname.keys) {
                    if (special.equals("")) {
                        special = arrayList[key][Specname[key]!!].name
                    } else
                        special += "," + arrayList[key][Specname[key]!!].name
                }
                val spf = SharedPreferencesUtil.getInstance()
                // A user who is not logged in gets the login screen instead; the dialog stays open
                // and nothing is returned. NEW_TASK lets the activity start from a non-Activity
                // context.
                if (spf.isLogin())
                    selectClick.onReturnSelect(special)
                else {
                    var intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
            } else
                T.showShort(context, "请选择处理方式")
        }
        //禁止滚动
        var manager = CustomLinearLayoutManager(context)
        manager.setScrollEnabled(false)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = manager
        normsAdapter = ProNormsAdapter()
        normsAdapter.setTagItemOnClickListener(object : ProNormsAdapter.TagItemOnClick {
            // index is the category row and position the item within it. Tapping another item in
            // the same category unchecks the stored one before replacing the map entry: with
            // {0:1}, tapping item 0 of category 0 clears item 1 and stores {0:0}. Tapping the same
            // item again leaves it checked, so a choice can be changed but never cleared.
            override fun onItemClick(v: View, position: Int, index: Int) {
                try {
                    oldGgs = index
                    odlge = position
                    if (Specname.size == 0) {
                        Specname.put(index, position)
                        arrayList[index][position].isCheck = true
                    } else {
                        if (Specname.containsKey(index)) {
                            arrayList[index][Specname[index]!!].isCheck = false
                            Specname.remove(index)
                            Specname.put(index, position)
                        } else
                            Specname.put(index, position)
                    }
                    arrayList[index][position].isCheck = true
                    // Redraws every row, since one tap can change the check state of two items.
                    normsAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_list).adapter = normsAdapter
    }

    public fun setDateClfs(bean: SeleNormsBean) {
        this.proBean = bean
        // A fresh list and a cleared map on each call keep a previous product's choices from
        // carrying over; the adapter receives the new list at the end.
        arrayList = ArrayList<ArrayList<NormsClfsBean>>()
        Specname.clear()
        try {
            Glide.with(context).load(proBean.pROIMAGE).error(R.mipmap.default_product1).into(this.findViewById<ImageView>(R.id.iv_icon))

            this.findViewById<TextView>(R.id.tv_name).text = proBean.pRODUCTNAME
            // The original price is shown at two decimals with a currency sign and struck through
            // below, while the retail price goes through NumberUtil.changTVsize.
            this.findViewById<TextView>(R.id.tv_yj).text = "￥" + MoneyUtils.StringToTwoAmt(proBean.pRODUCTORIGPRICE, 2)
            val xj = MoneyUtils.StringToTwoAmt(proBean.pRODUCTRETAILPRICE, 2)
            this.findViewById<TextView>(R.id.tv_xj).text = NumberUtil.changTVsize(xj)
            findViewById<TextView>(R.id.tv_yj).paint.flags = findViewById<TextView>(R.id.tv_yj).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // The subtitle is shown only when the product's brief text converts to a non-empty
            // string.
            if (!StringUtils.object2String(proBean.pRODUCTJJ).equals("")) {
                findViewById<TextView>(R.id.tv_subinfo).text = proBean.pRODUCTJJ
                findViewById<TextView>(R.id.tv_subinfo).visibility = View.VISIBLE
            } else
                findViewById<TextView>(R.id.tv_subinfo).visibility = View.GONE
            for (clfs in proBean.cLFS) {
                val normsClfsBeans = ArrayList<NormsClfsBean>()
                for (spec in clfs) {
                    val normBean = NormsClfsBean()
                    normBean.name = spec
                    normsClfsBeans.add(normBean)
                }
                arrayList.add(normsClfsBeans)
            }
            normsAdapter.setNewData(arrayList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
