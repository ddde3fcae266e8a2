/*
 * Holds the money and service fields of one order as nine independent strings with matching
 * getters and setters. No field is computed from another, and the bean does not tie fee to
 * commodity_fee, tip or contribution_amount, so any total must be worked out by the caller after
 * parsing.
 */
package com.torvelio.ournewcampus.home.bean;

public class CampusOrderInfoBean {
    private String account_account;
    /**
     * commodity_fee, contribution_amount, fee and tip are all strings; an empty or non-numeric
     * value passes through unchanged, so callers that parse them must handle that case.
     */
    private String commodity_fee;
    private String content;
    private String contribution_amount;
    private String fee;
    private String memos;
    /**
     * service_time is kept as raw text, and no format is enforced here.
     */
    private String service_time;
    private String service_type;
    private String tip;

    public String getAccount_account() {
        return account_account;
    }

    public String getCommodity_fee() {
        return commodity_fee;
    }

    public String getContent() {
        return content;
    }

    public String getContribution_amount() {
        return contribution_amount;
    }

    public String getFee() {
        return fee;
    }

    public String getMemos() {
        return memos;
    }

    public String getService_time() {
        return service_time;
    }

    public String getService_type() {
        return service_type;
    }

    public String getTip() {
        return tip;
    }

    public void setAccount_account(String account_account) {
        this.account_account = account_account;
    }

    public void setCommodity_fee(String commodity_fee) {
        this.commodity_fee = commodity_fee;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContribution_amount(String contribution_amount) {
        this.contribution_amount = contribution_amount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setMemos(String memos) {
        this.memos = memos;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
