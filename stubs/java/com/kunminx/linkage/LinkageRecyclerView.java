// Stand-in for linkage-recyclerview's LinkageRecyclerView (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists side by side. The primary list (left, a quarter of the width) has one title per group;
 * the secondary list (right) has every group's header row followed by its entries, and one footer
 * at the end. Tapping a title selects it and scrolls the secondary list to that group's header;
 * scrolling the secondary list selects the title of the group at its top.
 */
public class LinkageRecyclerView extends LinearLayout {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private final RecyclerView mPrimary;
    private final RecyclerView mSecondary;
    private final LinearLayoutManager mSecondaryManager;
    private final List<String> mGroups = new ArrayList<>();
    private final List<Integer> mHeaderPositions = new ArrayList<>();
    private int mSelected;
    /**
     * Set when a title is tapped, so the scroll that follows (which may stop short of a group near
     * the end of the list) does not move the selection.
     */
    private boolean mScrollingToGroup;

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPrimary = new RecyclerView(context);
        mPrimary.setLayoutManager(new LinearLayoutManager(context));
        addView(mPrimary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mSecondary = new RecyclerView(context);
        mSecondaryManager = new LinearLayoutManager(context);
        mSecondary.setLayoutManager(mSecondaryManager);
        addView(mSecondary, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        mSecondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (mScrollingToGroup) {
                    mScrollingToGroup = false;
                    return;
                }
                int first = mSecondaryManager.findFirstVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION) {
                    select(groupOf(first));
                }
            }
        });
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<BaseGroupedItem<T>> data,
                                                          ILinkagePrimaryAdapterConfig primaryConfig,
                                                          ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        mGroups.clear();
        mHeaderPositions.clear();
        mSelected = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isHeader) {
                mGroups.add(data.get(i).header);
                mHeaderPositions.add(i);
            }
        }
        mPrimary.setAdapter(new PrimaryAdapter(primaryConfig));
        mSecondary.setAdapter(new SecondaryAdapter<>(data, secondaryConfig));
    }

    /**
     * The group of a secondary position: that of the last header at or before it.
     */
    private int groupOf(int position) {
        int group = 0;
        for (int i = 0; i < mHeaderPositions.size() && mHeaderPositions.get(i) <= position; i++) {
            group = i;
        }
        return group;
    }

    private void select(int group) {
        if (group != mSelected) {
            mSelected = group;
            mPrimary.getAdapter().notifyDataSetChanged();
            mPrimary.scrollToPosition(group);
        }
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {

        private final ILinkagePrimaryAdapterConfig mConfig;

        PrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
            mConfig = config;
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mConfig.getLayoutId(), parent, false);
            LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view, mConfig.getGroupTitleViewId());
            view.findViewById(mConfig.getRootViewId()).setOnClickListener(v -> {
                int group = holder.getBindingAdapterPosition();
                if (group == RecyclerView.NO_POSITION) {
                    return;
                }
                select(group);
                mScrollingToGroup = true;
                mSecondaryManager.scrollToPositionWithOffset(mHeaderPositions.get(group), 0);
                mConfig.onItemClick(holder, v, mGroups.get(group));
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            mConfig.onBindViewHolder(holder, position == mSelected, mGroups.get(position));
        }

        @Override
        public int getItemCount() {
            return mGroups.size();
        }
    }

    private static class SecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<BaseGroupedItem<T>> mData;
        private final ILinkageSecondaryAdapterConfig<T> mConfig;

        SecondaryAdapter(List<BaseGroupedItem<T>> data, ILinkageSecondaryAdapterConfig<T> config) {
            mData = data;
            mConfig = config;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == mData.size()) {
                return TYPE_FOOTER;
            }
            return mData.get(position).isHeader ? TYPE_HEADER : TYPE_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(mConfig.getHeaderLayoutId(), parent, false));
            } else if (viewType == TYPE_FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflater.inflate(mConfig.getFooterLayoutId(), parent, false));
            }
            // This stub always inflates getLinearLayoutId for entries. The library can also show
            // the entries in a grid, using getGridLayoutId and getSpanCountOfGridMode; this stub
            // never calls either.
            return new LinkageSecondaryViewHolder(inflater.inflate(mConfig.getLinearLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                mConfig.onBindHeaderViewHolder((LinkageSecondaryHeaderViewHolder) holder, mData.get(position));
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                mConfig.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, null);
            } else {
                mConfig.onBindViewHolder((LinkageSecondaryViewHolder) holder, mData.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mData.size() + 1;
        }
    }
}
