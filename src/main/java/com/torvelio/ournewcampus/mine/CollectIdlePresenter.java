/*
 * Connects CollectIdleView to CollectIdleModel: loadCollectIdle asks the model for data and turns
 * the subscriber callbacks into view calls. onStart shows a loading message, then onSuccess or
 * onFailure calls hideLoading and hands over the bean or the error text. The Subscription is kept
 * in rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.CollectIdleBean;

public class CollectIdlePresenter extends BasePresenter<CollectIdleView, CollectIdleModel> {

    public CollectIdlePresenter(CollectIdleView view) {
        attachView(view, new CollectIdleModel());
    }

    public void loadCollectIdle(String requestData) {
        // With no model attached, nothing is sent and no view callback fires. Each callback below
        // also skips the view when it is null.
        if (model != null) {
            rxManager.add(model.loadCollectIdle(requestData, new RxSubscriber<CollectIdleBean>(context) {
                @Override
                protected void onSuccess(CollectIdleBean bean) {
                    if (view != null) {
                        view.hideLoading();
                        view.showCollectIdle(bean);
                    }
                }

                @Override
                protected void onFailure(String message) {
                    if (view != null) {
                        view.hideLoading();
                        view.showLoadError(message);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    if (view != null) {
                        view.showMessage("正在加载,请稍后...");
                    }
                }
            }));
        }
    }
}
