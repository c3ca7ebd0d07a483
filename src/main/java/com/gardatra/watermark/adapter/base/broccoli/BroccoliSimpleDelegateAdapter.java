package com.gardatra.watermark.adapter.base.broccoli;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.gardatra.watermark.adapter.base.delegate.SimpleDelegateAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * A SimpleDelegateAdapter that shows placeholder rows until data arrives. Built with an empty
 * list, it shows PLACEHOLDER_COUNT rows whose item is null, covered by the placeholders
 * onBindBroccoli adds; the first refresh or loadMore replaces them with the real rows, and each
 * row's placeholders are removed before onBindData binds it.
 */
public abstract class BroccoliSimpleDelegateAdapter<T> extends SimpleDelegateAdapter<T> {

    private static final int PLACEHOLDER_COUNT = 5;

    private boolean mHasLoad;
    private final Map<View, Broccoli> mBroccoliMap = new HashMap<>();

    public BroccoliSimpleDelegateAdapter(int layoutId, LayoutHelper layoutHelper, Collection<T> list) {
        super(layoutId, layoutHelper, list);
        mHasLoad = !list.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mHasLoad ? super.getItemCount() : PLACEHOLDER_COUNT;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, T item, int position) {
        Broccoli broccoli = mBroccoliMap.get(holder.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mBroccoliMap.put(holder.itemView, broccoli);
        }
        if (mHasLoad) {
            broccoli.removeAllPlaceholders();
            onBindData(holder, item, position);
        } else {
            onBindBroccoli(holder, broccoli);
            broccoli.show();
        }
    }

    /**
     * 绑定真实数据
     */
    protected abstract void onBindData(RecyclerViewHolder holder, T model, int position);

    /**
     * 添加占位控件
     */
    protected abstract void onBindBroccoli(RecyclerViewHolder holder, Broccoli broccoli);

    @Override
    public void refresh(Collection<T> collection) {
        mHasLoad = true;
        super.refresh(collection);
    }

    @Override
    public void loadMore(Collection<T> collection) {
        mHasLoad = true;
        super.loadMore(collection);
    }
}
