package com.tb.m29.user.ui.guide.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.tb.m29.user.ui.guide.StartPageActivity

/**
 * Pages the guide views in list order; each page is the view itself. A tap on the last page goes
 * on into the app as a returning user does, through the start page, and closes the guide.
 */
class ViewPagerAdapter(private val views: List<View>, private val context: Context) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views[position])
        if (position == views.size - 1) {
            views[position].setOnClickListener {
                context.startActivity(Intent(context, StartPageActivity::class.java))
                (context as Activity).finish()
            }
        }
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(views[position])
    }
}
