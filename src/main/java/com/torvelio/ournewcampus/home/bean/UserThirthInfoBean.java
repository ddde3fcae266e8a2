package com.torvelio.ournewcampus.home.bean;

/** WeChat user profile reply, used to log in with a third-party account. */
public class UserThirthInfoBean {
    private String headimgurl;
    private String nickname;
    private String openid;
    private String sex;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getSex() {
        return sex;
    }
}
