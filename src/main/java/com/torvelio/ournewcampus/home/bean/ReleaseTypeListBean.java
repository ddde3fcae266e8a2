/*
 * Adds uid to the inherited item fields; every other getter comes from the parent.
 */
package com.torvelio.ournewcampus.home.bean;

/** One released item of a type list: a new-shelf item with its owner's uid. */
public class ReleaseTypeListBean extends FreshShelvesListBean {
    private String uid;

    public String getUid() {
        return uid;
    }
}
