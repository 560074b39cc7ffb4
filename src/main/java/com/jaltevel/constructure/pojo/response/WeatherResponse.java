package com.jaltevel.constructure.pojo.response;

/**
 * Weather record carried by WeatherWrap; no code reads its fields.
 */
public class WeatherResponse {
}
