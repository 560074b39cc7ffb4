/*
 * The body sent to create an address, with every field as a string. The region ids and the default
 * flag are ints in Address but strings here, so they must be converted when an Address is built
 * from this body, or the reverse. isDefault carries "1" or "2".
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of POST userAddress; isDefault "1" default, "2" not.
 */
public class AddAddressBody {
    /**
     * These region ids are the areaId strings from the region tree, so they can be passed as they
     * are.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String name;
    private String phone;
    private String address;
    /**
     * The owner's id as text, while User keeps its id as a long.
     */
    private String userId;
    /**
     * "1" makes this the default address and "2" does not.
     */
    private String isDefault;

    /**
     * All eight parameters are Strings, so arguments given in the wrong order still compile. Their
     * order is provinceId, cityId, districtId, name, phone, address, userId and isDefault.
     */
    public AddAddressBody(String provinceId, String cityId, String districtId, String name, String phone, String address, String userId, String isDefault) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.userId = userId;
        this.isDefault = isDefault;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
