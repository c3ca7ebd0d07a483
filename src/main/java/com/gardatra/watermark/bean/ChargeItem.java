package com.gardatra.watermark.bean;

/**
 * One charge item: paying amount (in fen) buys coin coins. The item with isDefault 1 starts
 * selected.
 */
public class ChargeItem {

    private int id;
    private int amount;
    private int coin;
    private int isDefault;

    public ChargeItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
