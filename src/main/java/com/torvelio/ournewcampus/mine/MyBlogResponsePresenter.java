/*
 * Single-request presenter that loads a MyBlogMyResponseDataBean through MyBlogResponseModel and
 * reports to MyBlogResponseView. It shows a loading message on start, then calls hideLoading and
 * either showMyBlogResponses or showLoadError. The Subscription goes into rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.MyBlogMyResponseDataBean;

public class MyBlogResponsePresenter extends BasePresenter<MyBlogResponseView, MyBlogResponseModel> {

    MyBlogResponsePresenter(MyBlogResponseView view) {
        attachView(view, new MyBlogResponseModel());
    }

    /**
     * There are no null checks on view or model, so this method must only be called while the view
     * is attached.
     */
    void loadMyBlogResponses(String requestData) {
        rxManager.add(model.loadMyBlogResponses(requestData, new RxSubscriber<MyBlogMyResponseDataBean>(context) {
            @Override
            protected void onSuccess(MyBlogMyResponseDataBean bean) {
                view.hideLoading();
                view.showMyBlogResponses(bean);
            }

            @Override
            protected void onFailure(String message) {
                view.hideLoading();
                view.showLoadError(message);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
