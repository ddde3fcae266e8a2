/*
 * A read-only carrier of payment parameters; every value, timestamp included, is a string kept as
 * received.
 */
package com.torvelio.ournewcampus.home.bean;

import com.google.gson.annotations.SerializedName;
import com.torvelio.base.baserx.bean.ErrorMessag;

/** Payment parameters: WeChat fields (package is a Java keyword, hence packageX) and the Alipay order string pay_info. */
public class GoDownOrderPayBean extends ErrorMessag {
    private String appid;
    private String noncestr;
    private String order_id;
    /**
     * Gson reads the JSON key "package" into this field; renaming the field is fine, but removing
     * the annotation stops it being filled.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String pay_info;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPay_info() {
        return pay_info;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
