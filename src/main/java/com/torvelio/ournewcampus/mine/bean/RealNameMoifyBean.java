/*
 * Reply wrapping a single MemberInfoBean in member_info; the getter returns null when the reply
 * carries none.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** The real-name data already submitted (name, ID number, ID photos), used to prefill the form. */
public class RealNameMoifyBean extends ErrorMessag {
    private MemberInfoBean member_info;

    public MemberInfoBean getMember_info() {
        return member_info;
    }
}
