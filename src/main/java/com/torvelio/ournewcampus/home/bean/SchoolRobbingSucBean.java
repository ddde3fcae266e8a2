package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to taking a campus task. */
public class SchoolRobbingSucBean extends ErrorMessag {
}
