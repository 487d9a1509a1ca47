/*
 * Shows the rules layout and adds three labels to its tab bar. No tab listener or data load is set
 * up, so switching tabs triggers nothing in this class.
 */
package com.tb.m29.user.ui.other

import com.tb.m29.user.R
import com.tb.m29.user.ui.base.BaseActivity
import com.tb.m29.user.widget.EnhanceTabLayoutColor

class RulesActivity: BaseActivity(){
    override fun attachLayoutRes(): Int {
        return R.layout.activity_rules
    }

    override fun initViews() {
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("活动规则")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("好友福利")
        findViewById<EnhanceTabLayoutColor>(R.id.enhance_tab).addTab("我的福利")
    }

    override fun initData() {

    }

}
