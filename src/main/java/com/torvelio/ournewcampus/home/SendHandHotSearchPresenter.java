/*
 * Fetches hot-search data through a SendHandHotSearchModel made in the constructor and reports to
 * SendHandHotSearchView, with a wait message on start, then hideLoading before the bean or error
 * text. Each callback checks view for null, so a missing view drops the event instead of failing.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SendHandHotSearchBean;

public class SendHandHotSearchPresenter extends BasePresenter<SendHandHotSearchView, SendHandHotSearchModel> {
    public SendHandHotSearchPresenter(SendHandHotSearchView view) {
        super.attachView(view, new SendHandHotSearchModel());
    }

    /**
     * requestData is passed to the model as given. With a null model
     * nothing is requested at all.
     */
    public void loadSendHandHotSearch(String requestData) {
        if (model != null) {
            rxManager.add(model.fetchSendHandHotSearch(requestData, new RxSubscriber<SendHandHotSearchBean>(context) {
                @Override
                protected void onSuccess(SendHandHotSearchBean sendHandHotSearchBean) {
                    // With a null view neither hideLoading nor showSendHandHotSearch runs, so the
                    // bean is discarded.
                    if (view != null) {
                        view.hideLoading();
                        view.showSendHandHotSearch(sendHandHotSearchBean);
                    }

                }

                @Override
                protected void onError(String message) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // super.onStart sits outside the view check, so it runs even when no view is
                    // set.
                    if (view != null) {
                        view.showMessage("正在加载,请稍后...");
                    }

                }
            }));
        }
    }
}
