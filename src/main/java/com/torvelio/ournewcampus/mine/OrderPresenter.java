/*
 * Drives OrderView with two requests through MineOrderModel: loading orders and operating on an
 * order. Each adds its Subscription to rxManager. Each uses a subscriber that shows a loading
 * message when it starts and hides it before its own success or error callback.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MineOrderBean;
import com.torvelio.ournewcampus.mine.bean.MineOrderOperationBean;

class OrderPresenter extends BasePresenter<OrderView, MineOrderModel> {
    OrderPresenter(OrderView view) {
        // The model type is MineOrderModel, while the view type is OrderView.
        attachView(view, new MineOrderModel());
    }

    void loadOrders(String requestData) {
        // Order-list results go to showOrders; failures go to showOrdersError.
        rxManager.add(model.requestOrders(requestData, new RxSubscriber<MineOrderBean>(context) {
            @Override
            protected void onSuccess(MineOrderBean mineOrderBean) {
                view.hideLoading();
                view.showOrders(mineOrderBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showOrdersError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    void operateOrder(String requestData) {
        // Operation results and failures use their own callbacks, showOrderOperation and
        // showOperationError, separate from the order list's.
        rxManager.add(model.requestOrderOperation(requestData, new RxSubscriber<MineOrderOperationBean>(context) {
            @Override
            protected void onSuccess(MineOrderOperationBean mineOrderOperationBean) {
                view.hideLoading();
                view.showOrderOperation(mineOrderOperationBean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showOperationError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
