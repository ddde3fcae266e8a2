/*
 * Wraps four campus-task requests: list tasks, rob a task, operate on a task order and fetch a
 * task's details. Every method hands the raw requestData string to its service call, composes
 * RxHelper.handleResult and subscribes the supplied RxSubscriber. Each one returns the resulting
 * Subscription. The methods share no state and can be called in any order.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusMissionBean;
import com.torvelio.ournewcampus.home.bean.SchoolRobbingSucBean;
import com.torvelio.ournewcampus.home.bean.SchoolTaskDetailsBean;

import rx.Subscription;

public class CampusMissionModel {

    Subscription getMissionList(String requestData, RxSubscriber<CampusMissionBean> subscriber) {
        return ApiClient.getInstance().apiService.getCampusMission(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription robMission(String requestData, RxSubscriber<SchoolRobbingSucBean> subscriber) {
        return ApiClient.getInstance().apiService.robSchoolTask(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * The success type of this request is ErrorMessag itself, so the caller receives the reply
     * body rather than a dedicated bean.
     */
    Subscription operateMissionOrder(String requestData, RxSubscriber<ErrorMessag> subscriber) {
        return ApiClient.getInstance().apiService.operateMissionOrder(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }

    Subscription getTaskDetails(String requestData, RxSubscriber<SchoolTaskDetailsBean> subscriber) {
        return ApiClient.getInstance().apiService.getSchoolTaskDetails(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
