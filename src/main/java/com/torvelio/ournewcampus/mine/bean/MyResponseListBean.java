/*
 * A plain row that does not extend ErrorMessag, unlike the reply types here; all seven fields are
 * strings with getters only and stay null when absent.
 */
package com.torvelio.ournewcampus.mine.bean;

/** One comment of mine on a help request (20022): the comment, the request it answers (help_id, help_content) and its author. */
public class MyResponseListBean {
    private String id;
    private String help_id;
    private String c_avatar;
    private String nickname;
    private String create_time;
    private String help_content;
    private String content;

    public String getId() {
        return id;
    }

    public String getHelp_id() {
        return help_id;
    }

    public String getC_avatar() {
        return c_avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getHelp_content() {
        return help_content;
    }

    public String getContent() {
        return content;
    }
}
