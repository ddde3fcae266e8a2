/*
 * Callbacks for CashWithdrawalPresenter, splitting info and submit results, and their errors, into
 * separate methods.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;

public interface CashWithdrawalView extends LoadingView {
    void showWithdrawalInfo(MineCashWithdrawalBean mineCashWithdrawalBean);

    void showWithdrawalResult(MineCashWithdrawalBean mineCashWithdrawalBean);

    void showWithdrawalInfoError(String message);

    void showWithdrawalError(String message);
}
