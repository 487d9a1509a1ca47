// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseItemDraggableAdapter (a list-adapter library
// not served by any registry here). The app's subclasses use none of its drag or swipe support, so
// it is a BaseQuickAdapter built from a layout and a data list.
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
