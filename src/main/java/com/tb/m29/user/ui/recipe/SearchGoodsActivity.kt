/*
 * Runs a product search screen. The user types a keyword, goSearch adds it to a saved history of
 * at most ten keywords, and onRefresh asks RecipeSearchPresenter for page one. The presenter
 * answers through getListSuccess or getListFailure, which stop the spinner and fill, extend or
 * hide the result list. Further pages come from the adapter's load-more callback, which compares
 * page with allPage from the last response. The history is stored as JSON under the "record"
 * preference key and shown as tags in flow_lsjl, and tapping a tag searches that keyword again.
 */
package com.tb.m29.user.ui.recipe

import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tb.m29.user.R
import com.tb.m29.user.TBApplication
import com.tb.m29.user.api.parser.GsonIntance
import com.tb.m29.user.entity.Constant
import com.tb.m29.user.mvp.contract.RecipeSearchContract
import com.tb.m29.user.mvp.model.LocalRecordBean
import com.tb.m29.user.mvp.model.ProductDefaultTextBean
import com.tb.m29.user.mvp.model.bean.SearchRecipeBean
import com.tb.m29.user.mvp.presenter.RecipeSearchPresenter
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.dialog.CommomDialog
import com.tb.m29.user.ui.dialog.SelectNormsDialog
import com.tb.m29.user.ui.fragment.adapter.SearchRecipeAdapter
import com.tb.m29.user.ui.product.ProductInfoActivity
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.data.SharedPreferencesUtil
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.show.T
import com.mivador.luch.tools.utils.AppUtils
import com.mivador.luch.tools.utils.StringUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import android.content.Intent
import kotlinx.android.synthetic.main.activity_search_goods.*
import org.simple.eventbus.EventBus

//产品搜索
class SearchGoodsActivity : BaseActivity(), RecipeSearchContract.View {
    /**
     * Assigned only in initSubPro, so onRefresh and the presenter callbacks must not run before
     * initViews has reached that call.
     */
    lateinit var adapter: SearchRecipeAdapter
    /**
     * Total page count from the latest successful response; zero means nothing matched, and
     * load-more stops once page reaches it.
     */
    var allPage = 0
    lateinit var sDialog: SelectNormsDialog
    /**
     * id and proname hold the default product from initData; goSearch opens that product when the
     * search box is empty.
     */
    var id = ""
    var proname = ""
    var position = -1
    /**
     * One-based number of the page being requested: onRefresh resets it to 1, load-more raises it
     * by one, and a failed load-more lowers it again.
     */
    var page = 1
    var rows: Int = 10  //分页
    /**
     * Keyword sent to the server; the text watcher keeps it equal to the box text, and a history
     * tag tap also sets it directly.
     */
    var PRO_KEYWORD = ""
    var CATEGORY_ID = ""
    /**
     * In-memory history whose list also backs the tag adapter, so clearing the list and calling
     * notifyDataChanged empties the tags on screen.
     */
    var recordBean: LocalRecordBean = LocalRecordBean(arrayListOf())
    private val sPresenter by lazy {
        RecipeSearchPresenter()
    }

