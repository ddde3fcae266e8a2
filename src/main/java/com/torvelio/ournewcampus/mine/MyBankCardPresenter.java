package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MyBankCardBean;

public class MyBankCardPresenter extends BasePresenter<MyBankCardView, MyBankCardModel> {

    public MyBankCardPresenter(MyBankCardView view) {
        attachView(view, new MyBankCardModel());
    }

    /**
     * Loads the card list. Success goes to showBankCard, and failure goes to showBankCardError.
     */
    public void loadBankCardList(String requestData) {
        rxManager.add(model.loadBankCard(requestData, new RxSubscriber<MyBankCardBean>(context) {
            @Override
            protected void onSuccess(MyBankCardBean bean) {
                view.hideLoading();
                view.showBankCard(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showBankCardError(message);
            }

            @Override
            public void onStart() {
                // Keep super.onStart() so BaseSubscriber's start handling runs before the prompt.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Success goes to showDefaultBankCard, failure to showDefaultBankCardError.
     */
    public void setDefaultBankCard(String requestData) {
        rxManager.add(model.setDefaultBankCard(requestData, new RxSubscriber<MyBankCardBean>(context) {
            @Override
            protected void onSuccess(MyBankCardBean bean) {
                view.hideLoading();
                view.showDefaultBankCard(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showDefaultBankCardError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Delete reports to showBankCardDeleted and showDeleteError. There are no null checks here, so
     * the view and model must be attached for every request.
     */
    public void deleteBankCard(String requestData) {
        rxManager.add(model.deleteBankCard(requestData, new RxSubscriber<MyBankCardBean>(context) {
            @Override
            protected void onSuccess(MyBankCardBean bean) {
                view.hideLoading();
                view.showBankCardDeleted(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showDeleteError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
