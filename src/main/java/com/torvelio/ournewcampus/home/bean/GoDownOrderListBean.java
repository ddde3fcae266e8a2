/*
 * A read-only holder with a single name field.
 */
package com.torvelio.ournewcampus.home.bean;

/** One item of the order form list. */
public class GoDownOrderListBean {
    private String name;

    public String getName() {
        return name;
    }
}
