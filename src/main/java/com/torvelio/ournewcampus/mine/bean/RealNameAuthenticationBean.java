package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer of the real-name submission; only what ErrorMessag holds is read. */
public class RealNameAuthenticationBean extends ErrorMessag {
}
