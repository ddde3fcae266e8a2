/*
 * Fetches the campus help list: the request string goes to the shared ApiClient service, the
 * response passes through RxHelper.handleResult, and the subscriber gets the outcome, while the
 * returned Subscription lets the caller cancel it.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;

import rx.Subscription;

class CampusHelpModel {

    Subscription fetchHelpList(String requestData, RxSubscriber<CampusHelpBean> resultFeedback) {
        return ApiClient.getInstance().apiService.getCampusHelpList(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(resultFeedback);
    }



}
