package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to the home entry request. */
public class HomeEntryInfo extends ErrorMessag {
}
