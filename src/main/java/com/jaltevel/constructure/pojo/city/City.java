/*
 * The middle level of the region tree in assets/city.json: a province holds cities and a city
 * holds counties.
 */
package com.jaltevel.constructure.pojo.city;

import java.util.List;

/**
 * A city of assets/city.json.
 */
public class City {
    /**
     * Ids are strings, as in the JSON.
     */
    private String areaId;
    private String areaName;
    /**
     * Can be null if the JSON entry has no counties.
     */
    private List<Country> counties;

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

    public List<Country> getCounties() {
        return counties;
    }

    public void setCounties(List<Country> counties) {
        this.counties = counties;
    }
}
