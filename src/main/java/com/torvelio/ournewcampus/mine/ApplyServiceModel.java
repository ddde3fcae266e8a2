/*
 * Issues the three requests behind the apply-service screen: service info, the school list and
 * service labels. Each sends requestData through ApiClient's apiService, passes the reply through
 * RxHelper.handleResult() and subscribes the given RxSubscriber. The school list is typed with
 * SchoolListBean from the home package, and no state is shared between calls.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SchoolListBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceBean;
import com.torvelio.ournewcampus.mine.bean.MineApplyServiceLableBean;

import rx.Subscription;

/**
 * Description:申请服务的Model
 */

public class ApplyServiceModel {
    /**
     * The class has no fields, so a new instance per presenter costs nothing and holds nothing.
     */
    public ApplyServiceModel() {
    }

    /**
     * @description 请求申请服务信息
     */
    Subscription fetchApplyService(String requestData, RxSubscriber<MineApplyServiceBean> rxSubscriber) {
        // All three requests take only requestData and subscribe immediately. The returned Subscription
        // is the only handle for cancelling.
        return ApiClient.getInstance()
                .apiService
                .applyService(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(rxSubscriber);
    }

    /**
     * @description 请求学校列表
     */
    Subscription fetchSchoolList(String requestData, RxSubscriber<SchoolListBean> listBeanRxSubscriber) {
        // Same shape as fetchApplyService; only the apiService method and the result type differ.
        return ApiClient.getInstance()
                .apiService
                .getSchoolList(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(listBeanRxSubscriber);
    }

    /**
     * @description 请求申请服务标签
     */
    Subscription fetchApplyServiceLabels(String requestData, RxSubscriber<MineApplyServiceLableBean> listBeanRxSubscriber) {
        // Returns as soon as the subscriber is attached; the labels reach it later through its
        // callbacks.
        return ApiClient.getInstance()
                .apiService
                .getApplyServiceLabels(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(listBeanRxSubscriber);
    }
}
