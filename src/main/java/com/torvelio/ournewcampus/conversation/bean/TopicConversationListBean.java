/*
 * Gson maps reply fields by name, so cate_id must match the server's key exactly. The follower and
 * post counts arrive as strings.
 */
package com.torvelio.ournewcampus.conversation.bean;

/** A topic: title, image, follower and post counts. */
public class TopicConversationListBean {
    private String cate_id;
    private String follow;
    private String img;
    private String post;
    private String title;

    public String getCate_id() {
        return cate_id;
    }

    public String getFollow() {
        return follow;
    }

    public String getImg() {
        return img;
    }

    public String getPost() {
        return post;
    }

    public String getTitle() {
        return title;
    }
}
