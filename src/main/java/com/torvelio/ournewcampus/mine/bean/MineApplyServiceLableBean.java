/*
 * Holds a label's id and name with getters only, so the two-argument constructor is the only shown
 * code that sets them; the no-argument constructor leaves both null.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** A service label (id, name) shown as a tag; also the answer type of the apply-service request. */
public class MineApplyServiceLableBean extends ErrorMessag {
    private String id;
    private String name;

    public MineApplyServiceLableBean() {
    }

    public MineApplyServiceLableBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