    /**
     * Creating the lazy presenter here binds this activity as its view at construction, before any
     * searchProduct call can answer.
     */
    init {
        sPresenter.attachView(this)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_search_goods
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        StatusBarUtils.initStatusBar(this)

        // With text in the box, the back button only clears it, hides results and reloads the
        // history; an empty box closes the screen.
        lin_back.setOnClickListener {
            if (!TextUtils.isEmpty(et_search.text)) {
                et_search.setText("")
                lin_result.visibility = View.GONE
                showRecordLocal()
            } else {
                finish()
            }
        }
        tv_search.setOnClickListener {
            goSearch()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Emptying the box hides results at once, and the empty text is still copied into
                // PRO_KEYWORD for the next request.
                if (TextUtils.isEmpty(s)) {
                    lin_result.visibility = View.GONE
                }
                PRO_KEYWORD = s.toString()

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        // Only the keyboard's search action starts a search, but the listener returns true for
        // every action and so consumes them all.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //进行搜索操作 隐藏软键盘
                AppUtils.hideKeyboard(et_search)

                goSearch()
            }
            true
        }
        // The label is read from the tag's tv_type_name view, and onRefresh is called directly, so
        // this path does not add the keyword to the history.
        flow_lsjl.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                val view1 = view!!.findViewById<TextView>(R.id.tv_type_name)
                PRO_KEYWORD = view1.text.toString()
                et_search.setText(PRO_KEYWORD)
                onRefresh()
                return true
            }

        })
        flow_lsjl.setMaxSelectCount(1)
        refresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_green))
        refresh.setOnRefreshListener {
            onRefresh()
        }
        // Nothing happens when the history is empty; on confirm the list is cleared in place and
        // the saved value becomes "", which showRecordLocal reads as no history.
        iv_del.setOnClickListener {
            if (recordBean.list.size > 0) {
                val dialog = CommomDialog(this, "确定删除全部搜索历史？",
                    object : CommomDialog.OnCloseListener {
                        override fun onClick(dialog: Dialog?, confirm: Boolean) {
                            dialog!!.dismiss()
                            if (confirm) {
                                recordBean.list.clear()
                                SharedPreferencesUtil.getInstance().saveParam("record", "")
                                flow_lsjl.getAdapter().notifyDataChanged()
                                tv_nodata.visibility = View.VISIBLE
                                iv_del.visibility = View.GONE
                            }
                        }
                    })
                dialog.setTitle("温馨提示")
                dialog.setNegativeButton("取消")
                dialog.setPositiveButton("确定")
                dialog.show()
            }
        }
        showRecordLocal()
        initSubPro()
    }

    /**
     * Non-empty text is recorded and searched; empty text instead opens the default product,
     * passing its id, but only when proname is set.
     */
    fun goSearch() {
        if (!TextUtils.isEmpty(et_search.text)) {
            //将关键字先保存
            var allrecord = GsonIntance.getInstance().toJson(recordBean)
            // The duplicate check runs on the history list entries.
            // Only a keyword not found there is recorded and saved.
            if (!recordBean.list.contains(et_search.text.toString())) {
                // History is capped at ten: with ten entries, index 0 (the oldest) is dropped
                // before the new keyword is appended, so the size stays ten.
                if (recordBean.list.size >= 10) {
                    recordBean.list.removeAt(0)
                }
                recordBean.list.add(et_search.text.toString())
                allrecord = GsonIntance.getInstance().toJson(recordBean)
                SharedPreferencesUtil.getInstance().saveParam("record", allrecord)
            }
            lin_result.visibility = View.VISIBLE
            onRefresh()
        } else {
            if (StringUtils.object2String(proname) != "") {
                val intent = Intent(this@SearchGoodsActivity, ProductInfoActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            }
        }
    }

    /**
     * Rebuilds the history tags from the saved JSON, replacing recordBean and giving flow_lsjl a
     * new adapter over its list. Any exception, such as unparsable JSON, is printed and leaves the
     * views as they were.
     */
    fun showRecordLocal() {
        try {
            var record = SharedPreferencesUtil.getInstance().getParam("record", "")
            if (record != "") {
                recordBean = GsonIntance.getInstance().fromJson(record.toString(), LocalRecordBean::class.java)
                flow_lsjl.setAdapter(object : TagAdapter<String>(recordBean.list) {
                    override fun getView(parent: FlowLayout, position: Int, s: String?): View {
                        val tv = LayoutInflater.from(this@SearchGoodsActivity).inflate(
                            R.layout.item_search_flag_text, flow_lsjl, false
                        ) as TextView
                        tv.setText(s)
                        return tv
                    }
                })

                if (recordBean.list.size == 0) {
                    tv_nodata.visibility = View.VISIBLE
                    iv_del.visibility = View.GONE
                } else {
                    tv_nodata.visibility = View.GONE
                    iv_del.visibility = View.VISIBLE
                }

            } else {
                tv_nodata.visibility = View.VISIBLE
                iv_del.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        try {
            // If reading the app user's default product fails, id and proname stay empty, and the
            // hint keeps its layout value.
            proname = TBApplication.App.application.user.defaultProName
            id = TBApplication.App.application.user.defaultProId
            if (!TextUtils.isEmpty(proname)) {
                et_search.hint = proname
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Built here once; in this file its confirm callback only logs and dismisses it.
        sDialog = SelectNormsDialog(this, object : SelectNormsDialog.onSelectClick {
            override fun onReturnSelect(type: String) {
                L.d("弹窗确定控件点击出触发")
                sDialog.dismiss()
            }

        });
    }

    /**
     * page and rows go as strings. Example: a first search for milk sends page "1", rows "10" and
     * PRO_KEYWORD "milk".
     */
    fun reqDataPro(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["page"] = page.toString()
        map["rows"] = rows.toString()
        map["PRO_KEYWORD"] = PRO_KEYWORD
        return map
    }

    /**
     * Starts a new search: the list is emptied, the spinner start is posted to the view's queue,
     * and paging goes back to page 1 of 10 rows before the request.
     */
    fun onRefresh() {
        adapter.clearAll()
        lin_result.visibility = View.VISIBLE
        refresh.post {
            refresh.isRefreshing = true
        }
        page = 1     //重新设置请求的页码数
        rows = 10     //重新设置请求集合的元素数量
        sPresenter.searchProduct(reqDataPro())
    }

    fun initSubPro() {
        rec_view.layoutManager = LinearLayoutManager(this)
        adapter = SearchRecipeAdapter(R.layout.item_search_goods)
        // Opens the tapped product, passing its barcode as "id", the search type, and the position
        // under the key "postion" as spelled.
        adapter.setOnItemClickListener { adapter, view, position ->
            try {
                var bean = adapter.data[position] as SearchRecipeBean.RSPDATA.PRODATA.LIST
                val intent = Intent(this@SearchGoodsActivity, ProductInfoActivity::class.java)
                intent.putExtra("id", bean.PRODUCTBARCODE)
                intent.putExtra("type", Constant.TYPE_SEARCH_PRO)
                intent.putExtra("postion", position)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // After a 500 ms delay, the callback checks page against allPage. Example: with allPage 3,
        // page 3 ends loading and page 2 requests page 3.
        adapter.setOnLoadMoreListener({
            rec_view.postDelayed({
                if (page >= allPage) {
                    adapter.loadMoreEnd() //加载完成
                } else {//加载
                    page += 1
                    sPresenter.searchProduct(reqDataPro())
                }
            }, 500)
        }, rec_view)
        adapter.disableLoadMoreIfNotFullPage()
        rec_view.adapter = adapter

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //获取产品列表成功
    override fun getListSuccess(bean: SearchRecipeBean?) {
        runOnUiThread {
            refresh.isRefreshing = false
        }
        allPage = bean!!.rSPDATA.pRODATA.ALLPAGENUM
        L.d("allPage===" + allPage)
        if (allPage == 0) {
            lin_nodata.visibility = View.VISIBLE
            iv_nodata.visibility = View.VISIBLE
            rec_view.visibility = View.GONE
            iv_nodata.setImageResource(R.mipmap.no_product)
        } else if (allPage >= 1 && page == 1) {
            lin_nodata.visibility = View.GONE
            iv_nodata.visibility = View.GONE
            rec_view.visibility = View.VISIBLE
            adapter.setNData(bean.rSPDATA.pRODATA.lIST)
            adapter.loadMoreComplete()
        } else {
            lin_nodata.visibility = View.GONE
            iv_nodata.visibility = View.GONE
            adapter.setAData(bean.rSPDATA.pRODATA.lIST)
            adapter.loadMoreComplete()
        }

    }

    /**
     * Shows the server message. A failed load-more rolls page back so that a retry asks for the
     * same page again. Then the list or the empty image is shown, depending on whether any items
     * remain.
     */
    override fun getListFailure(code: String, msg: String) {
        runOnUiThread {
            refresh.isRefreshing = false
        }
        T.showShort(this, msg)
        if (page > 1) {
            page -= 1
            adapter.loadMoreFail()
        }
        if (adapter.itemCount == 0) {
            rec_view.visibility = View.GONE
            iv_nodata.visibility = View.VISIBLE
        } else {
            iv_nodata.visibility = View.GONE
            rec_view.visibility = View.VISIBLE
        }

    }

    override fun SearchDefaultSuccess(bean: ProductDefaultTextBean) {

    }

    override fun SearchDefaultFailure(code: String, msg: String) {

    }
}
