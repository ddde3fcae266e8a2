package com.torvelio.ournewcampus.home.bean;

/** The home page weather: text, temperature and icon code. */
public class WeatherBean {
    private String code;
    private String temperature;
    private String weather;

    public String getCode() {
        return code;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
