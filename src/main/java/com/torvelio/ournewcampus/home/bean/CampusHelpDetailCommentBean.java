/*
 * Entry of CampusHelpDetailBean's comment list: eleven string fields with plain getters and
 * setters, laid out like CampusHeadlinesDetailList1Bean but with c_avatar, c_nickname and
 * r_nickname, and with seek_help_id in place of head_id. No value is converted or checked, so ids,
 * counts and times stay text and may be null.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusHelpDetailCommentBean {

    private String c_avatar;
    private String c_nickname;
    private String comm_id;
    private String content;
    private String create_time;
    private String id;
    private String r_nickname;
    private String re_content;
    /**
     * re_nums is text, so code that counts or compares must parse it and cope with null.
     */
    private String re_nums;
    private String reply_id;
    /**
     * seek_help_id is stored only as text; this object holds no reference to the
     * CampusHelpDetailHelpBean it sits beside.
     */
    private String seek_help_id;

    public String getC_avatar() {
        return c_avatar;
    }

    public String getC_nickname() {
        return c_nickname;
    }

    public String getComm_id() {
        return comm_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getR_nickname() {
        return r_nickname;
    }

    public String getRe_content() {
        return re_content;
    }

    public String getRe_nums() {
        return re_nums;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getSeek_help_id() {
        return seek_help_id;
    }

    public void setC_avatar(String c_avatar) {
        this.c_avatar = c_avatar;
    }

    public void setC_nickname(String c_nickname) {
        this.c_nickname = c_nickname;
    }

    public void setComm_id(String comm_id) {
        this.comm_id = comm_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setR_nickname(String r_nickname) {
        this.r_nickname = r_nickname;
    }

    public void setRe_content(String re_content) {
        this.re_content = re_content;
    }

    public void setRe_nums(String re_nums) {
        this.re_nums = re_nums;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setSeek_help_id(String seek_help_id) {
        this.seek_help_id = seek_help_id;
    }
}
