/*
 * Fetches the settings data for MineSettingPresenter. The request string goes to
 * apiService.getMineSetting, passes through RxHelper.handleResult, and the chain is subscribed
 * with the caller's subscriber straight away.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.RxHelper;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.MineSettingBean;

import rx.Subscription;

public class MineSettingModel {
    Subscription loadMineSetting(String requestData, RxSubscriber<MineSettingBean> subscriber) {
        return ApiClient.getInstance().apiService.getMineSetting(requestData)
                .compose(RxHelper.<MineSettingBean>handleResult())
                .subscribe(subscriber);
    }
}
