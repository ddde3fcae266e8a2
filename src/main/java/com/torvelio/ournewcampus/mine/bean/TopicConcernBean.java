/*
 * Unlike the reply types, it has setters so it can be filled in code; img is an int drawable
 * resource id, not an image URL.
 */
package com.torvelio.ournewcampus.mine.bean;

/** A followed topic shown from local data: its title and a drawable resource id. */
public class TopicConcernBean {
    private String title;
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
