/*
 * Entry of CampusHeadlinesDetailReplyBean's list: seven string fields covering the two nicknames,
 * comment_id, commenter_id, reply_id, re_content and create_time, with plain getters and setters
 * that neither convert nor validate.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusHeadlinesDetailReplyListBean {

    private String comm_nickname;
    /**
     * comment_id, commenter_id and reply_id are independent text fields; nothing here checks that
     * they are present or that they differ from each other.
     */
    private String comment_id;
    private String commenter_id;
    /**
     * create_time is kept exactly as set and is not parsed into a date here.
     */
    private String create_time;
    private String re_content;
    private String reply_id;
    private String reply_nickname;

    public String getComm_nickname() {
        return comm_nickname;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getCommenter_id() {
        return commenter_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRe_content() {
        return re_content;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setComm_nickname(String comm_nickname) {
        this.comm_nickname = comm_nickname;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCommenter_id(String commenter_id) {
        this.commenter_id = commenter_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setRe_content(String re_content) {
        this.re_content = re_content;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }
}
