package com.gardatra.watermark.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The header row of the charge center list, holding the charge items. Its type is 1, like
 * VipHeaderData; the footer row is a VipFooterData (0).
 */
public class ChargeHeaderData implements MultiItemEntity {

    private List<ChargeItem> charges;

    public ChargeHeaderData(List<ChargeItem> charges) {
        this.charges = charges;
    }

    public List<ChargeItem> getCharges() {
        return charges;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
