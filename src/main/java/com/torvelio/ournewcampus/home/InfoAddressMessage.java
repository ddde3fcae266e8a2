/*
 * Adds an InfoAddressBean to the ErrorMessag fields, readable through getAddress. Nothing in this
 * class sets it.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.mine.bean.InfoAddressBean;

public class InfoAddressMessage extends ErrorMessag {

    private InfoAddressBean address;


    public InfoAddressBean getAddress() {
        return address;
    }

}
