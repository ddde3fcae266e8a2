/*
 * Groups a topic, its poster and a comment list under the ErrorMessag fields; each part is an
 * independent reference that stays null until its setter runs.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class HelpDetailBean extends ErrorMessag{
    /**
     * getComment returns this list by reference, so changes a caller makes to it change this bean
     * too.
     */
    private List<HelpDetailCommentBean> comment;
    private HelpDetailMemberBean member;
    private HelpDetailTopicBean topic;

    public List<HelpDetailCommentBean> getComment() {
        return comment;
    }

    public HelpDetailMemberBean getMember() {
        return member;
    }

    public HelpDetailTopicBean getTopic() {
        return topic;
    }

    public void setComment(List<HelpDetailCommentBean> comment) {
        this.comment = comment;
    }

    public void setMember(HelpDetailMemberBean member) {
        this.member = member;
    }

    public void setTopic(HelpDetailTopicBean topic) {
        this.topic = topic;
    }

}
