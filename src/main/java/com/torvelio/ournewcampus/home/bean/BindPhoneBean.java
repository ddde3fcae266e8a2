package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * 绑定手机
 */

public class BindPhoneBean extends ErrorMessag {
}
