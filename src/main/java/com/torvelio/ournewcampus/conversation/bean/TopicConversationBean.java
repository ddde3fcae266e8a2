/*
 * Gson fills list from the reply's list field, and leaves it null when the reply has none.
 */
package com.torvelio.ournewcampus.conversation.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** A page of topics. */
public class TopicConversationBean extends ErrorMessag {
    private List<TopicConversationListBean> list;

    public List<TopicConversationListBean> getList() {
        return list;
    }
}
