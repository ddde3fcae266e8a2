package com.torvelio.ournewcampus.conversation.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to releasing a topic post. */
public class ReleaseTopicBean extends ErrorMessag {
}
