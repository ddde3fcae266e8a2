/*
 * Callbacks for the order screen: one success method and one error method for each of load, commit
 * and pay. Every error arrives as a message string.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.home.bean.GoDownOrderBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderCommitBean;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;

interface GoDownOrderView extends LoadingView {
    void showGoDownOrder(GoDownOrderBean bean);

    void showGoDownOrderError(String msg);

    void showCommitResult(GoDownOrderCommitBean bean);

    void showCommitError(String msg);

    void showPayResult(GoDownOrderPayBean bean);

    void showPayError(String msg);
}
