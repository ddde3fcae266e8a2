/*
 * Sends one complaints-and-suggestions request through the API client and returns its Subscription
 * for the caller to manage.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineComplaintsSuggestionsBean;

import rx.Subscription;

public class ComplaintsModel {
    Subscription requestComplaints(String requestData, RxSubscriber<MineComplaintsSuggestionsBean> observer) {
        // RxHelper.handleResult() is applied before observer subscribes, so observer receives a
        // MineComplaintsSuggestionsBean rather than the raw service result.
        return ApiClient.getInstance().apiService.complaintsSuggestions(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
