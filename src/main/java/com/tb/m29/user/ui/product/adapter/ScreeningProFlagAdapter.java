/*
 * Binds each group to a title and a nested grid of tags, rebuilt on every bind with gridNum
 * columns and a fresh inner ScreeningFlagTwoAdapter fed the group's LIST. Clicks on an inner tag
 * are forwarded to the optional TagItemOnClick with the tag's inner position and this group's
 * adapter position.
 */
package com.tb.m29.user.ui.product.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.BubbleBrandLabelListBean;

/**
 * 描述：筛选的品牌标签
 */
public class ScreeningProFlagAdapter extends BaseQuickAdapter<BubbleBrandLabelListBean.RSPDATA.bean, BaseViewHolder> {


    public ScreeningProFlagAdapter(int gridNum) {
        super(R.layout.item_sxchoose_shop);
        this.gridNum = gridNum;
    }

    private TagItemOnClick tagItemOnClick;
    /**
     * Column count for every nested grid; a value below 1 makes GridLayoutManager throw when a row
     * binds.
     */
    int gridNum;

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BubbleBrandLabelListBean.RSPDATA.bean item) {
        helper.setText(R.id.tv_title, item.getTITLE());
        RecyclerView recFlow = helper.getView(R.id.rec_flow);
        recFlow.setLayoutManager(new GridLayoutManager(mContext, gridNum)); //定义布局管理者 跨度为gridNum的网格布局
        ScreeningFlagTwoAdapter mAdapter = new ScreeningFlagTwoAdapter(4);
        mAdapter.setNewData(item.getLIST());
        recFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagItemOnClick != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if this group's holder is
                // no longer bound when the click arrives.
                tagItemOnClick.onItemClick(view, position, helper.getAdapterPosition());
            }
        });
    }

    public interface TagItemOnClick {
        void onItemClick(View view, int position, int parentPosition);//哪一个大adapter下面的item触发点击
    }
}
