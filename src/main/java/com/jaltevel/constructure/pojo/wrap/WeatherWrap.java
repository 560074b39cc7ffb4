/*
 * Wraps a single WeatherResponse as weatherinfo rather than a list, and has no total count because
 * it does not extend BaseWrap.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.WeatherResponse;

public class WeatherWrap {

    private WeatherResponse weatherinfo;

    public WeatherResponse getWeatherinfo() {
        return weatherinfo;
    }

    public void setWeatherinfo(WeatherResponse weatherinfo) {
        this.weatherinfo = weatherinfo;
    }
}
