/*
 * Carries the parameters of a pushed message: name, avatar, title and type, plus four separate id
 * strings, each with a plain getter and setter.
 */
package com.torvelio.ournewcampus.home.bean;

public class JPushParmaBean {
    private String name;
    private String avatar;
    private String title;
    /**
     * type is free text. Nothing in this class uses it to choose which id field is filled, so that
     * choice lives with whoever reads the bean.
     */
    private String type;
    /**
     * head_id, topic_id, help_id and idle_id are independent of each other, and any number of them
     * may be null at once.
     */
    private String head_id;
    private String topic_id;
    private String help_id;
    private String idle_id;

    public String getAvatar() {
        return avatar;
    }

    public String getHead_id() {
        return head_id;
    }

    public String getHelp_id() {
        return help_id;
    }

    public String getIdle_id() {
        return idle_id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHead_id(String head_id) {
        this.head_id = head_id;
    }

    public void setHelp_id(String help_id) {
        this.help_id = help_id;
    }

    public void setIdle_id(String idle_id) {
        this.idle_id = idle_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
