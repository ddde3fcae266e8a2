/*
 * Serializable bean from which a refused response's reason is read through its single getter.
 */
package com.torvelio.base.baserx.bean;

import java.io.Serializable;

/**
 * Base of the response beans; on a refused request the data holds only ERROR_Param_Format, the
 * server's reason.
 */
public class ErrorMessag implements Serializable {
    private String ERROR_Param_Format;

    public String getERROR_Param_Format() {
        return ERROR_Param_Format;
    }
}
