package com.gardatra.watermark.bean;

import java.util.List;

/**
 * Charge center data: the charge items and the notices shown below them.
 */
public class ChargeInfo {

    private List<ChargeItem> charges;
    private List<String> notices;

    public ChargeInfo() {
    }

    public List<ChargeItem> getCharges() {
        return charges;
    }

    public void setCharges(List<ChargeItem> charges) {
        this.charges = charges;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }
}
