/*
 * Binds each TagGroup to a title and a nested grid of tags; every bind creates a new
 * GridLayoutManager with gridNum columns and a new SearchSxFlagTwoAdapter loaded with the group's
 * LIST. Inner tag clicks reach the optional TagItemOnClick with the tag's inner position and this
 * group's adapter position.
 */
package com.tb.m29.user.ui.product.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.m29.user.R;
import com.tb.m29.user.mvp.model.SearchProductBean;

/**
 * 描述：搜索筛选的标签分组
 */
public class SearchSxProFlagAdapter extends BaseQuickAdapter<SearchProductBean.RSPDATA.TagGroup, BaseViewHolder> {


    public SearchSxProFlagAdapter(int gridNum) {
        super(R.layout.item_sxchoose_shop);
        this.gridNum = gridNum;
    }

    private TagItemOnClick tagItemOnClick;
    /**
     * Column count shared by all nested grids; below 1, GridLayoutManager throws as soon as a row
     * binds.
     */
    int gridNum;

    public void setTagItemOnClickListener(TagItemOnClick tagItemOnClick) {
        this.tagItemOnClick = tagItemOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchProductBean.RSPDATA.TagGroup item) {
        helper.setText(R.id.tv_title, item.getTITLE());
        RecyclerView recFlow = helper.getView(R.id.rec_flow);
        recFlow.setLayoutManager(new GridLayoutManager(mContext, gridNum)); //定义布局管理者 跨度为gridNum的网格布局
        SearchSxFlagTwoAdapter mAdapter = new SearchSxFlagTwoAdapter(4);
        mAdapter.setNewData(item.getLIST());
        recFlow.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagItemOnClick != null) {
                // When this group's holder is no longer bound, getAdapterPosition yields
                // RecyclerView.NO_POSITION (-1), so the callback can receive -1 as parentPosition.
                tagItemOnClick.onItemClick(view, position, helper.getAdapterPosition());
            }
        });
    }

    public interface TagItemOnClick {
        void onItemClick(View view, int position, int parentPosition);//哪一个大adapter下面的item触发点击
    }
}
