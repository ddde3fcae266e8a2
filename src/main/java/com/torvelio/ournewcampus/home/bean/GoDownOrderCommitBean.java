/*
 * Adds only the order id to the ErrorMessag fields; oid stays null until it is filled.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to placing an order: the new order id. */
public class GoDownOrderCommitBean extends ErrorMessag {
    private String oid;

    public String getOid() {
        return oid;
    }
}
