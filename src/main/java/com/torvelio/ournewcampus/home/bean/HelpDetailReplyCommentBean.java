/*
 * Adds a list of HelpDetailReplyListBean rows to ErrorMessag; the list is null until set and is
 * returned without copying.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

public class HelpDetailReplyCommentBean extends ErrorMessag{
    private List<HelpDetailReplyListBean> list;

    public List<HelpDetailReplyListBean> getList() {
        return list;
    }

    public void setList(List<HelpDetailReplyListBean> list) {
        this.list = list;
    }
}
