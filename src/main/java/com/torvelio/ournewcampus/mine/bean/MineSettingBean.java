/*
 * Wraps one MineSeetingInfoBean on top of ErrorMessag.
 */
package com.torvelio.ournewcampus.mine.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

public class MineSettingBean extends ErrorMessag {
    /**
     * 设置页面
     */

    private MineSeetingInfoBean info;

    public MineSeetingInfoBean getInfo() {
        return info;
    }

    public void setInfo(MineSeetingInfoBean info) {
        this.info = info;
    }
}
