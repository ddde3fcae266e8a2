/*
 * One bank-card entry with bank_nums, id, name and nums, all as strings.
 */
package com.torvelio.ournewcampus.mine.bean;

public class MyBankInfoListBean {

    /**
     * Numbers are held as Strings, so leading zeros are kept and no numeric range applies.
     */
    private String bank_nums;
    private String id;
    private String name;
    private String nums;

    public String getBank_nums() {
        return bank_nums;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNums() {
        return nums;
    }

    public void setBank_nums(String bank_nums) {
        this.bank_nums = bank_nums;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
