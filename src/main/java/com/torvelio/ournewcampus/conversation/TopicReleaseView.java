/*
 * Callbacks the release screen implements to receive either a finished upload's parsed reply or
 * the failure message.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;

interface TopicReleaseView extends LoadingView {

    /**
     * Description :发布话题成功
     */
    void showReleaseSuccess(ReleaseTopicBean topicId);

    /**
     * Description :发布失败
     */
    void showReleaseError(String error);
}
