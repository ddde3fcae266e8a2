/*
 * Response for replies to a headline comment: ErrorMessag plus a list of
 * CampusHeadlinesDetailReplyListBean entries, which stays null until set.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/**
 * 校园头条详情回复评论
 */

public class CampusHeadlinesDetailReplyBean extends ErrorMessag {


    private List<CampusHeadlinesDetailReplyListBean> list;

    public List<CampusHeadlinesDetailReplyListBean> getList() {
        return list;
    }

    public void setList(List<CampusHeadlinesDetailReplyListBean> list) {
        this.list = list;
    }
}
