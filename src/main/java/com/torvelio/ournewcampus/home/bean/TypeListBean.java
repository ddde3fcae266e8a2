package com.torvelio.ournewcampus.home.bean;

import com.torvelio.ournewcampus.mine.bean.MineServiceEntranceBean;

/** A selectable type: the same id and name pair as a service label. */
public class TypeListBean extends MineServiceEntranceBean.LabelListBean {
}
