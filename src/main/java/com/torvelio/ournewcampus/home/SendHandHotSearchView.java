/*
 * Public contract that SendHandHotSearchPresenter reports its bean or error string to, beyond
 * LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SendHandHotSearchBean;

public interface SendHandHotSearchView extends LoadingView {
    void showSendHandHotSearch(SendHandHotSearchBean sendHandHotSearchBean);
    void showError(String errMsg);
}
