package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** Data for the apply-service form: the member's real-name and dorm data and the labels to pick from. */
public class MineApplyServiceBean extends ErrorMessag {
    private MemberInfo member_info;
    private List<MineServiceEntranceBean.LabelListBean> label_list;

    public MemberInfo getMember_info() {
        return member_info;
    }

    public List<MineServiceEntranceBean.LabelListBean> getLabel_list() {
        return label_list;
    }

    /** MemberInfoBean plus the dorm address and the school the worker serves. */
    public static class MemberInfo extends MemberInfoBean {
        private String address;
        private String dorm_number;
        private String worker_school_id;

        public String getAddress() {
            return address;
        }

        public String getDorm_number() {
            return dorm_number;
        }

        public String getWorker_school_id() {
            return worker_school_id;
        }
    }
}
