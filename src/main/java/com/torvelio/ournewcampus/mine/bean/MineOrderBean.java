/*
 * Carries one page of orders as ListBean rows, each keeping id, order_number, content, fee and
 * status as received strings, so callers parse fee and compare status themselves.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

import java.util.List;

/** One page of the worker's orders. */
public class MineOrderBean extends ErrorMessag {
    /**
     * Has no initializer or setter, so it stays null when the reply holds no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String order_number;
        private String content;
        private String fee;
        private String status;

        public String getId() {
            return id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getContent() {
            return content;
        }

        public String getFee() {
            return fee;
        }

        public String getStatus() {
            return status;
        }
    }
}
