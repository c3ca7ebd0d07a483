/*
 * Holds an image string and a list of VipItem for a multi-type list entry whose item type is 1,
 * which separates it from VipFooterData's 0.
 */
package com.gardatra.watermark.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VipHeaderData implements MultiItemEntity {

    private String img;
    private List<VipItem> vips;

    public String getImg() {
        return img;
    }

    public List<VipItem> getVips() {
        return vips;
    }

    public VipHeaderData(String img, List<VipItem> vips) {
        this.img = img;
        this.vips = vips;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
