/*
 * Holds one coupon on offer: its id, name and remark, two money amounts, and the start and end of
 * its period.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A coupon offered to claim; startAt / endAt are Unix seconds.
 */
public class ActivityCouponResponse {
    private long id;
    private String name;
    private String remark;
    /**
     * Both money values are doubles, so arithmetic on them can carry binary rounding error. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so round the result when showing it.
     */
    private double minMoney;
    private double couponMoney;
    /**
     * Java millisecond APIs such as java.util.Date expect milliseconds, so multiply these values
     * by 1000 first. For example, 90 becomes 90000.
     */
    private long startAt;
    private long endAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public long getStartAt() {
        return startAt;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }
}
