/*
 * A read-only holder with only a title.
 */
package com.torvelio.ournewcampus.home.bean;

/** A home page headline. */
public class HeadlineBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
