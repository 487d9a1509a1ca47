/*
 * Binds each row, a list of NormsClfsBean, to a single-choice tag flow: each entry's name becomes
 * a tag, and its check flag picks the green or the gray style. Tag clicks go to an optional
 * TagItemOnClick with the tag index and the row position, and the tag index maps straight into the
 * row list because the names are copied in the same order.
 */
package com.tb.m29.user.ui.product.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.NormsClfsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProNormsAdapter extends BaseQuickAdapter<ArrayList<NormsClfsBean>, BaseViewHolder> {

    public ProNormsAdapter() {
        super(R.layout.item_choose_shop);
    }

    /**
     * May stay null; tag clicks are then consumed without any callback.
     */
    private TagItemOnClick tagItemOnClick;

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ArrayList<NormsClfsBean> item) {
        TagFlowLayout mFlowLayout = helper.getView(R.id.flow_layout_hot);
        final LayoutInflater mInflater = LayoutInflater.from(mContext);

        // Built in list order with no filtering, so tag position 2 always corresponds to
        // item.get(2).
        List list = new ArrayList();
        for (int i = 0; i < item.size(); i++) {
            list.add(item.get(i).getName());
        }
        mFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) mInflater.inflate(R.layout.item_shop_group_text, mFlowLayout, false);
                view.setText(s);
                if (item.get(position).isCheck()) {
                    view.setBackgroundResource(R.drawable.text_type);
                    view.setTextColor(ProNormsAdapter.this.mContext.getResources().getColor(R.color.text_green));
                } else {
                    view.setBackgroundResource(R.drawable.text_type1);
                    view.setTextColor(ProNormsAdapter.this.mContext.getResources().getColor(R.color.text_gray));
                }
                return view;
            }
        });
        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (tagItemOnClick != null)
                tagItemOnClick.onItemClick(view, position, helper.getPosition());
            return true;
        });
        // The flow layout keeps at most one selected tag at a time within this row.
        mFlowLayout.setMaxSelectCount(1);

        // Also registers the whole flow layout for the outer adapter's child-click callback,
        // separate from the per-tag listener above.
        helper.addOnClickListener(R.id.flow_layout_hot);

    }

    public interface TagItemOnClick {
        void onItemClick(View view, int position, int parentPosition);//哪一个大adapter下面的item触发点击
    }

}
