/*
 * Mutable holder of a vip image, notice lines and a VipItem list. Its image and vips match
 * VipHeaderData's constructor arguments, and its notices match VipFooterData's.
 */
package com.gardatra.watermark.bean;

import java.util.List;

public class VipInfo {
    private String vipImage;
    private List<String> notices;
    private List<VipItem> vips;

    public String getVipImage() {
        return vipImage;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    public List<VipItem> getVips() {
        return vips;
    }

    public void setVips(List<VipItem> vips) {
        this.vips = vips;
    }
}
