/*
 * Package-private contract that SecondHandSparePresenter reports its bean or error string to,
 * beyond LoadingView.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SecondHandSpareBean;

interface SecondHandSpareView extends LoadingView {
    void showSecondHandSpare(SecondHandSpareBean secondHandSpareBean);
    void showError(String errMsg);
}
