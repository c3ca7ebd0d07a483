/*
 * Mutable record of one coin entry with an amount, an operation type, a remark and a creation time
 * kept as a string; all fields start null.
 */
package com.gardatra.watermark.bean;

public class CoinLog {

    /**
     * amount and opType are boxed, so an unset value is null rather than 0.
     */
    private Integer amount;
    private String createdAt;
    private Integer opType;
    private String remark;

    public CoinLog() {

    }

    public Integer getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getOpType() {
        return opType;
    }

    public String getRemark() {
        return remark;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
