/*
 * Adds one nested LoginInfoBean to ErrorMessag; info stays null until setInfo runs.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class LoginBean extends ErrorMessag {

    private LoginInfoBean info;

    public LoginInfoBean getInfo() {
        return info;
    }

    public void setInfo(LoginInfoBean info) {
        this.info = info;
    }

}
