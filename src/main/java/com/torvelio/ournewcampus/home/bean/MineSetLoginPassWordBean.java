package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to setting the login password. */
public class MineSetLoginPassWordBean extends ErrorMessag {
}
