package com.torvelio.ournewcampus.mine.bean;

/** Balance and the bank card a withdrawal goes to. */
public class CashWithdrawalListBean {
    private String id;
    private String balance;
    private String name;
    private String nums;

    public String getId() {
        return id;
    }

    public String getBalance() {
        return balance;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }
}
