/*
 * Reply carrying one string, field, with a getter only; it stays null when the reply omits it.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer to a pause/start service request: field is the worker's new types (9 or 10). */
public class OpenServiceBean extends ErrorMessag {
    private String field;

    public String getField() {
        return field;
    }
}
