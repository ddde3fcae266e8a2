/*
 * Entry type of CampusHeadlinesDetailBean's list1, made of eleven string fields such as content,
 * create_time, reply_id and re_content, each with a plain getter and setter. Nothing is converted
 * or checked, so id-like and count-like values such as id, comm_id and re_nums stay text and may
 * be null.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusHeadlinesDetailList1Bean {

    private String cavatar;
    private String cnickname;
    private String comm_id;
    private String content;
    private String create_time;
    /**
     * head_id is stored only as text; this object holds no reference to the
     * CampusHeadlinesDetailListBean that sits beside it in the same response.
     */
    private String head_id;
    private String id;
    private String re_content;
    /**
     * re_nums is text, so callers that need a number must parse it and cope with null or
     * non-numeric values.
     */
    private String re_nums;
    private String reply_id;
    private String rnickname;

    public String getCavatar() {
        return cavatar;
    }

    public String getCnickname() {
        return cnickname;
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

    public String getHead_id() {
        return head_id;
    }

    public String getId() {
        return id;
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

    public String getRnickname() {
        return rnickname;
    }

    public void setCavatar(String cavatar) {
        this.cavatar = cavatar;
    }

    public void setCnickname(String cnickname) {
        this.cnickname = cnickname;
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

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setRnickname(String rnickname) {
        this.rnickname = rnickname;
    }
}
