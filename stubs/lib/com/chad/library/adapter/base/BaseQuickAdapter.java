// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (a list-adapter library not
// served by any registry here). Each row inflates the one layout into a BaseViewHolder and the
// subclass fills it in convert. The adapter keeps the list it is given (not a copy), sends row taps
// and taps on views registered with BaseViewHolder.addOnClickListener to their listeners, and asks
// for the next page when the last row binds while load-more is armed: loadMoreComplete and
// loadMoreFail re-arm it, loadMoreEnd stops it until setNewData starts a new list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /** Context of the list; set when the adapter is attached or a row is created. Public because
     *  CardConvertClickListener reads it from outside the adapter. */
    public Context mContext;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreList;
    private boolean loading;
    private boolean loadEnded;
    private boolean loadOnlyWhenFull;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
        if (position == getItemCount() - 1) {
            requestMore();
        }
    }

    /** Called from a bind, so the listener runs after the current layout pass. */
    private void requestMore() {
        if (loadMoreListener == null || loading || loadEnded) {
            return;
        }
        loading = true;
        RecyclerView list = loadMoreList;
        list.post(() -> {
            // After disableLoadMoreIfNotFullPage, a list that shows all its rows without
            // scrolling does not ask for more.
            if (loadOnlyWhenFull && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) {
                loading = false;
                return;
            }
            loadMoreListener.onLoadMoreRequested();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Keeps the given list as the data and re-arms load-more for it. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadEnded = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** The view with viewId in the row shown at position, or null when that row is not laid out. */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** recyclerView is the list this adapter feeds; the request is posted to it. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreList = recyclerView;
        loading = false;
        loadEnded = false;
    }

    /** Asks for no more pages while all rows fit on screen. */
    public void disableLoadMoreIfNotFullPage() {
        loadOnlyWhenFull = true;
    }

    /** The page asked for has come; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** The page asked for did not come; the next bind of the last row may ask for it again. */
    public void loadMoreFail() {
        loading = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loading = false;
        loadEnded = true;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
