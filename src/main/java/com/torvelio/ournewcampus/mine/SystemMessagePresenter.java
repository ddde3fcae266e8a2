/*
 * Connects SystemMessageView to SystemMessageModel for loading the message list, clearing messages
 * and deleting. Each method sends nothing when model is null, and every callback skips the view
 * when it is null. On start each request shows the same loading message. On completion it calls
 * hideLoading and then its own result or error method. Subscriptions are held in rxManager.
 */
package com.torvelio.ournewcampus.mine;

import com.torvelio.base.baserx.bean.ErrorMessag;
import com.torvelio.base.baserx.RxSubscriber;
import com.torvelio.base.bases.BasePresenter;
import com.torvelio.ournewcampus.mine.bean.SystemMessageBean;

public class SystemMessagePresenter extends BasePresenter<SystemMessageView, SystemMessageModel> {

    public SystemMessagePresenter(SystemMessageView view) {
        attachView(view, new SystemMessageModel());
    }

    public void loadSystemMessage(String requestData) {
        // The model check happens once, when the request is built. The callbacks re-check view
        // because they run later, when the response arrives.
        if (model != null) {
            rxManager.add(model.loadSystemMessage(requestData, new RxSubscriber<SystemMessageBean>(context) {
                @Override
                protected void onSuccess(SystemMessageBean bean) {
                    if (view != null) {
                        view.hideLoading();
                        view.showSystemMessage(bean);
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
     * Success goes to showMessagesCleared and failure to showClearError. deleteMessage
     * hits the same endpoint but reports to showMessageDeleted and showDeleteMessageError.
     */
    public void clearMessages(String requestData) {
        if (model != null) {
            // Results arrive as ErrorMessag, the same type that deleteMessage uses, so only the
            // callback name tells the view which operation finished.
            rxManager.add(model.clearMessages(requestData, new RxSubscriber<ErrorMessag>(context) {
                @Override
                protected void onSuccess(ErrorMessag bean) {
                    if (view != null) {
                        view.hideLoading();
                        // The list is not reloaded here, so any refresh after clearing is left to
                        // the view.
                        view.showMessagesCleared(bean);
                    }
                }

                @Override
                protected void onFailure(String message) {
                    if (view != null) {
                        view.hideLoading();
                        view.showClearError(message);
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
     * This sends the same request as clearMessages. Keep its callbacks distinct so the view can
     * handle the two results differently.
     */
    public void deleteMessage(String requestData) {
        if (model != null) {
            // A separate subscriber is created for each call, so a clear and a delete can be
            // outstanding at once and each reply reaches only its own callbacks.
            rxManager.add(model.deleteMessage(requestData, new RxSubscriber<ErrorMessag>(context) {
                @Override
                protected void onSuccess(ErrorMessag bean) {
                    if (view != null) {
                        view.hideLoading();
                        // As with clearing, the view receives the ErrorMessag as is, and no reload
                        // is started here.
                        view.showMessageDeleted(bean);
                    }
                }

                @Override
                protected void onFailure(String message) {
                    if (view != null) {
                        view.hideLoading();
                        view.showDeleteMessageError(message);
                    }
                }

                @Override
                public void onStart() {
                    // The same loading text as the list load is shown, even though this request
                    // changes data.
                    super.onStart();
                    if (view != null) {
                        view.showMessage("正在加载,请稍后...");
                    }
                }
            }));
        }
    }
}
