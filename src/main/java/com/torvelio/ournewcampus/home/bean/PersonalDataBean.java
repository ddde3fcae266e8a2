/*
 * Adds a single string to the ErrorMessag fields; it is null when the reply has none.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Reply to a profile update; field holds the new value (e.g. the avatar file). */
public class PersonalDataBean extends ErrorMessag {
    private String field;

    public String getField() {
        return field;
    }
}
