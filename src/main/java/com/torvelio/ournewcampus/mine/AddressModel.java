/*
 * Wraps four address requests: listing, adding, deleting and setting the default. Each sends
 * requestData through ApiClient's shared apiService, passes the response through
 * RxHelper.handleResult() and subscribes the caller's RxSubscriber at once. No state is kept
 * between calls; the presenter supplies the subscriber and receives the Subscription.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.AddAddressBean;
import com.torvelio.ournewcampus.mine.bean.GetAddressListBean;

import rx.Subscription;

public class AddressModel {
    public AddressModel() {
    }

    /**
     * @description 获取地址列表
     */
    Subscription fetchAddressList(String requestData, RxSubscriber<GetAddressListBean> addressListBeanRxSubscriber) {
        // Nothing here checks requestData, so whatever string the caller built is sent as it is.
        // The returned Subscription is the caller's handle for cancelling.
        return ApiClient.getInstance()
                .apiService
                .getAddressList(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(addressListBeanRxSubscriber);
    }

    /**
     * @description 添加地址
     */
    Subscription addAddress(String requestData, RxSubscriber<AddAddressBean> addAddressBeanRxSubscriber) {
        return ApiClient.getInstance()
                .apiService
                .addAddress(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(addAddressBeanRxSubscriber);
    }

    /**
     * @description 删除地址
     */
    Subscription deleteAddress(String requestData, RxSubscriber<String> stringRxSubscriber) {
        return ApiClient.getInstance()
                .apiService
                .deleteAddress(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(stringRxSubscriber);
    }

    /**
     * Sets the default address and, like deleteAddress, delivers a plain String to the subscriber
     * rather than a bean.
     */
    Subscription setDefaultAddress(String requestData, RxSubscriber<String> stringRxSubscriber1) {
        return ApiClient.getInstance()
                .apiService
                .setDefaultAddress(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(stringRxSubscriber1);
    }
}
