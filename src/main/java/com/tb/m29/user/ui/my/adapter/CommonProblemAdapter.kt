package com.tb.m29.user.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.tb.m29.user.ui.my.bean.CommonProblemBean

/**
 * One row a problem: its title, and its answer in ll_content, hidden until the title is tapped
 * (the activity toggles it through the child-click listener).
 */
class CommonProblemAdapter(data: List<CommonProblemBean.RSPDATABean.LISTBean>?) :
    BaseQuickAdapter<CommonProblemBean.RSPDATABean.LISTBean, BaseViewHolder>(R.layout.item_common_problem, data) {

    override fun convert(helper: BaseViewHolder, item: CommonProblemBean.RSPDATABean.LISTBean) {
        helper.setText(R.id.tv_question, item.title)
        helper.setText(R.id.tv_answer, item.content)
        helper.addOnClickListener(R.id.tv_question)
    }
}
