package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/** Answer of setting the trade password; only what ErrorMessag holds is read. */
public class TradePassWordBean extends ErrorMessag {
}
