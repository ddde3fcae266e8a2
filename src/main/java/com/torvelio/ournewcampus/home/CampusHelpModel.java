package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.CampusHelpBean;

import rx.Subscription;

class CampusHelpModel {

    /**
     * Returns the Subscription so CampusHelpPresenter can hand it to rxManager.
     */
    Subscription fetchHelpList(String post_id, RxSubscriber<CampusHelpBean> resultFeedback) {
        return ApiClient.getInstance().apiService.getCampusHelpList(post_id)
                .compose(RxHelper.handleResult())
                .subscribe(resultFeedback);
    }



}
