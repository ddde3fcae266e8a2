/*
 * Holds three strings, two ints and a list of Integer for one page entry; unlike HomePageDataBean,
 * it does not extend ErrorMessag.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

public class HomePageBean {
    private String bom_title;
    private String message;
    private String title;
    /**
     * bom_url and imgUrl are int fields that default to 0 when never set, while imgs defaults to
     * null.
     */
    private int bom_url;
    private int imgUrl;

    public String getBom_title() {
        return bom_title;
    }

    public int getBom_url() {
        return bom_url;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public List<Integer> getImgs() {
        return imgs;
    }

    /**
     * imgs is declared between the accessors rather than with the other fields. Its position does
     * not change its behaviour, and getImgs returns the stored list itself.
     */
    private List<Integer> imgs;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setBom_title(String bom_title) {
        this.bom_title = bom_title;
    }

    public void setBom_url(int bom_url) {
        this.bom_url = bom_url;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgs(List<Integer> imgs) {
        this.imgs = imgs;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
