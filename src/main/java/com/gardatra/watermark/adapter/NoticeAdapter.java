package com.gardatra.watermark.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.watermark.R;

import java.util.List;

/**
 * The notices under the VIP and charge centers, one item_notice row (a single TextView) each.
 */
public class NoticeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeAdapter(List<String> notices) {
        super(R.layout.item_notice, notices);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String notice) {
        ((TextView) holder.itemView).setText(notice);
    }
}
