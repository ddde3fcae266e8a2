/*
 * Holds one comment row of twelve string fields with plain getters and setters and nothing
 * derived. Identifiers, counts and times all stay text, so any numeric sort or comparison needs
 * parsing first.
 */
package com.torvelio.ournewcampus.home.bean;

public class HelpDetailCommentBean {
    private String avatar;
    private String content;
    private String create_time;
    /**
     * floor is a String, and sorting it as text puts "10" before "9", so parse it before ordering.
     */
    private String floor;
    private String id;
    private String member_id;
    private String nickname;
    private String nums;
    /**
     * r_nickname, re_content and reply_id are separate from nickname and content, and the bean
     * does not require them to be filled together, so any one of them may be null on its own.
     */
    private String r_nickname;
    private String re_content;
    private String reply_id;
    /**
     * topic_id and member_id are plain strings, and no link to any other object is enforced.
     */
    private String topic_id;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFloor() {
        return floor;
    }

    public String getId() {
        return id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNums() {
        return nums;
    }

    public String getR_nickname() {
        return r_nickname;
    }

    public String getRe_content() {
        return re_content;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setR_nickname(String r_nickname) {
        this.r_nickname = r_nickname;
    }

    public void setRe_content(String re_content) {
        this.re_content = re_content;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }
}
