package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to sending an SMS verification code. */
public class VerifyingCodeBean extends ErrorMessag {
}
