package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.ProgressSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.home.bean.SpecialServiceBean;

import rx.Subscription;

class SpecialServiceModel {
    /**
     * schoolid is sent as given. handleResult runs before subscribe, and the returned Subscription
     * goes to rxManager.
     */
    Subscription fetchSpecialService(String schoolid, ProgressSubscriber<SpecialServiceBean> subscriber) {
        return ApiClient.getInstance().api.getSpecialService(schoolid)
                .compose(RxHelper.handleResult())
                .subscribe(subscriber);
    }
}
