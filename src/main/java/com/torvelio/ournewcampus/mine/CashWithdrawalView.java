package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MineCashWithdrawalBean;

/**
 * Callbacks for CashWithdrawalPresenter. Withdrawal and history each have separate result and
 * error methods.
 */
public interface CashWithdrawalView extends LoadingView {
    void showWithdrawal(MineCashWithdrawalBean mineCashWithdrawalBean);

    void showWithdrawalHistory(MineCashWithdrawalBean mineCashWithdrawalBean);

    void showWithdrawError(String message);

    void showWithdrawalHistoryError(String message);
}
