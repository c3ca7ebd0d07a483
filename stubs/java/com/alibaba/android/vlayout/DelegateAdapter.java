// Stand-in for vlayout's DelegateAdapter (com.alibaba.android:vlayout), written from this project's callers.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows of its sub-adapters one after another, in the order they were added. Each
 * (sub-adapter, view type) pair gets its own view type here, numbered from 0 in order of first use.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Adapter> mAdapters = new ArrayList<>();
    /**
     * Index = view type of this adapter; value = {sub-adapter index, the sub-adapter's view type}.
     */
    private final List<int[]> mViewTypes = new ArrayList<>();

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    public void addAdapter(Adapter adapter) {
        mAdapters.add(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /**
     * Returns {sub-adapter index, position inside it}.
     */
    private int[] find(int position) {
        for (int i = 0; i < mAdapters.size(); i++) {
            int count = mAdapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] found = find(position);
        int subType = mAdapters.get(found[0]).getItemViewType(found[1]);
        for (int type = 0; type < mViewTypes.size(); type++) {
            if (mViewTypes.get(type)[0] == found[0] && mViewTypes.get(type)[1] == subType) {
                return type;
            }
        }
        mViewTypes.add(new int[]{found[0], subType});
        return mViewTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int[] type = mViewTypes.get(viewType);
        return mAdapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] found = find(position);
        mAdapters.get(found[0]).onBindViewHolder(holder, found[1]);
    }

    /**
     * One sub-adapter. Its positions are its own, counted from 0.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
