/*
 * Callbacks for MyBankCardPresenter: one success method and one error method each for list
 * loading, unbinding and adding. All three success methods carry a MyBankCardBean.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

public interface MyBankCardView extends LoadingView {
    void showBankCard(MyBankCardBean bean);

    void showBankCardUnbound(MyBankCardBean bean);

    void showBankCardError(String message);

    void showUnbindError(String message);

    void showBankCardAdded(MyBankCardBean bean);

    void showAddBankCardError(String message);
}
