/*
 * Serializable status bean. Only the code is exposed, and callers compare it with the success
 * code.
 */
package com.torvelio.base.baserx.bean;

import java.io.Serializable;

/**
 * The envelope's status: code "000" is success, any other code a refused request.
 */
public class StatusBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }
}
