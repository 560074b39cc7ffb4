/*
 * The top level of the region tree in assets/city.json. Walk getCities, then each City's
 * getCounties, to reach the counties.
 */
package com.jaltevel.constructure.pojo.city;

import java.util.List;

/**
 * A province of assets/city.json.
 */
public class Province {
    private String areaId;
    private String areaName;
    /**
     * Can be null if the JSON entry has no cities.
     */
    private List<City> cities;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
