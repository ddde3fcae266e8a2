package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxHelper;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.api.ApiClient;
import com.torvelio.ournewcampus.mine.bean.PublishIdleListBean;

import rx.Subscription;

public class PublishIdleListModel {

    public Subscription loadPublishIdleList(String requestData, RxSubscriber<PublishIdleListBean> subscriber) {
        return ApiClient.getInstance().apiService.getPublishIdleList(requestData)
                .compose(RxHelper.<PublishIdleListBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Delete expects the same PublishIdleListBean type as the list load. The presenter ignores the
     * delete result and calls removeDeletedItem on the view instead.
     */
    public Subscription deletePublishIdle(String requestData, RxSubscriber<PublishIdleListBean> subscriber) {
        return ApiClient.getInstance().apiService.deletePublishIdle(requestData)
                .compose(RxHelper.<PublishIdleListBean>handleResult())
                .subscribe(subscriber);
    }
}
