/*
 * Holds a one-key doctor call: the caller's id, a free-text remark and the caller's position as
 * two doubles.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of userSubDoctor/addOrder (one-key call for a doctor).
 */
public class AddOrderRequest {
    private long userId;
    private String remark;
    private double latitude;
    private double longitude;

    /**
     * Sets all four values at once, and the class has no no-argument constructor. Nothing here
     * checks the values, so a null remark or a latitude outside ±90 or a longitude outside ±180 is
     * stored unchanged.
     */
    public AddOrderRequest(long userId, String remark, double latitude, double longitude) {
        this.userId = userId;
        this.remark = remark;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
