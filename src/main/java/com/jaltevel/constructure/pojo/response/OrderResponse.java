/*
 * Mutable data holder for one order as the app receives it: every setter stores its argument
 * unchanged and every getter returns it, with no checks and no derived values. Money is split
 * across four separate double fields, and the delivery address across text fields plus three
 * numeric region ids.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * An order; snapshot is a JSON array of CartResponse lines, createAt Unix seconds.
 */
public class OrderResponse {
    /**
     * Numeric order id, 0 while unset (the Java default), as with every primitive field here.
     */
    private long id;
    /**
     * Payment number, kept as text; null until set.
     */
    private String payNo;
    private long createAt;
    private String snapshot;
    /**
     * The amount parts are kept apart and no total field exists, so a caller that wants the full
     * amount must add the parts it needs. Being doubles, sums can carry binary rounding, e.g. 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    private double integralMoney;
    private double couponMoney;
    private double cashMoney;
    private double logisticsMoney;
    /**
     * Recipient address, name and phone, stored exactly as given.
     */
    private String logisticsAddress;
    private String logisticsName;
    private String logisticsPhone;
    /**
     * Region ids of the delivery address, held as ints and not checked against each other.
     */
    private int provinceId;
    private int cityId;
    private int districtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public double getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralMoney(double integralMoney) {
        this.integralMoney = integralMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(double cashMoney) {
        this.cashMoney = cashMoney;
    }

    public double getLogisticsMoney() {
        return logisticsMoney;
    }

    public void setLogisticsMoney(double logisticsMoney) {
        this.logisticsMoney = logisticsMoney;
    }

    public String getLogisticsAddress() {
        return logisticsAddress;
    }

    public void setLogisticsAddress(String logisticsAddress) {
        this.logisticsAddress = logisticsAddress;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsPhone() {
        return logisticsPhone;
    }

    public void setLogisticsPhone(String logisticsPhone) {
        this.logisticsPhone = logisticsPhone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }
}
