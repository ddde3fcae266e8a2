package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** A review of a service worker: the same fields as a service entrance review. */
public class ServiceReleaseListBean extends MineServiceEntranceBean.PlListBean {
}
