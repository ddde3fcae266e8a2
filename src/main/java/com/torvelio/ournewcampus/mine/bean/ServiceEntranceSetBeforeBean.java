/*
 * Reuses MineServiceEntranceBean's nested MemInfoBean and LabelListBean types, so any change to
 * those types changes this reply's shape as well; both fields have getters only.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** The worker's data (avatar, name, phone, chosen labels) and all labels, for editing the labels. */
public class ServiceEntranceSetBeforeBean extends ErrorMessag {
    private MineServiceEntranceBean.MemInfoBean mem_info;
    private List<MineServiceEntranceBean.LabelListBean> label_list;

    public MineServiceEntranceBean.MemInfoBean getMem_info() {
        return mem_info;
    }

    public List<MineServiceEntranceBean.LabelListBean> getLabel_list() {
        return label_list;
    }
}
