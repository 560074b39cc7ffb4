/*
 * A delivery address as a plain bean. It is Serializable, so it can be put whole into an Intent or
 * Bundle.
 */
package com.jaltevel.constructure.pojo;

import java.io.Serializable;

/**
 * A delivery address; isDefault 1 = default, 2 = not; address is the detail text.
 */
public class Address implements Serializable {
    /**
     * The address's own id, separate from the region ids below.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * Stored as an int with 1 or 2. It is not a boolean, so compare it with 1 to test for the
     * default address.
     */
    private int isDefault;
    /**
     * The three region ids are numbers here, while the request body for adding an address carries
     * them as strings.
     */
    private int provinceId;
    private int cityId;
    private int districtId;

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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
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
