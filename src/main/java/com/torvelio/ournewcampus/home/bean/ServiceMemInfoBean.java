package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** A service worker's profile: the same fields as the service entrance's member info. */
public class ServiceMemInfoBean extends MineServiceEntranceBean.MemInfoBean {
}
