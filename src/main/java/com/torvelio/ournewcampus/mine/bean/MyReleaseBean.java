/*
 * Holds one release entry's title, price, leave and browse text, plus an int image value.
 */
package com.torvelio.ournewcampus.mine.bean;

public class MyReleaseBean {

    private String title;
    private String price;
    private String leave;
    private String browse;
    /**
     * img is the only int field, while the others are Strings.
     */
    private int img;

    public String getBrowse() {
        return browse;
    }

    public int getImg() {
        return img;
    }

    public String getLeave() {
        return leave;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public void setLeave(String leave) {
        this.leave = leave;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
