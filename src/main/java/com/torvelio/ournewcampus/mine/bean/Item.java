/*
 * Names one entry in a picker level, with a selection flag that starts false.
 */
package com.torvelio.ournewcampus.mine.bean;

/**
 * 分级数据模型
 */
public class Item {
    /**
     * 分级名称
     */
    public String itemName;
    /**
     * 是否被选择
     */
    public boolean isChoose;

    public Item(String itemName) {
        this.itemName = itemName;
    }
}
