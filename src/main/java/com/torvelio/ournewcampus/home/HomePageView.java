/*
 * Two home page callbacks: one receives the loaded data on success, the other the failure message.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.HomePageDataBean;

public interface HomePageView extends LoadingView {
    /**
     * 展示首页数据
     */
    void showHomePageData(HomePageDataBean data);

    /**
     * 展示首页错误信息
     */
    void showHomePageError(String msg);
}
