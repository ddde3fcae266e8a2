/*
 * Wraps list, one page of OrderItemBean rows, which is null when the reply has no list.
 */
package com.torvelio.ournewcampus.order.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** One page of the user's orders. */
public class OrderAllBean extends ErrorMessag {
    private List<OrderItemBean> list;

    public List<OrderItemBean> getList() {
        return list;
    }
}
