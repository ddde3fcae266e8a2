/*
 * Help detail data in three parts: one CampusHelpDetailHelpBean, one CampusHelpDetailMemberBean
 * and a list of CampusHelpDetailCommentBean entries. Unlike CampusHelpBean it does not extend
 * ErrorMessag, and each part stays null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import java.util.List;

/**
 * 校园互助详情
 */

public class CampusHelpDetailBean {

    private CampusHelpDetailHelpBean help;
    private CampusHelpDetailMemberBean member;
    private List<CampusHelpDetailCommentBean> comment;

    public List<CampusHelpDetailCommentBean> getComment() {
        return comment;
    }

    public CampusHelpDetailHelpBean getHelp() {
        return help;
    }

    public CampusHelpDetailMemberBean getMember() {
        return member;
    }

    public void setComment(List<CampusHelpDetailCommentBean> comment) {
        this.comment = comment;
    }

    public void setHelp(CampusHelpDetailHelpBean help) {
        this.help = help;
    }

    public void setMember(CampusHelpDetailMemberBean member) {
        this.member = member;
    }
}
