/*
 * A read-only holder of two strings, returned exactly as received without parsing.
 */
package com.torvelio.ournewcampus.home.bean;

/** A home banner: content is the image file, parameter the click target. */
public class LunboBean {
    private String content;
    private String parameter;

    public String getContent() {
        return content;
    }

    public String getParameter() {
        return parameter;
    }
}
