/*
 * Shows an introductory pager of three static pages. initViews inflates the guide_one, guide_two
 * and guide_three layouts into a list in that order. It hands the list to ViewPagerAdapter,
 * attaches the adapter to vp_guide and registers this activity as the page-change listener. The
 * three page-change callbacks have empty bodies, so swiping changes only the visible page.
 */
package com.tb.m29.user.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.ui.guide.adapter.ViewPagerAdapter
import com.tb.m29.user.utils.statusbar.StatusBarUtils

import java.util.ArrayList

class GuideActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    lateinit var dots: Array<ImageView>
    private var page = 0
    private val SHAREDPREFERENCES_NAME = "cft_first_pref"
    private var currentIndex = 0
    /**
     * Replaced with a fresh list in initViews; the list order is the page order.
     */
    var views = ArrayList<View>()

    private lateinit var vpAdapter: ViewPagerAdapter

    private lateinit var vp: ViewPager

    override fun attachLayoutRes(): Int {
        return R.layout.activity_guide
    }

    override fun initData() {

    }

    override fun initViews() {
        StatusBarUtils.setTranslucentStatus(this)
        val inflater = LayoutInflater.from(this);
        views = ArrayList<View>()
        // With a null parent, any layout_* attributes on each page's root element are not applied
        // when it is inflated.
        views.add(inflater.inflate(R.layout.guide_one, null))
        views.add(inflater.inflate(R.layout.guide_two, null))
        views.add(inflater.inflate(R.layout.guide_three, null))
        //初始化Adapter
        vpAdapter = ViewPagerAdapter(views, this)
        //绑定Adapter
        vp = this.findViewById<View>(R.id.vp_guide) as ViewPager
        vp.adapter = vpAdapter
        //绑定回调
        vp.setOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Runs for each newly selected page index, from 0 to 2.
     */
    override fun onPageSelected(position: Int) {

    }

    private fun setCurrentDot(position: Int) {

    }
}
