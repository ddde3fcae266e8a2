package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer of saving an address; only what ErrorMessag holds is read. */
public class AddAddressBean extends ErrorMessag {
}
