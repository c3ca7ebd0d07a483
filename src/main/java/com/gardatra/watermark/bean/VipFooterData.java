/*
 * Holds the notice lines for a footer entry of a multi-type list; getItemType returns 0, while
 * VipHeaderData returns 1.
 */
package com.gardatra.watermark.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VipFooterData implements MultiItemEntity {

    private List<String> notices;

    public VipFooterData(List<String> notices) {
        this.notices = notices;
    }

    public List<String> getNotices() {
        return notices;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
