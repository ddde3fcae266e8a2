/*
 * The presenter always calls hideLoading before showTopicList or showTopicListError.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;

/**
 * Callbacks of the topic list load (service 20004): loading state, a page of topics or an error.
 */
public interface TopicConversationView {
    void showLoading(String msg);

    void hideLoading();

    void showTopicList(TopicConversationBean bean);

    void showTopicListError(String msg);
}
