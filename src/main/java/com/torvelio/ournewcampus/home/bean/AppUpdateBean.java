/*
 * Carries the app-update response's download, is_gx and now_nums values as plain strings on top of
 * what ErrorMessag holds; nothing here parses, compares or checks them, so that falls to callers.
 */
package com.torvelio.ournewcampus.home.bean;

import com.torvelio.base.baserx.bean.ErrorMessag;

/**
 * APP版本更新
 */

public class AppUpdateBean extends ErrorMessag {

    private String download;
    private String is_gx;
    private String now_nums;

    public String getDownload() {
        return download;
    }

    public String getIs_gx() {
        return is_gx;
    }

    public String getNow_nums() {
        return now_nums;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setIs_gx(String is_gx) {
        this.is_gx = is_gx;
    }

    public void setNow_nums(String now_nums) {
        this.now_nums = now_nums;
    }
}
