/*
 * Looks up the current weather for a city through the AMap weather search, and maps weather
 * description strings to mipmap icon ids. queryWeather starts an asynchronous live-weather search
 * and returns at once. The caller's OnWeatherResult receives the live data later, and only when
 * the search succeeds with a non-null result. getWeatherIcon does not depend on the search and
 * works on any description string.
 */
package com.jaltevel.constructure.utils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.orhanobut.logger.Logger;
import com.jaltevel.constructure.R;

public class WeatherUtils {
    /**
     * Each call builds a fresh query and search object, so repeated calls run independent
     * searches. Failures are only logged and the callback is then not invoked, so the caller gets
     * no signal on error.
     */
    public static void queryWeather(Context context, String city, final OnWeatherResult onWeatherResult) {
        // WEATHER_TYPE_LIVE asks for current conditions only, which is why only
        // onWeatherLiveSearched does any work below.
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch=new WeatherSearch(context);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                // Any code other than success goes to the log branch, and the code itself is not
                // passed on.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // Both the result wrapper and its live data are checked, so the callback never
                    // receives null.
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                       onWeatherResult.result(weatherLiveResult.getLiveResult());
                    } else {
                        Logger.d("没有获取天气结果");
                    }
                } else {
                    Logger.d("获取天气结果异常");
                }
            }

            // Left empty because this query never requests a forecast.
            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        // The listener and the query are both set before the search starts, so the response always
        // has a listener to reach.
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    public static int getWeatherIcon(String dayWeather) {
        // This starting value is kept only by the two haze cases, which break without assigning.
        int weatherIcon = R.mipmap.tianqi_wumai;
        // A null dayWeather throws NullPointerException, because a Java switch on a String
        // dereferences it. Matching is exact, so a label with extra spaces or different wording
        // falls through to the default.
        switch (dayWeather) {
            case "晴":
                weatherIcon = R.mipmap.tianqi_qing;
                break;
            case "多云":
                weatherIcon = R.mipmap.tianqi_duoyun;
                break;
            case "阴":
                weatherIcon = R.mipmap.tianqi_yin;
                break;
            case "阵雨":
                weatherIcon = R.mipmap.tianqi_zhenyu;
                break;
            case "雷阵雨":
                weatherIcon = R.mipmap.tianqi_leizhenyu;
                break;
            case "雷阵雨并伴有冰雹":
                weatherIcon = R.mipmap.tianqi_leiyubingbao;
                break;
            case "雨夹雪":
                weatherIcon = R.mipmap.tianqi_yujiaxue;
                break;
            case "小雨":
                weatherIcon = R.mipmap.tianqi_xiaoyu;
                break;
            case "中雨":
                weatherIcon = R.mipmap.tianqi_zhongyu;
                break;
            case "大雨":
                weatherIcon = R.mipmap.tianqi_dayu;
                break;
            case "暴雨":
                weatherIcon = R.mipmap.tianqi_baoyu;
                break;
            case "大暴雨":
                weatherIcon = R.mipmap.tianqi_dabaoyu;
                break;
            case "特大暴雨":
                weatherIcon = R.mipmap.tianqi_tedabaoyu;
                break;
            case "阵雪":
                weatherIcon = R.mipmap.tianqi_zhenxue;
                break;
            case "小雪":
                weatherIcon = R.mipmap.tianqi_xiaoxue;
                break;
            case "中雪":
                weatherIcon = R.mipmap.tianqi_zhongxue;
                break;
            case "大雪":
                weatherIcon = R.mipmap.tianqi_daxue;
                break;
            case "暴雪":
                weatherIcon = R.mipmap.tianqi_baoxue;
                break;
            case "雾":
                weatherIcon = R.mipmap.tianqi_wu;
                break;
            case "冻雨":
                weatherIcon = R.mipmap.tianqi_dongyu;
                break;
            case "沙尘暴":
                weatherIcon = R.mipmap.tianqi_shachenbao;
                break;
            // Range labels joined by "-" have their own icons and match only as whole strings.
            case "小雨-中雨":
                weatherIcon = R.mipmap.tianqi_xiaoyuzhuanzhongyu;
                break;
            case "中雨-大雨":
                weatherIcon = R.mipmap.tianqi_zhongyuzhuandayu;
                break;
            case "大雨-暴雨":
                weatherIcon = R.mipmap.tianqi_dayuzhuanbaoyu;
                break;
            // This case and the next one return the same icon.
            case "暴雨-大暴雨":
                weatherIcon = R.mipmap.tianqi_dayuzhuantedabaoyu;
                break;
            case "大暴雨-特大暴雨":
                weatherIcon = R.mipmap.tianqi_dayuzhuantedabaoyu;
                break;
            case "小雪-中雪":
                weatherIcon = R.mipmap.tianqi_xiaoxuezhuanzhongxue;
                break;
            case "中雪-大雪":
                weatherIcon = R.mipmap.tianqi_zhongxuezhuandaxue;
                break;
            case "大雪-暴雪":
                weatherIcon = R.mipmap.tianqi_daxuezhuanbaoxue;
                break;
            case "浮尘":
                weatherIcon = R.mipmap.tianqi_fuchen;
                break;
            case "扬沙":
                weatherIcon = R.mipmap.tianqi_yangsha;
                break;
            case "强沙尘暴":
                weatherIcon = R.mipmap.tianqi_tedashachenbao;
                break;
            case "飑":
                weatherIcon = R.mipmap.tianqi_fengxiang;
                break;
            case "龙卷风":
                weatherIcon = R.mipmap.tianqi_longjuanfeng;
                break;
            case "弱高吹雪":
                weatherIcon = R.mipmap.tianqi_xue;
                break;
            // Both haze labels leave the starting icon in place.
            case "轻霾":
                break;
            case "霾":
                break;
            // Any label not listed above gets the same icon as "多云".
            default:
                weatherIcon = R.mipmap.tianqi_duoyun;
                break;
        }
        return weatherIcon;
    }

    /**
     * Callback for queryWeather; implementations receive a non-null LocalWeatherLive, and only
     * after a successful search.
     */
    public interface OnWeatherResult {
        void result(LocalWeatherLive liveWeather);
    }
}
