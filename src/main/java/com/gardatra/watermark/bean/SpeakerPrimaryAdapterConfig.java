/*
 * Supplies layout ids and binding for the group-title column of a linkage list, styles the
 * selected title and forwards clicks to an optional listener. setContext must be called before
 * onBindViewHolder, because binding reads colors from mContext.
 */
package com.gardatra.watermark.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.gardatra.watermark.R;

public class SpeakerPrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    /**
     * Null until setContext runs; onBindViewHolder dereferences it.
     */
    private Context mContext;
    private OnPrimaryItemClickListener mItemClickListener;

    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;

    public SpeakerPrimaryAdapterConfig(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Replaces the listener given to the constructor and returns this so that calls can be
     * chained.
     */
    public SpeakerPrimaryAdapterConfig setOnItemClickListener(OnPrimaryItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected,
                                 String currentTitle) {
        // The holder's title view is cast to TextView, so the view with id tv_group must be a
        // TextView.
        TextView mGroupTitle = (TextView) holder.mGroupTitle;
        mGroupTitle.setText(currentTitle);
        // Selected titles get an accent background and white text; others get a white background
        // and gray text.
        mGroupTitle.setBackgroundColor(mContext.getResources().getColor(isSelected ? R.color.colorAccent : R.color.colorWhite));
        mGroupTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorWhite : R.color.colorGray));
        // Selected titles scroll as a marquee; unselected ones are cut with an ellipsis at the
        // end.
        mGroupTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // 选中时可获得焦点，跑马灯才能滚动
        mGroupTitle.setFocusable(isSelected);
        mGroupTitle.setFocusableInTouchMode(isSelected);
        // 设置重复次数：MARQUEE_REPEAT_LOOP_MODE为无限次循环，MARQUEE_REPEAT_NONE_MODE为不重复
        mGroupTitle.setMarqueeRepeatLimit(isSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String input) {
        // A null listener is allowed; the click is then ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onPrimaryItemClick(holder, view, input);
        }
    }

    public interface OnPrimaryItemClickListener {

        void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View view, String input);
    }
}
