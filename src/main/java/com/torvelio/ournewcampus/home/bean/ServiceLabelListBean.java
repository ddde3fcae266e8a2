package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** A service worker's label: id and name. */
public class ServiceLabelListBean extends MineServiceEntranceBean.LabelListBean {
}
