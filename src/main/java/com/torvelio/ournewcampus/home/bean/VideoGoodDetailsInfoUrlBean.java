package com.torvelio.ournewcampus.home.bean;

/** A media file of an idle item. */
public class VideoGoodDetailsInfoUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
