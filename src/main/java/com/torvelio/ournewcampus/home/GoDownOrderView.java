package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;

/**
 * commitGoDownOrder and payGoDownOrder receive error text from the load and commit steps of
 * GoDownOrderPresenter, not order data.
 */
interface GoDownOrderView extends LoadingView {
    void showGoDownOrder(GoDownOrderBean bean);

    void commitGoDownOrder(String msg);

    void showCommitResult(GoDownOrderCommitBean bean);

    void payGoDownOrder(String msg);

    void showPayResult(GoDownOrderPayBean bean);

    void showPayError(String msg);
}
