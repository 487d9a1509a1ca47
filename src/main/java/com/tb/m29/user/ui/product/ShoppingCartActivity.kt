/*
 * Shows the shopping cart by putting a CarFragment into the window's content container. It then
 * wires the fragment's title callback so that its back action closes the activity and its resume
 * action shows the fragment's title.
 */
package com.tb.m29.user.ui.product

import com.tb.m29.user.R
import com.tb.m29.user.tool.BackHandleInterface
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.base.BaseFragment
import com.tb.m29.user.ui.fragment.CarFragment
import com.tb.m29.user.utils.statusbar.StatusBarUtils
import com.mivador.luch.tools.show.L

/**
 * 描述    ：我的购物车界面
 */

class ShoppingCartActivity : BaseActivity(), BackHandleInterface {

    private lateinit var carFragment: CarFragment

    override fun attachLayoutRes(): Int = R.layout.activity_shopingcar

    override fun initViews() {
        StatusBarUtils.initStatusBar(this)
        val tr = supportFragmentManager.beginTransaction()
        carFragment = CarFragment()
        tr.replace(android.R.id.content, carFragment)
        tr.commit()
        // commit only schedules the transaction, so this callback is in place before the
        // fragment's own lifecycle runs.
        carFragment.setCallBack(object : CarFragment.setTitleClick {
            override fun onBack() {
                finish()
            }

            override fun onResume() {
                carFragment.showActivityTitle()
            }
        })
    }

    override fun initData() {
    }


    override fun onSelectedFragment(backHandleFragment: BaseFragment) {
        L.d("ShoppingCartActivity内部frament返回")
    }
}
