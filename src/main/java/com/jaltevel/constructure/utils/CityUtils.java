/*
 * Turns numeric province, city and county ids into a space-separated place name, using a region
 * tree loaded from the city.json app asset. getInstance lazily creates the single instance, and
 * its constructor fills the static provinces list. getAddress is static but reads that list, so
 * getInstance must have run first; before that, provinces is null. Each lookup walks the tree one
 * level at a time and stops at the first match.
 */
package com.jaltevel.constructure.utils;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.pojo.city.City;
import com.jaltevel.constructure.pojo.city.Country;
import com.jaltevel.constructure.pojo.city.Province;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityUtils {

    private static CityUtils cityUtils;

    /**
     * Static, so it is shared by the instance and the static getAddress; it is set only by
     * initCityData.
     */
    private static List<Province> provinces;

    private CityUtils() {
        initCityData();
    }

    private void initCityData() {
        try {
            // The list is created before the asset is opened, so on an IOException provinces stays
            // empty and getAddress returns "".
            provinces = new ArrayList<>();
            InputStream inputStream = MyApplication.getInstance().getAssets().open("city.json");
            String json = ConvertUtils.toString(inputStream);
            // The JSON array is parsed into Province objects whose nested cities and counties are
            // searched by getAddress.
            provinces.addAll(JSON.parseArray(json, Province.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static CityUtils getInstance() {
        if(cityUtils == null) {
            cityUtils = new CityUtils();
        }
        return cityUtils;
    }

    public static String getAddress(int provinceId, int cityId, int countyId) {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0; i < provinces.size(); ++i) {
            Province province = provinces.get(i);
            // Ids are compared as text: provinceId 11 matches areaId "11" but not "011".
            if(String.valueOf(provinceId).equals(province.getAreaId())) {
                stringBuilder.append(province.getAreaName() + " ");
                List<City> cities = province.getCities();
                for(int j = 0; j < cities.size(); ++j) {
                    City city = cities.get(j);
                    if(String.valueOf(cityId).equals(city.getAreaId())) {
                        stringBuilder.append(city.getAreaName() + " ");
                        List<Country> countries = city.getCounties();
                        for(int k = 0; k < countries.size(); ++k) {
                            Country country = countries.get(k);
                            if(String.valueOf(countyId).equals(country.getAreaId())) {
                                stringBuilder.append(country.getAreaName() + " ");
                                break;
                            }
                        }
                        break;
                    }
                }
                // Only the first matching province is used. If its city or county is not found,
                // the names matched so far are returned, each followed by a space.
                break;
            }
        }
        return stringBuilder.toString();
    }
}
