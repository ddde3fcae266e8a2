/*
 * A read-only holder with only a school name.
 */
package com.torvelio.ournewcampus.home.bean;

/** A school in the address picker. */
public class SelectSchoolListBean {
    private String name;

    public String getName() {
        return name;
    }
}
