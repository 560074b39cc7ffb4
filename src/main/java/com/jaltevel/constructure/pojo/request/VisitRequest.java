package com.jaltevel.constructure.pojo.request;

/**
 * Body of userSubDoctor/addDtd (home visit); subAt is Unix seconds.
 */
public class VisitRequest {
    private long userId;
    private long doctorId;
    private String name;
    private String phone;
    private long subAt;
    private String remark;
    private double latitude;
    private double longitude;

    public VisitRequest(long userId, long doctorId, String name, String phone, long subAt, String remark, double latitude, double longitude) {
        this.userId = userId;
        this.doctorId = doctorId;
        this.name = name;
        this.phone = phone;
        this.subAt = subAt;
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

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getSubAt() {
        return subAt;
    }

    public void setSubAt(long subAt) {
        this.subAt = subAt;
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
