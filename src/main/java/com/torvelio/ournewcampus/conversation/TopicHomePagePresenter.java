/*
 * Drives TopicHomePageView for two requests that fail in different ways. A failed page load goes
 * to showLoadError, while a failed follow only shows a toast and leaves the page as it was. Both
 * requests show a loading message on start and hide it before any result, and both subscriptions
 * go into rxManager.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageBean;
import com.torvelio.ournewcampus.conversation.bean.TopicHomePageFollowBean;

/**
 * Loads a topic's home page and follows/unfollows it for TopicHomePageView.
 */
class TopicHomePagePresenter extends BasePresenter<TopicHomePageView, TopicHomePageModel> {
    TopicHomePagePresenter(TopicHomePageView view) {
        attachView(view, new TopicHomePageModel());
    }

    void getTopicHome(String requestData) {
        rxManager.add(model.fetchTopicHome(requestData, new RxSubscriber<TopicHomePageBean>(context) {
            @Override
            protected void onSuccess(TopicHomePageBean bean) {
                view.hideLoading();
                view.showTopicHome(bean);
            }

            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showLoadError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading("正在加载,请稍后...");
            }
        }));
    }

    void followTopic(String requestData) {
        rxManager.add(model.followTopic(requestData, new RxSubscriber<TopicHomePageFollowBean>(context) {
            @Override
            protected void onSuccess(TopicHomePageFollowBean bean) {
                view.hideLoading();
                // Nothing here changes the header; the view gets the reply and reads the new state
                // from its ispost.
                view.showFollowResult(bean);
            }

            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showToast(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                // A different message from the page load, so the user can tell a submit is
                // running.
                view.showLoading("正在提交,请稍后...");
            }
        }));
    }
}
