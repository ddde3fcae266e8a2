/*
 * Reply to an order operation, passed to showOrderOperation. Besides what the ErrorMessag base
 * holds, it carries type and other_info as plain Strings.
 */
package com.torvelio.ournewcampus.order.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class OrderOperationBean extends ErrorMessag {
    private String  other_info;
    private String   type;

    public String getOther_info() {
        return other_info;
    }

    public String getType() {
        return type;
    }

    public void setOther_info(String other_info) {
        this.other_info = other_info;
    }

    public void setType(String type) {
        this.type = type;
    }
}
