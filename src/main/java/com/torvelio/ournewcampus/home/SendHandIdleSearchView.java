/*
 * Public contract that SendHandIdleSearchPresenter reports its bean or error string to, beyond
 * LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SendHandIdleSearchBean;

public interface SendHandIdleSearchView extends LoadingView {
    void showSendHandIdleSearch(SendHandIdleSearchBean sendHandIdleSearchBean);
    void showError(String errMsg);
}
