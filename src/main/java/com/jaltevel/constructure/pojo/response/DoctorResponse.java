/*
 * Holds a doctor for lists and details: identity, picture, field, clinic, contact, address,
 * introduction, level, distance, region ids and two service switches. It mixes primitive fields
 * with boxed ones, so some getters can return null.
 */
package com.jaltevel.constructure.pojo.response;

import java.io.Serializable;

/**
 * A doctor near the user; createAt carries the distance in metres, dtdService / subService 1 = off.
 */
public class DoctorResponse implements Serializable {
    /**
     * Every field is a primitive, a boxed number or a String, so standard Java serialization
     * handles instances without extra code.
     */
    private long id;
    private String name;
    private String headUrl;
    private String goodAtField;
    private String clinicName;
    private String phone;
    private String address;
    private String brandIntroduce;
    /**
     * doctorLevel, createAt, provinceId, cityId and districtId are boxed and can be null. Unboxing
     * a null, for example assigning getCityId() to an int, throws NullPointerException.
     */
    private Integer doctorLevel;
    /**
     * Holds metres, so 1500 means 1.5 km.
     */
    private Long createAt;
    private Integer provinceId;
    private Integer cityId;
    private Integer districtId;
    /**
     * These two are plain ints, so a missing value reads 0, which is not the off value 1.
     */
    private int dtdService;
    private int subService;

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

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getGoodAtField() {
        return goodAtField;
    }

    public void setGoodAtField(String goodAtField) {
        this.goodAtField = goodAtField;
    }

    public String getClinicName() {
        return clinicName;
    }

    public void setClinicName(String clinicName) {
        this.clinicName = clinicName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBrandIntroduce() {
        return brandIntroduce;
    }

    public void setBrandIntroduce(String brandIntroduce) {
        this.brandIntroduce = brandIntroduce;
    }

    public Integer getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(Integer doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    /**
     * Returns the boxed value. Code that compares distances must deal with null before it unboxes.
     */
    public Long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Long createAt) {
        this.createAt = createAt;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public int getDtdService() {
        return dtdService;
    }

    public void setDtdService(int dtdService) {
        this.dtdService = dtdService;
    }

    public int getSubService() {
        return subService;
    }

    public void setSubService(int subService) {
        this.subService = subService;
    }
}
