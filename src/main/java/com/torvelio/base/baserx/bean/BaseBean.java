/*
 * Response envelope that RxHelper unpacks: status carries the code checked against "000", data is
 * the typed payload, and pack_no is an extra string. It has a no-arg constructor and setters for
 * every field.
 */
package com.torvelio.base.baserx.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    public BaseBean() {
    }

    private StatusBean status;
    private T data;
    private String pack_no;



    public T getData() {
        return data;
    }

    public String getPack_no() {
        return pack_no;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setPack_no(String pack_no) {
        this.pack_no = pack_no;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }
}
