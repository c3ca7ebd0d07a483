/*
 * Mutable record of one order with amount, goods name and pay time, all Strings, so amount keeps
 * whatever text it was given.
 */
package com.gardatra.watermark.bean;

public class OrderLog {

    private String amount;
    private String goodsName;
    private String payTime;

    public OrderLog() {

    }

    public String getAmount() {
        return amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
