package com.torvelio.ournewcampus.order;

import com.torvelio.base.baserx.ResultCallback;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.GoDownOrderPayBean;
import com.torvelio.ournewcampus.order.bean.OrderAllBean;
import com.torvelio.ournewcampus.order.bean.OrderDetailsBean;
import com.torvelio.ournewcampus.order.bean.OrderOperationBean;

import rx.Subscription;

/**
 * Each method wraps one API call in the same two chained steps and hands back the Subscription, so
 * the caller can keep it and unsubscribe.
 */
public class OrderRequest {

     /**
      * params is the already built request string and is passed on unchanged. The callback type
      * fixes which bean the response is read as.
      */
     Subscription getOrderList(String params, ResultCallback<OrderAllBean> resultCallback) {
        return ApiClient.getInstance().api.orderList(params)//获取订单列表
                .a(RxHelper.handleResult())
                .b(resultCallback);
    }

     Subscription getOrderDetails(String params, ResultCallback<OrderDetailsBean> resultCallback) {
        return ApiClient.getInstance().api.orderDetails(params)//获取订单详情
                .a(RxHelper.handleResult())
                .b(resultCallback);
    }

     Subscription submitOrderOperation(String params, ResultCallback<OrderOperationBean> resultCallback) {
        return ApiClient.getInstance().api.orderOperation(params)//提交订单各种操作
                .a(RxHelper.handleResult())
                .b(resultCallback);
    }

    Subscription getPayOrderInfo(String params,ResultCallback<GoDownOrderPayBean> callback){
         return ApiClient.getInstance().api.goDownOrderPay(params)//订单支付信息
                 .a(RxHelper.handleResult())
                 .b(callback);
    }
}
