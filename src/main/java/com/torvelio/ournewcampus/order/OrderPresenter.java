/*
 * Runs the order screen's network requests: each public method hands the request string to the
 * OrderRequest model, wraps the reply in an RxSubscriber and registers that subscription with the
 * inherited rxManager. When a subscriber starts, it shows a waiting message. When it ends, it
 * hides loading and passes either the parsed bean or the error text to the matching OrderView
 * callback. attachView must run in the constructor, because every method reads the view, model and
 * context that it sets up.
 */
package com.torvelio.ournewcampus.order;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;

public class OrderPresenter extends BasePresenter<OrderView, OrderRequest> {

    /**
     * Creates a new OrderRequest as this presenter's model and binds it to the given view through
     * the base class.
     */
    public OrderPresenter(OrderView mView) {
        super.attachView(mView, new OrderRequest());
    }

    //全部订单的订单列表
    public void getOrderAll(String requestData) {
        // The requestData string is passed to the request as given. Nothing here checks it for null or
        // empty.
        rxManager.add(model.getOrderList(requestData, new RxSubscriber<OrderAllBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("请稍后...");
            }
            @Override
            protected void onFailure(String msg) {
                // hideLoading runs before the view callback on both failure and success, so the
                // loading state is cleared whichever way the request ends.
                view.hideLoading();
                view.showOrderAllError(msg);
            }

            @Override
            protected void onSuccess(OrderAllBean bean) {
                view.hideLoading();
                view.showOrderAll(bean);
            }
        }));
    }

    //订单详情
    public void getOrderDetails(String requestData) {
        // Follows the same start, failure and success pattern as getOrderAll, but the results go
        // to the order-details callbacks.
        rxManager.add(model.getOrderDetails(requestData, new RxSubscriber<OrderDetailsBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("请稍后...");
            }
            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showOrderDetailsError(msg);
            }

            @Override
            protected void onSuccess(OrderDetailsBean bean) {
                view.hideLoading();
                view.showOrderDetails(bean);
            }
        }));
    }
    //订单操作
    public void getOrderOperation(String requestData) {
        // Sends the request through submitOrderOperation and passes the OrderOperationBean or the
        // error message to the operation callbacks.
        rxManager.add(model.submitOrderOperation(requestData, new RxSubscriber<OrderOperationBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("请稍后...");
            }
            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showOrderOperationError(msg);
            }

            @Override
            protected void onSuccess(OrderOperationBean bean) {
                view.hideLoading();
                view.showOrderOperation(bean);
            }
        }));
    }
    //支付
    public void payOrder(String requestData) {
        // Fetches pay information through getPayOrderInfo; unlike the other three requests, its
        // start message tells the user that payment is in progress.
        rxManager.add(model.getPayOrderInfo(requestData, new RxSubscriber<GoDownOrderPayBean>(context) {
            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在支付,请稍后...");
            }
            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showPayOrderError(msg);
            }

            @Override
            protected void onSuccess(GoDownOrderPayBean bean) {
                view.hideLoading();
                view.showPayOrder(bean);
            }
        }));
    }
}
