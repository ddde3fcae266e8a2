package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** An idle goods category: the same id and name pair as a service label. */
public class CateListBean extends MineServiceEntranceBean.LabelListBean {
}
