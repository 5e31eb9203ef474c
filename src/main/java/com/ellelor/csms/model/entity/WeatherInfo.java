/*
 * Holds today's weather text, a temperature text and an inspection count, all as strings.
 */
package com.ellelor.csms.model.entity;

/**
 * 当天天气与检查次数。
 */
public class WeatherInfo {

    private String weather;
    private String temperature;
    /**
     * countTimes is a string, so arithmetic needs Integer.parseInt, which throws on null, empty or
     * non-numeric text.
     */
    private String countTimes;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCountTimes() {
        return countTimes;
    }

    public void setCountTimes(String countTimes) {
        this.countTimes = countTimes;
    }
}
