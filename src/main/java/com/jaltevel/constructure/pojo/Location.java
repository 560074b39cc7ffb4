/*
 * The place the device was located at, with region names, two code strings and coordinates.
 */
package com.jaltevel.constructure.pojo;

/**
 * The located place, read from the location JSON of the map SDK.
 */
public class Location {
    private String city;
    private String province;
    /**
     * citycode and adcode are kept as strings, so any leading zeros are not lost.
     */
    private String citycode;
    private String adcode;
    /**
     * Coordinates are doubles here, while the stored location in preferences is read back as
     * strings.
     */
    private double lon;
    private double lat;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
