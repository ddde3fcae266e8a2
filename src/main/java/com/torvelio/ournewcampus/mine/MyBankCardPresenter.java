/*
 * Turns the three MyBankCardModel requests into MyBankCardView updates. Every request shows the
 * same loading message on start and calls hideLoading before its result or error method, so the
 * view sees one loading cycle per request. Each result method is distinct, which lets the view
 * tell a refreshed list from an unbind or add response even though all three carry a
 * MyBankCardBean. Subscriptions are collected in rxManager.
 */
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
        // The model has already subscribed by the time it returns. The Subscription it hands back
        // is stored in rxManager.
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
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Success goes to showBankCardUnbound, failure to showUnbindError.
     */
    public void unbindBankCard(String requestData) {
        rxManager.add(model.unbindBankCard(requestData, new RxSubscriber<MyBankCardBean>(context) {
            @Override
            protected void onSuccess(MyBankCardBean bean) {
                // The bean from the unbind call is passed on unchanged. This presenter does not
                // reload the list itself, so any refresh after unbinding is up to the view.
                view.hideLoading();
                view.showBankCardUnbound(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showUnbindError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    /**
     * Adding reports to showBankCardAdded and showAddBankCardError. There are no null checks here, so
     * the view and model must be attached for every request.
     */
    public void addBankCard(String requestData) {
        rxManager.add(model.addBankCard(requestData, new RxSubscriber<MyBankCardBean>(context) {
            @Override
            protected void onSuccess(MyBankCardBean bean) {
                // As with unbinding, the add response goes straight to the view and no list reload
                // is started here.
                view.hideLoading();
                view.showBankCardAdded(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showAddBankCardError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
