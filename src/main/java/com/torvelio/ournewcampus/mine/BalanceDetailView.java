/*
 * Callbacks that BalanceDetailPresenter drives: one success method and one error method for each
 * of its two requests, with the loading methods inherited from LoadingView.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailBean;
import com.torvelio.ournewcampus.mine.bean.MineBalanceDetailsBean;

interface BalanceDetailView extends LoadingView {
    void showBalanceDetail(MineBalanceDetailBean mineBalanceDetailBean);

    void showBalanceDetails(MineBalanceDetailsBean mineBalanceDetailsBean);

    void showBalanceDetailError(String message);

    void showLoadDetailsError(String message);
}
