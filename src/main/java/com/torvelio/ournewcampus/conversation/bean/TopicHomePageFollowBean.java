/*
 * Carries only the follow state after the toggle, which the home screen receives through
 * showFollowResult.
 */
package com.torvelio.ournewcampus.conversation.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to following a topic; ispost "1" means followed. */
public class TopicHomePageFollowBean extends ErrorMessag {
    private String ispost;

    public String getIspost() {
        return ispost;
    }
}
