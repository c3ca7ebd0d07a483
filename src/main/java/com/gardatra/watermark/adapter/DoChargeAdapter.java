/*
 * BaseMultiItemQuickAdapter whose convert builds a fresh nested grid adapter over the charge list
 * each time the header row is bound. The nested adapter and its click listener share mSelected
 * with this outer adapter, so a selection survives rebinds of the header.
 */
package com.gardatra.watermark.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.watermark.R;
import com.gardatra.watermark.bean.ChargeHeaderData;
import com.gardatra.watermark.bean.ChargeItem;
import com.gardatra.watermark.bean.VipFooterData;
import com.gardatra.watermark.utils.Utils;

import java.util.List;

/**
 * Charge center list: the header row (ChargeHeaderData, in the item_vip_header layout with its
 * image hidden) lists the charge items, the footer row (VipFooterData) the notices. The item with
 * isDefault 1 starts selected (its row's selected state is true); tapping another selects it and
 * tells the listener.
 */
public class DoChargeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private DoChargeListener mDoChargeListener;
    /**
     * Rows compare it by identity, so it has to be one of the ChargeItem objects of the list being
     * shown.
     */
    private ChargeItem mSelected;

    public DoChargeAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 1 is the header and 0 the footer, matching getItemType of the row objects; both
        // layouts are the VIP center's.
        addItemType(1, R.layout.item_vip_header);
        addItemType(0, R.layout.item_vip_footer);
    }

    public void setDoChargeListener(DoChargeListener listener) {
        mDoChargeListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof ChargeHeaderData) {
            List<ChargeItem> charges = ((ChargeHeaderData) item).getCharges();
            // The shared header layout carries the VIP benefit image, which has no use here.
            holder.getView(R.id.vipBenefit).setVisibility(View.GONE);
            if (mSelected == null) {
                // Picked only while nothing is selected: the first item with isDefault 1. It stays
                // null when there is no such item or the list is empty; then no row is highlighted
                // and the search runs again on the next bind.
                mSelected = charges.stream().filter(charge -> charge.getIsDefault() == 1).findFirst().orElse(null);
            }
            BaseQuickAdapter<ChargeItem, BaseViewHolder> chargeAdapter = new BaseQuickAdapter<ChargeItem, BaseViewHolder>(R.layout.item_charge, charges) {
                @Override
                protected void convert(@NonNull BaseViewHolder chargeHolder, ChargeItem charge) {
                    chargeHolder.setText(R.id.chargeAmount, charge.getCoin() + "金币");
                    chargeHolder.setText(R.id.chargeDiscount, Utils.formatPrice(charge.getAmount()));
                    chargeHolder.itemView.setSelected(charge == mSelected);
                }
            };
            chargeAdapter.setOnItemClickListener((adapter, view, position) -> {
                mSelected = charges.get(position);
                // Rebinds every row, clearing the old highlight and marking the tapped one.
                adapter.notifyDataSetChanged();
                if (mDoChargeListener != null) {
                    mDoChargeListener.onChargeSelected(mSelected);
                }
            });
            RecyclerView list = holder.getView(R.id.vips);
            list.setLayoutManager(new GridLayoutManager(getContext(), 3));
            list.setAdapter(chargeAdapter);
        } else {
            RecyclerView notices = holder.getView(R.id.notices);
            notices.setLayoutManager(new LinearLayoutManager(getContext()));
            notices.setAdapter(new NoticeAdapter(((VipFooterData) item).getNotices()));
        }
    }

    public interface DoChargeListener {
        void onChargeSelected(ChargeItem chargeItem);
    }
}
