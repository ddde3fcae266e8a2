/*
 * Holds one reply row that pairs a comment's id, author and time with the reply's id, author, text
 * and time. All seven values are strings, stored and returned as given.
 */
package com.torvelio.ournewcampus.home.bean;

public class HelpDetailReplyListBean {
    private String comm_id;
    private String comm_nickname;
    /**
     * create_time and re_create_time are separate text values; nothing here orders them or fills
     * one from the other.
     */
    private String create_time;
    private String re_content;
    private String re_create_time;
    /**
     * reply_id and comm_id are both kept, and the bean does not check that they refer to related
     * records.
     */
    private String reply_id;
    private String reply_nickname;

    public String getComm_id() {
        return comm_id;
    }

    public String getComm_nickname() {
        return comm_nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRe_content() {
        return re_content;
    }

    public String getRe_create_time() {
        return re_create_time;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public void setComm_nickname(String comm_nickname) {
        this.comm_nickname = comm_nickname;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRe_content(String re_content) {
        this.re_content = re_content;
    }

    public void setRe_create_time(String re_create_time) {
        this.re_create_time = re_create_time;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }
}
