package com.torvelio.ournewcampus.home.bean;

/** A comment on an idle item, with the seller's reply if any. */
public class VideoGoodDetailsPLBean {
    private String avatar;
    private String content;
    private String create_time;
    private HfContentBean hf_content;
    private String id;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public HfContentBean getHf_content() {
        return hf_content;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /** A reply. */
    public static class HfContentBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
