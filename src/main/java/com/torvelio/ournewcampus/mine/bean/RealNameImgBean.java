/*
 * Holds only the url string, which stays null when the reply omits it.
 */
package com.torvelio.ournewcampus.mine.bean;

/** One uploaded ID-card photo: its file name under the id_card folder. */
public class RealNameImgBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
