/*
 * Loads the user's published idle-item list and deletes entries through PublishIdleListModel,
 * reporting to PublishIdleListView. Both requests show the same loading message on start and call
 * hideLoading before the result or error method. Every callback checks view for null, and each
 * method sends nothing when model is null, so a request made without a model is dropped without
 * notice. Subscriptions are kept in rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.PublishIdleListBean;

public class PublishIdleListPresenter extends BasePresenter<PublishIdleListView, PublishIdleListModel> {

    public PublishIdleListPresenter(PublishIdleListView view) {
        attachView(view, new PublishIdleListModel());
    }

    public void loadPublishIdleList(String requestData) {
        // model is checked only here, when the request is built. The callbacks re-check view
        // because they run later, when the response arrives.
        if (model != null) {
            rxManager.add(model.loadPublishIdleList(requestData, new RxSubscriber<PublishIdleListBean>(context) {
                @Override
                protected void onSuccess(PublishIdleListBean bean) {
                    if (view != null) {
                        view.hideLoading();
                        view.showPublishIdleList(bean);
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

    /**
     * removeDeletedItem takes no argument, so the view must know for itself which entry this
     * request removed. Two deletes sent before a reply produce two identical calls.
     */
    public void deletePublishIdle(String requestData) {
        if (model != null) {
            rxManager.add(model.deletePublishIdle(requestData, new RxSubscriber<PublishIdleListBean>(context) {
                @Override
                protected void onSuccess(PublishIdleListBean bean) {
                    // The returned bean is not shown. removeDeletedItem() is called on the view after every
                    // successful delete.
                    if (view != null) {
                        view.hideLoading();
                        view.removeDeletedItem();
                    }
                }

                // A failed delete goes to showDeleteError rather than showLoadError, and
                // removeDeletedItem is not called.
                @Override
                protected void onFailure(String message) {
                    if (view != null) {
                        view.hideLoading();
                        view.showDeleteError(message);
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
