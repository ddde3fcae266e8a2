/*
 * Gathers a response made of a find_url string, the headline, list and lunbo collections and a
 * WeatherBean, on top of ErrorMessag. Each part is an independent reference that is null until its
 * setter runs.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class HomePageDataBean extends ErrorMessag {

    private String find_url;
    private List<HeadlineBean> headline;
    /**
     * Holds ListBean rows, whose image addresses are reached through getUrl rather than a getter
     * named after that class's urls field.
     */
    private List<ListBean> list;
    private List<LunboBean> lunbo;
    private WeatherBean weather;

    public String getFind_url() {
        return find_url;
    }

    public List<HeadlineBean> getHeadline() {
        return headline;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public void setFind_url(String find_url) {
        this.find_url = find_url;
    }

    public void setHeadline(List<HeadlineBean> headline) {
        this.headline = headline;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }
}
