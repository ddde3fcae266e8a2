/*
 * Package-private contract that SpecialServicePresenter hands its bean or error string to, beyond
 * LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;

interface SpecialServiceView extends LoadingView {
    void showSpecialService(SpecialServiceBean specialServiceBean);
    void showError(String errMsg);
}
