/*
 * The presenter calls hideLoading before each result, and it uses showToast only for a failed
 * follow.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;

/**
 * Callbacks of the topic home page: its page load (20005) and the follow toggle (20006).
 */
interface TopicHomePageView {
    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);

    void showTopicHome(TopicHomePageBean bean);

    void showFollowResult(TopicHomePageFollowBean bean);

    void showLoadError(String msg);
}
