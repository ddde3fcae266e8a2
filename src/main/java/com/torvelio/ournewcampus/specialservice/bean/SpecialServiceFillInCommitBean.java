/*
 * Holds only oid, the new order id as a string, which is null when the reply lacks it.
 */
package com.torvelio.ournewcampus.specialservice.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to submitting the fill-in form: the new order id. */
public class SpecialServiceFillInCommitBean extends ErrorMessag {
    private String oid;

    public String getOid() {
        return oid;
    }
}
