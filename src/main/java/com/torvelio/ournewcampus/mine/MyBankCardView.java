package com.torvelio.ournewcampus.mine;

import com.torvelio.base.bases.LoadingView;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

public interface MyBankCardView extends LoadingView {
    void showBankCard(MyBankCardBean bean);

    void showDefaultBankCard(MyBankCardBean bean);

    /**
     * Takes an error message. The presenter calls it when loading the card list fails.
     */
    void showBankCardError(String message);

    void showDefaultBankCardError(String message);

    void showBankCardDeleted(MyBankCardBean bean);

    void showDeleteError(String message);
}
