package com.tb.m29.user.ui.base

import android.os.Bundle

/**
 * Base of the map screens: like BaseActivity, but initViews gets the saved state, which the map
 * view needs for its own onCreate.
 */
abstract class GDBaseActivity : BaseActivity() {

    private var savedState: Bundle? = null

    abstract fun initViews(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun initViews() = initViews(savedState)
}
