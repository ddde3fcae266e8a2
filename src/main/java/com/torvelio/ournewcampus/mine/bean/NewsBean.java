package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer of the message-centre request; only what ErrorMessag holds is read. */
public class NewsBean extends ErrorMessag {
}
