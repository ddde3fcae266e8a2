/*
 * A read-only holder with no setters, so its fields are filled only by reflection-based parsing of
 * the reply.
 */
package com.torvelio.ournewcampus.home.bean;

/** WeChat OAuth token reply: the access token and the user's openid. */
public class AccessTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
