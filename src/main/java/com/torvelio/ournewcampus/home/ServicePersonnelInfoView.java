/*
 * Package-private contract receiving ServicePersonnelInfoPresenter's bean or error string, in
 * addition to LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.ServicePersonnelInfoBean;

interface ServicePersonnelInfoView extends LoadingView {
    void showServicePersonnelInfo(ServicePersonnelInfoBean servicePersonnelInfoBean);
    void showError(String errMsg);
}
