/*
 * Connects TopicConversationView to TopicConversationModel through BasePresenter. Each load
 * subscribes a subscriber that shows a loading message on start and hides it before handing the
 * view either the page or the error message.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.conversation.bean.TopicConversationBean;

/**
 * Loads the topic list pages for TopicConversationView.
 */
public class TopicConversationPresenter extends BasePresenter<TopicConversationView, TopicConversationModel> {
    public TopicConversationPresenter(TopicConversationView view) {
        attachView(view, new TopicConversationModel());
    }

    public void loadTopicList(String requestData) {
        // The subscription goes into rxManager with the presenter's others. Each call starts a new
        // request, even while an earlier one is still running.
        rxManager.add(model.fetchTopicList(requestData, new RxSubscriber<TopicConversationBean>(context) {
            @Override
            protected void onSuccess(TopicConversationBean bean) {
                view.hideLoading();
                view.showTopicList(bean);
            }

            @Override
            protected void onFailure(String msg) {
                view.hideLoading();
                view.showTopicListError(msg);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading("正在加载,请稍后...");
            }
        }));
    }
}
