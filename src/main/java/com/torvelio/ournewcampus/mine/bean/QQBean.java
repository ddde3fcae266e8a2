/*
 * Reads three fields from the reply, nickname, gender and figureurl_2, all strings that stay null
 * when the reply lacks them.
 */
package com.torvelio.ournewcampus.mine.bean;

/** The QQ user-info answer, parsed with Gson at QQ login. */
public class QQBean {
    private String nickname;
    private String gender;
    private String figureurl_2;

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getFigureurl_2() {
        return figureurl_2;
    }
}
