/*
 * Sends the personal-home-page request through the API client, applies RxHelper.handleResult(),
 * and returns the Subscription.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MinePersonalHomePageBean;

import rx.Subscription;

class PersonalHomePageModel {
    Subscription requestHomePage(String requestData, RxSubscriber<MinePersonalHomePageBean> observer) {
        return ApiClient.getInstance().apiService.minePersonalHomePage(requestData)
                .compose(RxHelper.handleResult())
                .subscribe(observer);
    }
}
