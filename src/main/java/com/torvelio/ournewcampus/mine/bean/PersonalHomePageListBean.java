/*
 * Holds nickname, name, sex and avatar as strings; sex is not interpreted here, so any mapping to
 * a display label is left to callers.
 */
package com.torvelio.ournewcampus.mine.bean;

/** A user's public profile on the homepage. */
public class PersonalHomePageListBean {
    private String nickname;
    private String sex;
    private String name;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
