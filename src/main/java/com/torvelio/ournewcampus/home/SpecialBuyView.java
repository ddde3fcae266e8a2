/*
 * Receives SpecialBuyPresenter's bean or error string, in addition to LoadingView's methods.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.SpecialBuyBean;

interface SpecialBuyView extends LoadingView {
    void showSpecialBuy(SpecialBuyBean specialBuyBean);
    void showError(String errMsg);
}
