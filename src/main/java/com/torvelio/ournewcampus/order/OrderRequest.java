/*
 * Issues the order API calls. Each method passes the params string unchanged to the matching
 * ApiClient service call, runs the result through RxHelper.handleResult() and subscribes the
 * caller's RxSubscriber, returning the Subscription so the caller can stop delivery. The methods
 * are package-private, so only classes in this order package can call them, and the callback is
 * already subscribed when each method returns.
 */
package com.torvelio.ournewcampus.order;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;

import rx.Subscription;

public class OrderRequest {

     Subscription getOrderList(String params, RxSubscriber<OrderAllBean> resultCallback) {
        return ApiClient.getInstance().apiService.orderList(params)//获取订单列表
                .compose(RxHelper.handleResult())
                .subscribe(resultCallback);
    }

     Subscription getOrderDetails(String params, RxSubscriber<OrderDetailsBean> resultCallback) {
        return ApiClient.getInstance().apiService.orderDetails(params)//获取订单详情
                .compose(RxHelper.handleResult())
                .subscribe(resultCallback);
    }

     Subscription submitOrderOperation(String params, RxSubscriber<OrderOperationBean> resultCallback) {
        return ApiClient.getInstance().apiService.orderOperation(params)//提交订单各种操作
                .compose(RxHelper.handleResult())
                .subscribe(resultCallback);
    }

    Subscription getPayOrderInfo(String params,RxSubscriber<GoDownOrderPayBean> callback){
         return ApiClient.getInstance().apiService.payGoDownOrder(params)//订单支付信息
                 .compose(RxHelper.handleResult())
                 .subscribe(callback);
    }
}
