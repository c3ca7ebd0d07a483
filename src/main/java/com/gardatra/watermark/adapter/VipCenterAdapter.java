/*
 * Follows the same pattern as the charge center. Each bind of the header row loads its image with
 * Glide and builds a fresh three-column grid adapter over header.getVips(). mSelected, held by
 * this outer adapter, is read by the nested rows and written by their clicks.
 */
package com.gardatra.watermark.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.VipFooterData;
import com.gardatra.watermark.bean.VipHeaderData;
import com.gardatra.watermark.bean.VipItem;
import com.gardatra.watermark.utils.Utils;

/**
 * VIP center list: the header row (VipHeaderData) shows the benefit image and the plans, the footer
 * row (VipFooterData) the notices. The plan with isDefault 1 starts selected (its row's selected
 * state is true); tapping another plan selects it and tells the listener.
 */
public class VipCenterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Used for Glide and for both layout managers.
     */
    private final Context mContext;
    private VipCenterListener mVipCenterListener;
    /**
     * Compared by identity in the nested rows, so it has to be an object from header.getVips()
     * itself.
     */
    private VipItem mSelected;

    public VipCenterAdapter(Context context) {
        mContext = context;
        addItemType(1, R.layout.item_vip_header);
        addItemType(0, R.layout.item_vip_footer);
    }

    public void setVipCenterListener(VipCenterListener listener) {
        mVipCenterListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof VipHeaderData) {
            VipHeaderData header = (VipHeaderData) item;
            ImageView vipBenefit = holder.getView(R.id.vipBenefit);
            // Loaded again on every bind of the header row.
            Glide.with(mContext).load(header.getImg()).into(vipBenefit);
            if (mSelected == null) {
                // The first plan with isDefault 1 wins. With none it stays null, no plan is
                // highlighted and the search repeats on the next bind.
                mSelected = header.getVips().stream().filter(vip -> vip.getIsDefault() == 1).findFirst().orElse(null);
            }
            BaseQuickAdapter<VipItem, BaseViewHolder> vipAdapter = new BaseQuickAdapter<VipItem, BaseViewHolder>(R.layout.item_vip, header.getVips()) {
                @Override
                protected void convert(@NonNull BaseViewHolder vipHolder, VipItem vip) {
                    vipHolder.setText(R.id.vipName, vip.getName());
                    vipHolder.setText(R.id.vipPrice, Utils.formatPrice(vip.getPrice()));
                    vipHolder.itemView.setSelected(vip == mSelected);
                }
            };
            vipAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Looks the plan up in the same list the nested adapter shows, so positions map
                // one to one.
                mSelected = header.getVips().get(position);
                adapter.notifyDataSetChanged();
                if (mVipCenterListener != null) {
                    mVipCenterListener.onVipSelected(mSelected);
                }
            });
            RecyclerView vips = holder.getView(R.id.vips);
            // Three plans per row.
            vips.setLayoutManager(new GridLayoutManager(mContext, 3));
            vips.setAdapter(vipAdapter);
        } else {
            RecyclerView notices = holder.getView(R.id.notices);
            notices.setLayoutManager(new LinearLayoutManager(mContext));
            notices.setAdapter(new NoticeAdapter(((VipFooterData) item).getNotices()));
        }
    }

    /**
     * Told only after a tap, never for the default plan picked during binding.
     */
    public interface VipCenterListener {
        void onVipSelected(VipItem vip);
    }
}
