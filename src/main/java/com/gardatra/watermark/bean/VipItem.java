/*
 * Holder for one plan, created empty and filled through its setters; VipCenterAdapter reads name,
 * price and isDefault.
 */
package com.gardatra.watermark.bean;

/**
 * One membership plan. price is in fen (cents); the plan with isDefault 1 starts selected.
 */
public class VipItem {

    private int id;
    private String name;
    /**
     * A value of 1990 means 19.90 yuan.
     */
    private int price;
    /**
     * Only 1 marks the default; an unset field stays 0.
     */
    private int isDefault;

    public VipItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
