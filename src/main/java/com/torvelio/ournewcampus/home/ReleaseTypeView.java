/*
 * Receives ReleaseTypePresenter's result bean or error string, on top of LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.ReleaseTypeBean;

public interface ReleaseTypeView extends LoadingView {
    void showReleaseTypes(ReleaseTypeBean releaseTypeBean);
    void showError(String errMsg);
}
