/*
 * Loads news and an error message for NewsView, each registered with rxManager through NewsModel.
 * Every subscriber callback checks that view is not null before using it. This lets a response
 * that arrives with no view set pass without touching the view.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.NewsBean;

public class NewsPresenter extends BasePresenter<NewsView, NewsModel> {
    public NewsPresenter(NewsView view) {
        attachView(view, new NewsModel());
    }

    public void loadNews(String requestData) {
        // If model is null, loadNews returns without starting a request or registering anything
        // with rxManager.
        if (model == null) return;
        rxManager.add(model.requestNews(requestData, new RxSubscriber<NewsBean>(context) {
            @Override
            protected void onSuccess(NewsBean newsBean) {
                // The null check skips both hideLoading and showNews when no view is set.
                if (view != null) {
                    view.hideLoading();
                    view.showNews(newsBean);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(message);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showMessage("正在加载,请稍后...");
            }
        }));
    }

    public void loadErrorMessage(String requestData) {
        // Unlike loadNews, there is no model null check before the request. The callbacks still
        // guard the view and route results to showErrorMessage or showErrorMessageError.
        rxManager.add(model.requestErrorMessage(requestData, new RxSubscriber<ErrorMessag>(context) {
            @Override
            protected void onSuccess(ErrorMessag errorMessag) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessage(errorMessag);
                }
            }

            @Override
            protected void onFailure(String message) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorMessageError(message);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (view != null)
                    view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
