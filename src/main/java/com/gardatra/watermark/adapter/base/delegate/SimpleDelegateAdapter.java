/*
 * Sub-adapter for a vlayout DelegateAdapter. onCreateViewHolder inflates the single row layout,
 * and onBindViewHolder hands getItem(position) to the subclass's bindData. refresh and loadMore
 * change the private list, then redraw every row.
 */
package com.gardatra.watermark.adapter.base.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A DelegateAdapter sub-adapter with one row layout. The rows are kept in a list of its own: the
 * collections passed in are copied, never kept, and getData() returns that list, which callers may
 * change before calling notifyDataSetChanged().
 */
public abstract class SimpleDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    private final int mLayoutId;
    private final LayoutHelper mLayoutHelper;
    private List<T> mData;

    public SimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        mLayoutId = layoutId;
        mLayoutHelper = layoutHelper;
        // Copied, so later changes to the caller's collection do not reach the rows; a null list
        // throws here.
        mData = new ArrayList<>(list);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, getItem(position), position);
    }

    /**
     * 绑定一行的数据
     */
    protected abstract void bindData(@NonNull RecyclerViewHolder holder, T item, int position);

    public T getItem(int position) {
        // Returns null past the end, which lets a subclass report more rows than it holds, as
        // BroccoliSimpleDelegateAdapter does for its placeholders.
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 刷新：用新数据替换全部行
     */
    public void refresh(Collection<T> collection) {
        // A new list replaces the old one, so a list taken earlier from getData() is no longer the
        // one shown.
        mData = new ArrayList<>(collection);
        notifyDataSetChanged();
    }

    /**
     * 加载更多：把新数据追加到末尾
     */
    public void loadMore(Collection<T> collection) {
        // Appends to the current list: with 3 rows and 2 new items, the rows become 5.
        mData.addAll(collection);
        notifyDataSetChanged();
    }
}
