/*
 * Fetches idle-search data through a SendHandIdleSearchModel made in the constructor and reports
 * to SendHandIdleSearchView: a wait message on start, then hideLoading before the bean or error
 * text. model is checked before the request and view inside each callback.
 */
package com.torvelio.ournewcampus.home;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.home.bean.SendHandIdleSearchBean;

public class SendHandIdleSearchPresenter extends BasePresenter<SendHandIdleSearchView, SendHandIdleSearchModel> {
    public SendHandIdleSearchPresenter(SendHandIdleSearchView view) {
        super.attachView(view, new SendHandIdleSearchModel());
    }

    public void loadSendHandIdleSearch(String requestData) {
        // With a null model nothing is subscribed and nothing is added to rxManager; requestData
        // itself is passed on unchecked.
        if (model != null) {
            rxManager.add(model.fetchSendHandIdleSearch(requestData, new RxSubscriber<SendHandIdleSearchBean>(context) {
                @Override
                protected void onSuccess(SendHandIdleSearchBean sendHandIdleSearchBean) {
                    if (view != null) {
                        view.hideLoading();
                        view.showSendHandIdleSearch(sendHandIdleSearchBean);
                    }

                }

                @Override
                protected void onError(String message) {
                    // A null view drops the error message and skips hideLoading as well.
                    if (view != null) {
                        view.hideLoading();
                        view.showError(message);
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
