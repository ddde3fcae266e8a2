package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** A school: the same id and name pair as a service label. */
public class SchoolListDataBean extends MineServiceEntranceBean.LabelListBean {
}
