/*
 * Runs topic publishing: the constructor pairs the release view with a new TopicReleaseModel, and
 * publishTopic starts the upload and registers its subscription with rxManager. On start the view
 * shows a waiting message. On success or failure, loading is hidden first, then the parsed reply
 * or the error text goes to the view.
 */
package com.torvelio.ournewcampus.conversation;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.conversation.bean.ReleaseTopicBean;

import java.io.File;
import java.util.List;

class TopicReleasePresenter extends BasePresenter<TopicReleaseView, TopicReleaseModel> {

    TopicReleasePresenter(TopicReleaseView view) {
        attachView(view, new TopicReleaseModel());
    }

    void publishTopic(String requestData, List<File> files) {
        rxManager.add(model.uploadTopic(requestData, files, new RxSubscriber<ReleaseTopicBean>(context) {
            @Override
            protected void onSuccess(ReleaseTopicBean topicBen) {
                view.hideLoading();
                view.showReleaseSuccess(topicBen);
            }

            @Override
            protected void onFailure(String error) {
                view.hideLoading();
                view.showReleaseError(error);
            }

            @Override
            public void onStart() {
                super.onStart();
                view.showMessage("正在加载,请稍后...");
            }
        }));
    }
}
