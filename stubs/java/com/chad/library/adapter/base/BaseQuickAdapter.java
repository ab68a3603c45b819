// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (no header, footer or animation).
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable = true;
    private boolean loading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // Always builds a plain BaseViewHolder and casts it to K, whereas the library creates an
        // instance of the adapter's own K subclass by reflection.
        K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getLayoutPosition());
            }
        });
        view.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(this, v, holder.getLayoutPosition()));
        return holder;
    }

    // Binding the last row asks for the next page, once until the load ends.
    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (loadMoreListener != null && loadMoreEnable && !loading && position == getItemCount() - 1) {
            loading = true;
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // New data ends a running load. A new list pages again from the start; the same list posted
    // again with a page added keeps load-more as it is.
    @SuppressWarnings("unchecked")
    public void setNewData(List<? extends T> data) {
        // The library re-enables load-more on every setNewData call and replaces null with an
        // empty list; here only a different list re-enables it, and null is stored as given.
        loadMoreEnable |= data != mData;
        mData = (List<T>) data;
        loading = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        loading = false;
    }
}
