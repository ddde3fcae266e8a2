/*
 * Holds a push payload: a content_type string, free text in txt and a nested JPushParmaBean of
 * parameters, each set on its own.
 */
package com.torvelio.ournewcampus.home.bean;

public class JPushBean {
    private String content_type;
    /**
     * params is null until setParams runs.
     */
    private JPushParmaBean params;
    private String txt;

    public String getContent_type() {
        return content_type;
    }

    public JPushParmaBean getParams() {
        return params;
    }

    public String getTxt() {
        return txt;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setParams(JPushParmaBean params) {
        this.params = params;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

}
