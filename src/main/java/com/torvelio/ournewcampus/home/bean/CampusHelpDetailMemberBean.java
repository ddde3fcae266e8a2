/*
 * Holds a member's avatar, comment count and nickname as plain strings, with one getter and one
 * setter per field and no validation.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusHelpDetailMemberBean {
    private String avatar;
    /**
     * Held as a String rather than a number, so counting or comparing it needs parsing first.
     */
    private String comment_nums;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_nums() {
        return comment_nums;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_nums(String comment_nums) {
        this.comment_nums = comment_nums;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
