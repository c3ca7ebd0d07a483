/*
 * Supplies layouts and binding for the speaker rows of a linkage list: a header row showing the
 * group name, a linear item row with the speaker name and a play icon, and a footer. A tap on a
 * row and a tap on its play icon go to separate callbacks of one listener.
 */
package com.gardatra.watermark.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;
import com.gardatra.watermark.R;

public class SpeakerSecondAdapterConfig implements ILinkageSecondaryAdapterConfig<SpeakerGroupedItem.ItemInfo> {

    private Context mContext;
    private OnSecondaryItemClickListener mItemClickListener;

    public SpeakerSecondAdapterConfig(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Replaces the listener. The click lambdas read mItemClickListener when tapped, so rows that
     * are already bound also use the new listener.
     */
    public SpeakerSecondAdapterConfig setOnItemClickListener(OnSecondaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.default_adapter_linkage_secondary_header;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.speaker_footer;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getGridLayoutId() {
        // Only the linear item layout is provided; the grid layout id and the span count are both
        // 0.
        return 0;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.item_speaker;
    }

    @Override
    public int getSpanCountOfGridMode() {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder holder,
                                       BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item) {
        // Header rows show the item's header string.
        TextView mTitle = (TextView) holder.getView(R.id.secondary_header);
        mTitle.setText(item.header);
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder,
                                 BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item) {
        // Item rows show info.getTitle(), the title passed when the ItemInfo was built.
        TextView mTitle = (TextView) holder.getView(R.id.tvSpeakerName);
        mTitle.setText(item.info.getTitle());
        ViewGroup speakerItem = (ViewGroup) holder.getView(R.id.speaker_item);
        // A new listener is set on every bind, replacing the one from the view's previous use, so
        // a recycled row always reports the item it currently shows.
        speakerItem.setOnClickListener(v -> {
            // The listener is checked at tap time, so a null listener makes the tap do nothing.
            if (mItemClickListener != null) {
                mItemClickListener.onSecondaryItemClick(holder, speakerItem, item);
            }
        });
        View ivPlay = holder.getView(R.id.ivPlay);
        // The play icon has its own listener, separate from the row click, and reports the tapped
        // view through onPlayClick.
        ivPlay.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onPlayClick(v, item);
            }
        });
    }

    /**
     * The footer layout is shown as inflated; nothing is bound to it.
     */
    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder holder,
                                       BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item) {
    }

    /**
     * Row taps pass the holder and the row's root view along with the item, while play taps pass
     * only the view and the grouped item.
     */
    public interface OnSecondaryItemClickListener {
        void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup rootView, BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item);

        void onPlayClick(View v, BaseGroupedItem<SpeakerGroupedItem.ItemInfo> item);
    }

}
