/*
 * Links SimpleWebView to SimpleWebModel. The constructor attaches the view together with a new
 * model. loadWeb passes the request string to the model and turns the subscriber's start, success
 * and failure events into calls on the view.
 */
package com.torvelio.ournewcampus.webview;

import com.torvelio.base.bases.BasePresenter;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.ournewcampus.webview.bean.SimpleWebBean;

class SimpleWebPresenter extends BasePresenter<SimpleWebView, SimpleWebModel> {

    SimpleWebPresenter(SimpleWebView view) {
        attachView(view, new SimpleWebModel());
    }


    void loadWeb(String requestData) {
        // The result is kept in rxManager. Both success and failure hide the loading dialog
        // before updating the view.
        rxManager.add(model.fetchWeb(requestData, new RxSubscriber<SimpleWebBean>(context) {
            @Override
            protected void onSuccess(SimpleWebBean bean) {
                view.hideLoading();
                view.showWeb(bean);
            }

            @Override
            protected void onFailure(String e) {
                view.hideLoading();
                view.showError(e);
            }

            @Override
            public void onStart() {
                // onStart runs when the subscription begins, so the loading dialog is showing
                // before the response arrives, and either outcome then closes it.
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }




}
