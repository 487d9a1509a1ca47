/*
 * Binds each NormsTypeBean row to a titled single-choice tag flow that lists only specs whose
 * IS_SHOW is "1". Because hidden specs are skipped, the shown list records each visible tag's
 * index in getSpecs, and both the styling and the click callback translate tag positions through
 * it. Styling checks the selected flag first, then the disabled flag, and otherwise falls back to
 * the plain look.
 */
package com.tb.m29.user.ui.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.m29.user.R;
import com.tb.m29.user.ui.product.bean.NormsTypeBean;
import com.tb.m29.user.ui.product.bean.ProductInfotestBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProTypedapter extends BaseQuickAdapter<NormsTypeBean, BaseViewHolder> {

    public ProTypedapter() {
        super(R.layout.item_choose_shop);
    }

    private TagItemOnClick tagItemOnClick;

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NormsTypeBean item) {
        TagFlowLayout mFlowLayout = helper.getView(R.id.flow_layout_hot);
        helper.setText(R.id.tv_title, item.getName());

        List list = new ArrayList();
        // Maps tag position to spec index: with specs whose IS_SHOW values are "0", "1", "1", list
        // holds the values of specs 1 and 2 and shown is [1, 2], so tag 0 reads spec 1.
        final List<Integer> shown = new ArrayList<>();

        for (int i = 0; i < item.getSpecs().size(); i++) {
            // Each element is cast to SPECSBean, so another element type throws
            // ClassCastException, and equals is called on the IS_SHOW value itself, so a null
            // there throws NullPointerException.
            if (((ProductInfotestBean.RSPDATABean.SPECSBean) item.getSpecs().get(i)).getIS_SHOW().equals("1")) {
                list.add(((ProductInfotestBean.RSPDATABean.SPECSBean) item.getSpecs().get(i)).getVALUE());
                shown.add(i);
            }
        }

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        mFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) mInflater.inflate(R.layout.item_shop_group_text, mFlowLayout, false);
                view.setText(s);
                // Selected wins over disabled: a spec marked both shows the green selected style.
                if (((ProductInfotestBean.RSPDATABean.SPECSBean) item.getSpecs().get(shown.get(position))).isSelect()) {
                    view.setBackgroundResource(R.drawable.lq_green_bg_d);
                    view.setTextColor(ProTypedapter.this.mContext.getResources().getColor(R.color.text_green));
                } else if (((ProductInfotestBean.RSPDATABean.SPECSBean) item.getSpecs().get(shown.get(position))).isIS_DISABLED()) {
                    view.setBackgroundResource(R.drawable.text_type2);
                    view.setTextColor(ProTypedapter.this.mContext.getResources().getColor(R.color.text_gray));
                } else {
                    view.setBackgroundResource(R.drawable.text_type1);
                    view.setTextColor(ProTypedapter.this.mContext.getResources().getColor(R.color.text_color));
                }
                return view;
            }
        });
        // Clicks are passed on for disabled specs too, with the spec's index in getSpecs and this row's index.
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (tagItemOnClick != null)
                tagItemOnClick.onItemClick(view, shown.get(position), helper.getPosition());
            return true;
        });
        // The flow layout keeps at most one selected tag at a time within this row.
        mFlowLayout.setMaxSelectCount(1);

        // Also registers the whole flow layout for the outer adapter's child-click callback,
        // alongside the per-tag listener.
        helper.addOnClickListener(R.id.flow_layout_hot);

    }

    public interface TagItemOnClick {
        void onItemClick(View view, int position, int parentPosition);//哪一个大adapter下面的item触发点击
    }

}
