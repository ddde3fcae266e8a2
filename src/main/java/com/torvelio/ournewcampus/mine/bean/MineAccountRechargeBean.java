/*
 * Gson fills these private fields from the recharge answer, and the getters only read them back.
 * There are no setters, so the values stay as they were parsed.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.torvelio.base.baserx.bean.ErrorMessag;

/** Recharge order: WeChat pay fields (package is a Java keyword, hence packageX) and the Alipay order string pay_info. */
public class MineAccountRechargeBean extends ErrorMessag {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String order_id;
    /**
     * Without this annotation, Gson would look for a JSON key named packageX and leave the field
     * null.
     */
    @SerializedName("package")
    private String packageX;
    private String pay_info;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPay_info() {
        return pay_info;
    }
}
